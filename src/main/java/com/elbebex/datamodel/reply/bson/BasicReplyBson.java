package com.elbebex.datamodel.reply.bson;

import a.b.BsonDocument;

import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class BasicReplyBson implements ICustomBsonSerializer {


   /**
    * Static so that other serializers can write or read the success field on documents they build
    * themselves.
    */
   public static void getDetails(BasicReply reply, BsonDocument doc) {
      doc.put("success",reply.isSuccess());
   }
   public static void populateDetails(BasicReply reply, BsonDocument doc) {
      reply.setSuccess(BsonUtils.getBoolean(doc,"success"));
   }


   @Override
   public Class getSupportedClass() { return BasicReply.class; }


   @Override
   public BsonDocument toDocument(Object objIn) {
      return toDocument((BasicReply)objIn);
   }
   public BsonDocument toDocument(BasicReply objIn) {
      BsonDocument docOut = new BsonDocument();
      BasicReplyBson.getDetails(objIn, docOut);
      return docOut;
   }

   @Override
   public BasicReply fromDocument(BsonDocument docIn) {
      // The constructor defaults success to true. The stored value then overwrites it.
      BasicReply objOut = new BasicReply();
      BasicReplyBson.populateDetails(objOut, docIn);
      return objOut;
   }
}
