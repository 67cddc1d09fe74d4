package com.elbebex.datamodel.sitemap.bson;

import org.bson.Document;

import com.elbebex.datamodel.sitemap.SitemapIndexElement;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SitemapIndexElementBson implements ICustomBsonSerializer {

   @Override
   public Class getSupportedClass() { return SitemapIndexElement.class; }


   @Override
   public Document toDocument(Object objIn) {
      return toDocument((SitemapIndexElement)objIn);
   }
   public Document toDocument(SitemapIndexElement objIn) {
      Document docOut =  new Document();
      docOut.put("loc", objIn.getLocation());
      // The date goes in as a long through BsonUtils.toLong and comes back through getDate, so
      // these two helpers must agree on the encoding.
      docOut.put("lastmod", BsonUtils.toLong(objIn.getLastModified()));
      return docOut;
   }

   @Override
   public SitemapIndexElement fromDocument(Document docIn) {
      return new SitemapIndexElement(BsonUtils.getString(docIn,"loc"), BsonUtils.getDate(docIn,"lastmod"));
   }
}
