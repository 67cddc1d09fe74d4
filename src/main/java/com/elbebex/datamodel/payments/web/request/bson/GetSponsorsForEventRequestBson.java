/*
 * Maps a GetSponsorsForEventRequest to a one-field BSON Document keyed "event_id" and rebuilds it
 * from that same key.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetSponsorsForEventRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetSponsorsForEventRequestBson implements ICustomBsonSerializer<GetSponsorsForEventRequest> {
  @Override public Document toDocument(GetSponsorsForEventRequest request) {
    // The event ID is stored as it is, with no conversion, so fromDocument can read it with
    // BsonUtils.getString.
    return new Document("event_id", request.getEventId());
  }

  @Override public GetSponsorsForEventRequest fromDocument(Document document) {
    return new GetSponsorsForEventRequest(BsonUtils.getString(document, "event_id"));
  }

  @Override public Class getSupportedClass() {
    return GetSponsorsForEventRequest.class;
  }
}
