/*
 * Converts a GpsCache to and from a BSON document, holding its grid location under "loc" and its
 * last update time under "time".
 */
package com.elbebex.gameday.model.bson;

import org.bson.Document;

import com.elbebex.gameday.model.GpsCache;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.grid.GridPoint;

import java.util.Date;

/**
 * Serialization implementation for GpsCache.
 */
public class GpsCacheBson implements ICustomBsonSerializer
{
   @Override
   public GpsCache fromDocument(Document bson)
   {
      GridPoint point = BsonUtils.getDocument(bson, "loc", GridPoint.class);
      Date date = BsonUtils.getDate(bson, "time");
      return new GpsCache(point, date);
   }

   @Override
   public Class getSupportedClass()
   {
      return GpsCache.class;
   }

   public Document toDocument(GpsCache gpsCache)
   {
      Document bson = new Document("loc", BsonSerializer.toDocument(gpsCache.getLocation()));
      // The time is written with BsonUtils.toLong and read back with BsonUtils.getDate, so these
      // two helpers must agree on the stored form.
      return bson.append("time", BsonUtils.toLong(gpsCache.getUpdatedTime()));
   }

   @Override
   public Document toDocument(Object gpsCache)
   {
      // Casts the generic argument; anything other than a GpsCache throws ClassCastException.
      return toDocument((GpsCache) gpsCache);
   }
}
