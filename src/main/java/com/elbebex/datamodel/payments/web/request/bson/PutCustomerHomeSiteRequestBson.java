/*
 * Converts a PutCustomerHomeSiteRequest to a BSON Document holding the customer ID as a string and
 * the site as a nested document, and rebuilds the request from those keys.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.request.PutCustomerHomeSiteRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutCustomerHomeSiteRequestBson implements ICustomBsonSerializer<PutCustomerHomeSiteRequest> {
  @Override public Document toDocument(PutCustomerHomeSiteRequest request) {
    return new Document("customer_id", request.getCustomerId())
        .append("site", BsonSerializer.toDocument(request.getSite()));
  }

  @Override public PutCustomerHomeSiteRequest fromDocument(Document document) {
    // The values are passed by position, customer ID first and then the site.
    return new PutCustomerHomeSiteRequest(
        BsonUtils.getString(document, "customer_id"), BsonUtils.getDocument(document, "site", SiteOfSale.class)
    );
  }

  @Override public Class getSupportedClass() {
    return PutCustomerHomeSiteRequest.class;
  }
}
