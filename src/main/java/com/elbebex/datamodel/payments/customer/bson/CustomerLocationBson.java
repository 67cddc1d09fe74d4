/*
 * Converts CustomerLocation to and from a BSON Document. The grid point is held as a nested
 * document under "location" and the time as a long under "time". No "_id" key is written or read.
 */
package com.elbebex.datamodel.payments.customer.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.CustomerLocation;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.grid.GridPoint;

public class CustomerLocationBson implements ICustomBsonSerializer {
  @Override
  public CustomerLocation fromDocument(final Document object) {
    final CustomerLocation location = new CustomerLocation();
    location.setLocation((GridPoint) BsonUtils.getDocument(object, "location", GridPoint.class));
    location.setTime(BsonUtils.getDate(object, "time"));
    return location;
  }

  @Override
  public Class getSupportedClass() {
    return CustomerLocation.class;
  }

  public Document toDocument(final CustomerLocation location) {
    // The point is serialized through the general BsonSerializer rather than by this class.
    final Document object = new Document("location", BsonSerializer.toDocument(location.getLocation()));
    object.put("time", BsonUtils.toLong(location.getTime()));
    return object;
  }

  @Override
  public Document toDocument(final Object object) {
    return toDocument((CustomerLocation) object);
  }
}
