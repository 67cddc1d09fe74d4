package com.elbebex.datamodel.request.bson;

import a.b.BsonDocument;

import com.elbebex.datamodel.request.BasicRequest;
import com.elbebex.serialization.ICustomBsonSerializer;

public class BasicRequestBson implements ICustomBsonSerializer {

   @Override
   public Class getSupportedClass() { return BasicRequest.class; }


   @Override
   public BsonDocument toDocument(Object objIn) {
      return toDocument((BasicRequest)objIn);
   }
   public BsonDocument toDocument(BasicRequest objIn) {
      // BasicRequest has no fields, so the document is always empty. fromDocument ignores its
      // contents.
      return new BsonDocument();
   }

   @Override
   public BasicRequest fromDocument(BsonDocument docIn) {
      return new BasicRequest();
   }
}
