package com.elbebex.datamodel.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.request.BasicRequest;
import com.elbebex.serialization.ICustomBsonSerializer;

public class BasicRequestBson implements ICustomBsonSerializer {

   @Override
   public Class getSupportedClass() { return BasicRequest.class; }


   @Override
   public Document toDocument(Object objIn) {
      return toDocument((BasicRequest)objIn);
   }
   public Document toDocument(BasicRequest objIn) {
      // BasicRequest has no fields, so the document is always empty. fromDocument ignores its
      // contents.
      return new Document();
   }

   @Override
   public BasicRequest fromDocument(Document docIn) {
      return new BasicRequest();
   }
}
