package com.elbebex.datamodel.payments.web.request.bson;

import a.b.BsonDocument;

import com.elbebex.datamodel.payments.web.request.ViewGroupRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class ViewGroupRequestBson implements ICustomBsonSerializer {

   @Override
   public Class getSupportedClass() { return ViewGroupRequest.class; }


   @Override
   public BsonDocument toDocument(Object objIn) {
      return toDocument((ViewGroupRequest)objIn);
   }
   public BsonDocument toDocument(ViewGroupRequest objIn) {
      // These keys must match the ones read in fromDocument. Changing only one side loses that
      // value on a round trip.
      return new BsonDocument("customer_id",objIn.getCustomerId())
            .append("group_id",objIn.getGroupId());
   }

   @Override
   public ViewGroupRequest fromDocument(BsonDocument docIn) {
      return new ViewGroupRequest(BsonUtils.getString(docIn,"customer_id"),BsonUtils.getString(docIn,"group_id"));
   }
}
