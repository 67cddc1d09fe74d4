/*
 * Converts ExpirableNotificationCount to and from a two-field BSON Document. The count is stored
 * as a long under "count" and the expiry date as a long under "expire_time".
 */
package com.elbebex.datamodel.payments.customer.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.ExpirableNotificationCount;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class ExpirableNotificationCountBson implements ICustomBsonSerializer {
  @Override
  public ExpirableNotificationCount fromDocument(final Document object) {
    return new ExpirableNotificationCount(BsonUtils.getLong(object, "count"), BsonUtils.getDate(object, "expire_time"));
  }

  @Override
  public Class getSupportedClass() {
    // Names ExpirableNotificationCount, the class that CustomerNotificationCountsBson asks
    // BsonUtils to convert for each group entry's nested "count".
    return ExpirableNotificationCount.class;
  }

  public Document toDocument(final ExpirableNotificationCount expirableNotificationCount) {
    final Document object = new Document("count", expirableNotificationCount.getCount());
    // The expiry date is converted with BsonUtils.toLong and read back with getDate under the same
    // key.
    object.append("expire_time", BsonUtils.toLong(expirableNotificationCount.getExpireDate()));
    return object;
  }

  @Override
  public Document toDocument(final Object object) {
    return toDocument((ExpirableNotificationCount) object);
  }
}
