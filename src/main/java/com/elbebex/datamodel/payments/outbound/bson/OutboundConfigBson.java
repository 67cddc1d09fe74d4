/*
 * Converts OutboundConfig objects to and from BSON documents with org_id, api_key, base_url and
 * events fields. The events set is copied on write and rebuilt as a TreeSet on read.
 */
package com.elbebex.datamodel.payments.outbound.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.outbound.OutboundConfig;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

import java.util.TreeSet;

public class OutboundConfigBson implements ICustomBsonSerializer {
   public Class getSupportedClass() {
      return OutboundConfig.class;
   }

   public Document toDocument(Object doObject) {
      return toDocument((OutboundConfig) doObject);
   }

   public OutboundConfig fromDocument(Document document) {
      OutboundConfig config;

      config = new OutboundConfig();
      config.setOrganizationId(BsonUtils.getString(document, "org_id"));
      config.setApiKey(BsonUtils.getString(document, "api_key"));
      config.setBaseURL(BsonUtils.getString(document, "base_url"));
      // A TreeSet keeps the events in natural string order and drops duplicates, so a document
      // with events b, a, b is read back as [a, b].
      config.setEvents(new TreeSet<String>(BsonUtils.getList(document, "events",
                                                             String.class)));
      return config;
   }

   public Document toDocument(OutboundConfig config) {
      Document document;

      // Starts empty and writes no _id, unlike the Menu and job serializers, which set one.
      document = new Document();
      document.put("org_id", config.getOrganizationId());
      document.put("api_key", config.getApiKey());
      document.put("base_url", config.getBaseURL());
      document.put("events", CollectionUtils.copy(config.getEvents()));
      return document;
   }
}
