package com.elbebex.datamodel.sitemap.bson;

import a.b.BsonDocument;

import com.elbebex.datamodel.sitemap.SitemapIndexElement;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SitemapIndexElementBson implements ICustomBsonSerializer {

   @Override
   public Class getSupportedClass() { return SitemapIndexElement.class; }


   @Override
   public BsonDocument toDocument(Object objIn) {
      return toDocument((SitemapIndexElement)objIn);
   }
   public BsonDocument toDocument(SitemapIndexElement objIn) {
      BsonDocument docOut =  new BsonDocument();
      docOut.put("loc", objIn.getLocation());
      // The date is stored as a long. fromDocument turns it back into a Date using the same
      // "lastmod" key.
      docOut.put("lastmod", BsonUtils.toLong(objIn.getLastModified()));
      return docOut;
   }

   @Override
   public SitemapIndexElement fromDocument(BsonDocument docIn) {
      return new SitemapIndexElement(BsonUtils.getString(docIn,"loc"), BsonUtils.getDate(docIn,"lastmod"));
   }
}
