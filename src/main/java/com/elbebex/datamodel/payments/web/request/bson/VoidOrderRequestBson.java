package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.VoidOrderRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class VoidOrderRequestBson implements ICustomBsonSerializer {

   @Override
   public Class getSupportedClass() { return VoidOrderRequest.class; }


   @Override
   public Document toDocument(Object objIn) {
      return toDocument((VoidOrderRequest)objIn);
   }
   public Document toDocument(VoidOrderRequest objIn) {
      // order_id is the only field, and fromDocument reads it back under the same key.
      return new Document("order_id",objIn.getOrderId());
   }

   @Override
   public VoidOrderRequest fromDocument(Document docIn) {
      return new VoidOrderRequest(BsonUtils.getString(docIn,"order_id"));
   }
}
