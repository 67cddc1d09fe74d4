/*
 * Converts LocationHistory objects to and from BSON documents with customer_id, location_id,
 * site_id, enter_time and exit_time fields. Both times are stored as longs through
 * BsonUtils.toLong and are read back as dates through BsonUtils.getDate.
 */
package com.elbebex.datamodel.payments.location.history.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.history.LocationHistory;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class LocationHistoryBson implements ICustomBsonSerializer {
   public Class getSupportedClass() {
      return LocationHistory.class;
   }

   /**
    * Called through ICustomBsonSerializer; the cast throws ClassCastException for any object that
    * is not a LocationHistory.
    */
   public Document toDocument(Object doObject) {
      return toDocument((LocationHistory) doObject);
   }

   public LocationHistory fromDocument(Document document) {
      LocationHistory history;

      history = new LocationHistory();
      history.setCustomerId(BsonUtils.getString(document, "customer_id"));
      history.setLocationId(BsonUtils.getString(document, "location_id"));
      history.setSiteId(BsonUtils.getString(document, "site_id"));
      history.setEnterTime(BsonUtils.getDate(document, "enter_time"));
      // Unlike enter_time, exit_time is read with an extra Long.MAX_VALUE argument to
      // BsonUtils.getDate, so its read differs from the enter time's.
      history.setExitTime(BsonUtils.getDate(document, "exit_time", Long.MAX_VALUE));
      return history;
   }

   public Document toDocument(LocationHistory history) {
      Document document;

      document = new Document("customer_id", history.getCustomerId());
      document.put("location_id", history.getLocationId());
      document.put("site_id", history.getSiteId());
      document.put("enter_time", BsonUtils.toLong(history.getEnterTime()));
      document.put("exit_time", BsonUtils.toLong(history.getExitTime()));
      return document;
   }
}
