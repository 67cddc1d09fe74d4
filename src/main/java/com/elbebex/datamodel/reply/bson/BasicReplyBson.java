/*
 * Converts a BasicReply to and from a Document whose only key is success. The static getDetails
 * and populateDetails do the field work on a document or reply the caller supplies. The instance
 * methods only create the empty target and pass it to them.
 */
package com.elbebex.datamodel.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class BasicReplyBson implements ICustomBsonSerializer {


   public static void getDetails(BasicReply reply, Document doc) {
      doc.put("success",reply.isSuccess());
   }
   public static void populateDetails(BasicReply reply, Document doc) {
      reply.setSuccess(BsonUtils.getBoolean(doc,"success"));
   }


   @Override
   public Class getSupportedClass() { return BasicReply.class; }


   @Override
   public Document toDocument(Object objIn) {
      return toDocument((BasicReply)objIn);
   }
   public Document toDocument(BasicReply objIn) {
      Document docOut = new Document();
      BasicReplyBson.getDetails(objIn, docOut);
      return docOut;
   }

   @Override
   public BasicReply fromDocument(Document docIn) {
      // The constructor defaults success to true, but populateDetails then overwrites it with
      // whatever BsonUtils.getBoolean returns.
      BasicReply objOut = new BasicReply();
      BasicReplyBson.populateDetails(objOut, docIn);
      return objOut;
   }
}
