package com.elbebex.datamodel.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.reply.BasicCountReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class BasicCountReplyBson implements ICustomBsonSerializer {

   @Override
   public Class getSupportedClass() { return BasicCountReply.class; }


   @Override
   public Document toDocument(Object objIn) {
      return toDocument((BasicCountReply)objIn);
   }
   public Document toDocument(BasicCountReply objIn) {
      // The count is stored as a long under "count". fromDocument reads that same key.
      return new Document("count",objIn.getCount());
   }

   @Override
   public BasicCountReply fromDocument(Document docIn) {
      return new BasicCountReply(BsonUtils.getLong(docIn,"count"));
   }
}
