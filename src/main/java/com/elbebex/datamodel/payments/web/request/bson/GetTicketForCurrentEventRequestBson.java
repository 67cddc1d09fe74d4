/*
 * Maps a GetTicketForCurrentEventRequest to a BSON Document with the string keys "customer_id" and
 * "site_id", and rebuilds it from the same keys.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetTicketForCurrentEventRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetTicketForCurrentEventRequestBson implements ICustomBsonSerializer<GetTicketForCurrentEventRequest> {
  @Override public Document toDocument(GetTicketForCurrentEventRequest request) {
    // Both IDs are stored as they are, with no conversion, so each can be read back with
    // BsonUtils.getString.
    return new Document("customer_id", request.getCustomerId()).append("site_id", request.getSiteId());
  }

  @Override public GetTicketForCurrentEventRequest fromDocument(Document document) {
    // The values are passed by position, customer ID then site ID, matching the constructor's
    // order.
    return new GetTicketForCurrentEventRequest(
        BsonUtils.getString(document, "customer_id"), BsonUtils.getString(document, "site_id")
    );
  }

  @Override public Class getSupportedClass() {
    return GetTicketForCurrentEventRequest.class;
  }
}
