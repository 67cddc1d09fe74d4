/*
 * Maps a LogoutOfOrderFulfillmentDeviceRequest to a BSON Document with the keys "ofd_id" and
 * "device_id", and rebuilds it from them. Unlike the login request, the device here is stored only
 * as an ID string, not as a nested document.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.LogoutOfOrderFulfillmentDeviceRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class LogoutOfOrderFulfillmentDeviceRequestBson
    implements ICustomBsonSerializer<LogoutOfOrderFulfillmentDeviceRequest> {

  @Override public Document toDocument(LogoutOfOrderFulfillmentDeviceRequest request) {
    return new Document("ofd_id", request.getOrderFulfillmentDeviceId()).append(
        "device_id", request.getDeviceId()
    );
  }

  @Override public LogoutOfOrderFulfillmentDeviceRequest fromDocument(Document document) {
    // The values are passed by position, the order fulfillment device ID then the device ID.
    return new LogoutOfOrderFulfillmentDeviceRequest(
        BsonUtils.getString(document, "ofd_id"), BsonUtils.getString(document, "device_id")
    );
  }

  @Override public Class getSupportedClass() {
    return LogoutOfOrderFulfillmentDeviceRequest.class;
  }
}
