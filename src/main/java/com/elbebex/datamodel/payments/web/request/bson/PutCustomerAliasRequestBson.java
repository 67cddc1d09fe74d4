/*
 * Converts a PutCustomerAliasRequest to a BSON Document with the alias nested under
 * "customer_alias", and rebuilds the request from it.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.web.request.PutCustomerAliasRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutCustomerAliasRequestBson implements ICustomBsonSerializer<PutCustomerAliasRequest> {
  @Override public Document toDocument(PutCustomerAliasRequest request) {
    return new Document("customer_alias", BsonSerializer.toDocument(request.getAlias()));
  }

  @Override public PutCustomerAliasRequest fromDocument(Document document) {
    // Unlike the other readers, this one gets the raw value with document.get, decodes it with
    // BsonUtils.fromDocument, and casts the result to CustomerAlias.
    return new PutCustomerAliasRequest((CustomerAlias)BsonUtils.fromDocument(document.get("customer_alias"), CustomerAlias.class));
  }

  @Override public Class getSupportedClass() {
    return PutCustomerAliasRequest.class;
  }
}
