/*
 * Converts a PutCustomerPreferencesRequest to a BSON Document that holds the preferences as a
 * nested document under "preferences", and rebuilds the request from it.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.CustomerPreferences;
import com.elbebex.datamodel.payments.web.request.PutCustomerPreferencesRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutCustomerPreferencesRequestBson implements ICustomBsonSerializer<PutCustomerPreferencesRequest> {
  @Override public Document toDocument(PutCustomerPreferencesRequest request) {
    return new Document("preferences", BsonSerializer.toDocument(request.getPreferences()));
  }

  @Override public PutCustomerPreferencesRequest fromDocument(Document document) {
    return new PutCustomerPreferencesRequest(BsonUtils.getDocument(document, "preferences",
        CustomerPreferences.class
    )
    );
  }

  @Override public Class getSupportedClass() {
    return PutCustomerPreferencesRequest.class;
  }
}
