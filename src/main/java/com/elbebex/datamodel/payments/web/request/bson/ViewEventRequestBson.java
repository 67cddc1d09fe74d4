/*
 * Maps a ViewEventRequest to a BSON Document holding customer_id and event_id, and rebuilds it by
 * reading both keys as strings. The Object overload casts and passes to the typed one, so passing
 * any other type throws ClassCastException.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.ViewEventRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class ViewEventRequestBson implements ICustomBsonSerializer {

   @Override
   public Class getSupportedClass() { return ViewEventRequest.class; }


   @Override
   public Document toDocument(Object objIn) {
      return toDocument((ViewEventRequest)objIn);
   }
   public Document toDocument(ViewEventRequest objIn) {
      return new Document("customer_id",objIn.getCustomerId())
            .append("event_id",objIn.getEventId());
   }

   @Override
   public ViewEventRequest fromDocument(Document docIn) {
      return new ViewEventRequest(BsonUtils.getString(docIn,"customer_id"),BsonUtils.getString(docIn,"event_id"));
   }
}
