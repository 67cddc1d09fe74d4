/*
 * Maps a GetStaffForOrderFulfillmentLocationRequest to a BSON Document with the single key
 * "order_fulfillment_location_id" and back, so renaming the key in one method alone breaks reading
 * of written documents.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetStaffForOrderFulfillmentLocationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetStaffForOrderFulfillmentLocationRequestBson
    implements ICustomBsonSerializer<GetStaffForOrderFulfillmentLocationRequest> {
  @Override public Document toDocument(GetStaffForOrderFulfillmentLocationRequest request) {
    // The location ID is stored as it is, with no conversion, and is read back in fromDocument
    // with BsonUtils.getString.
    return new Document("order_fulfillment_location_id", request.getOrderFulfillmentLocationId());
  }

  @Override public GetStaffForOrderFulfillmentLocationRequest fromDocument(Document document) {
    return new GetStaffForOrderFulfillmentLocationRequest(
        BsonUtils.getString(document, "order_fulfillment_location_id")
    );
  }

  @Override public Class getSupportedClass() {
    return GetStaffForOrderFulfillmentLocationRequest.class;
  }
}
