package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.payments.web.request.LoginToOrderFulfillmentDeviceRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Pairs the id under "ofd_id" with a nested Device. The logout serializer uses the same "ofd_id"
 * key.
 */
public class LoginToOrderFulfillmentDeviceRequestBson
    implements ICustomBsonSerializer<LoginToOrderFulfillmentDeviceRequest> {

  @Override public bc toDocument(LoginToOrderFulfillmentDeviceRequest request) {
    bc document = new bc();

    document.b("ofd_id", request.getOrderFulfillmentDeviceId());
    document.b("device", BsonSerializer.toDocument(request.getDevice()));

    return document;
  }

  @Override public LoginToOrderFulfillmentDeviceRequest fromDocument(bc document) {
    return new LoginToOrderFulfillmentDeviceRequest(
        BsonUtils.getString(document, "ofd_id"), BsonUtils.getDocument(document, "device", Device.class)
    );
  }

  @Override public Class getSupportedClass() {
    return LoginToOrderFulfillmentDeviceRequest.class;
  }
}
