/*
 * Stores a customer's per-group notification counts as one document. Its "_id" is the customer id,
 * and its "counts" array holds one entry per group. Each entry has a "group_id" and a nested
 * "count" document for the ExpirableNotificationCount, converted through BsonUtils. fromDocument
 * rebuilds the group map from these entries.
 */
package com.elbebex.datamodel.payments.customer.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.CustomerNotificationCounts;
import com.elbebex.datamodel.payments.customer.ExpirableNotificationCount;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles converting group notification counts to and from the db...
 */
public class CustomerNotificationCountsBson implements ICustomBsonSerializer {
  @Override
  public CustomerNotificationCounts fromDocument(final Document object) {
    final Map mapGroupCounts = new HashMap();
    final List<Document> listCountObjects = BsonUtils.getDocumentList(object, "counts");
    // Example: counts [{group_id "g1", count {...}}, {group_id "g2", count {...}}] gives a map
    // with keys g1 and g2. If the same group id appears twice, the later entry replaces the
    // earlier one in the HashMap.
    for (Document currentObject : listCountObjects) {
      // Each object has the structure <group_id, count>
      String sGroupId = currentObject.getString((Object) "group_id");
      ExpirableNotificationCount noteCount = (ExpirableNotificationCount) BsonUtils.fromDocument(currentObject.get("count"), ExpirableNotificationCount.class);
      // Entries that lack a group id, or whose count does not convert, are skipped rather than
      // stored with null.
      if (sGroupId != null && noteCount != null) {
        mapGroupCounts.put(sGroupId, noteCount);
      }
    }
    return new CustomerNotificationCounts(BsonUtils.getId(object), mapGroupCounts);
  }

  @Override
  public Class getSupportedClass() {
    return CustomerNotificationCounts.class;
  }

  public Document toDocument(final CustomerNotificationCounts customerNotificationCounts) {
    final Document object = new Document("_id", customerNotificationCounts.getCustomerId());
    // getGroupCounts creates an empty map when none is set, so an object built with a null map
    // writes an empty "counts" list.
    final List listCounts = new ArrayList(customerNotificationCounts.getGroupCounts().size());
    Set<Map.Entry> setMapEntries = customerNotificationCounts.getGroupCounts().entrySet();
    for (Map.Entry currentEntry : setMapEntries) {
      Document currentCountObject = new Document("group_id", currentEntry.getKey());
      currentCountObject.append("count", BsonUtils.toDocument(currentEntry.getValue()));
      listCounts.add(currentCountObject);
    }
    object.put("counts", listCounts);
    return object;
  }

  @Override
  public Document toDocument(final Object object) {
    return toDocument((CustomerNotificationCounts) object);
  }
}
