/*
 * Converts a LoginToOrderFulfillmentDeviceRequest to a BSON Document holding the order fulfillment
 * device ID under "ofd_id" and the whole device as a nested document, and rebuilds the request
 * from them.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.payments.web.request.LoginToOrderFulfillmentDeviceRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class LoginToOrderFulfillmentDeviceRequestBson
    implements ICustomBsonSerializer<LoginToOrderFulfillmentDeviceRequest> {

  @Override public Document toDocument(LoginToOrderFulfillmentDeviceRequest request) {
    // The document starts empty and is filled with put, and org.bson.Document keeps insertion
    // order, so "ofd_id" comes before "device".
    Document document = new Document();

    document.put("ofd_id", request.getOrderFulfillmentDeviceId());
    // BsonSerializer nests the full device, and fromDocument decodes it with BsonUtils.getDocument
    // as a Device.
    document.put("device", BsonSerializer.toDocument(request.getDevice()));

    return document;
  }

  @Override public LoginToOrderFulfillmentDeviceRequest fromDocument(Document document) {
    return new LoginToOrderFulfillmentDeviceRequest(
        BsonUtils.getString(document, "ofd_id"), BsonUtils.getDocument(document, "device", Device.class)
    );
  }

  @Override public Class getSupportedClass() {
    return LoginToOrderFulfillmentDeviceRequest.class;
  }
}
