/*
 * Writes a ViewGroupRequest as a Document with customer_id and group_id keys, and reads both back
 * as strings to construct a new request. The Object overload casts its argument, so any other type
 * fails with ClassCastException.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.ViewGroupRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class ViewGroupRequestBson implements ICustomBsonSerializer {

   @Override
   public Class getSupportedClass() { return ViewGroupRequest.class; }


   @Override
   public Document toDocument(Object objIn) {
      return toDocument((ViewGroupRequest)objIn);
   }
   public Document toDocument(ViewGroupRequest objIn) {
      return new Document("customer_id",objIn.getCustomerId())
            .append("group_id",objIn.getGroupId());
   }

   @Override
   public ViewGroupRequest fromDocument(Document docIn) {
      return new ViewGroupRequest(BsonUtils.getString(docIn,"customer_id"),BsonUtils.getString(docIn,"group_id"));
   }
}
