/*
 * Converts CustomerPreferences to and from a BSON Document. The customer id is held under
 * "customer_id", not "_id", next to the two notification flags.
 */
package com.elbebex.datamodel.payments.customer.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.CustomerPreferences;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class CustomerPreferencesBson implements ICustomBsonSerializer {
  @Override
  public CustomerPreferences fromDocument(final Document object) {
    // The stored flags go straight to the three-argument constructor, so the one-argument defaults
    // (false for all games, true for tailored games) do not apply to loaded preferences.
    return new CustomerPreferences(BsonUtils.getString(object,"customer_id"), BsonUtils.getBoolean(object, "notify_all_games"),
                                   BsonUtils.getBoolean(object, "notify_tailored_games"));
  }

  @Override
  public Class getSupportedClass() {
    return CustomerPreferences.class;
  }

  public Document toDocument(CustomerPreferences customerPreferences) {
    // The id key here must match the "customer_id" key that fromDocument reads.
    final Document object = new Document("customer_id", customerPreferences.getCustomerId());
    object.put("notify_all_games", customerPreferences.isNotifyAllGames());
    object.put("notify_tailored_games", customerPreferences.isNotifyTailoredGames());
    return object;
  }

  @Override
  public Document toDocument(final Object object) {
    return toDocument((CustomerPreferences) object);
  }
}
