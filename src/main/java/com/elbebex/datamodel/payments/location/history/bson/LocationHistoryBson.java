package com.elbebex.datamodel.payments.location.history.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.location.history.LocationHistory;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Maps LocationHistory to BSON and back. These key names are the stored field names, so renaming
 * one stops existing documents from being read under it.
 */
public class LocationHistoryBson implements ICustomBsonSerializer {
   public Class getSupportedClass() {
      return LocationHistory.class;
   }

   /**
    * Untyped entry point. Any argument that is not a LocationHistory throws ClassCastException
    * here.
    */
   public bc toDocument(Object doObject) {
      return toDocument((LocationHistory) doObject);
   }

   public LocationHistory fromDocument(bc document) {
      LocationHistory history;

      history = new LocationHistory();
      history.setCustomerId(BsonUtils.getString(document, "customer_id"));
      history.setLocationId(BsonUtils.getString(document, "location_id"));
      history.setSiteId(BsonUtils.getString(document, "site_id"));
      history.setEnterTime(BsonUtils.getDate(document, "enter_time"));
      // Only exit_time passes a default, Long.MAX_VALUE, to getDate. enter_time is read with none.
      history.setExitTime(BsonUtils.getDate(document, "exit_time", Long.MAX_VALUE));
      return history;
   }

   public bc toDocument(LocationHistory history) {
      bc document;

      document = new bc("customer_id", history.getCustomerId());
      document.b("location_id", history.getLocationId());
      document.b("site_id", history.getSiteId());
      document.b("enter_time", BsonUtils.toLong(history.getEnterTime()));
      document.b("exit_time", BsonUtils.toLong(history.getExitTime()));
      return document;
   }
}
