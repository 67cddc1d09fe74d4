/*
 * Converts a GetStartupDataRequest to a BSON Document holding the customer ID as a plain value and
 * the customer location as a nested document, and rebuilds the request from those two keys.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetStartupDataRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.grid.GridPoint;

public class GetStartupDataRequestBson implements ICustomBsonSerializer<GetStartupDataRequest> {
  @Override public Document toDocument(GetStartupDataRequest request) {
    return new Document("customer_id", request.getCustomerId())
        .append("pt_customer", BsonSerializer.toDocument(request.getCustomerLocation()));
  }

  @Override public GetStartupDataRequest fromDocument(Document document) {
    // The values are passed by position, customer ID then location, so they must follow the
    // constructor's parameter order.
    return new GetStartupDataRequest(
        BsonUtils.getString(document, "customer_id"),
        BsonUtils.getDocument(document, "pt_customer", GridPoint.class)
    );
  }

  @Override public Class getSupportedClass() {
    return GetStartupDataRequest.class;
  }
}
