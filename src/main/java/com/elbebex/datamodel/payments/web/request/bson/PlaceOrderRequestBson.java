/*
 * Converts a PlaceOrderRequest to a BSON Document holding the order and the device, each nested as
 * its own document via BsonSerializer, and decodes them again.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.web.request.PlaceOrderRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PlaceOrderRequestBson implements ICustomBsonSerializer<PlaceOrderRequest> {
  @Override public Document toDocument(PlaceOrderRequest request) {
    // The keys "order" and "device" must match the ones fromDocument reads.
    return new Document("order", BsonSerializer.toDocument(request.getOrder()))
        .append("device", BsonSerializer.toDocument(request.getDevice()));
  }

  @Override public PlaceOrderRequest fromDocument(Document document) {
    // BsonUtils.getDocument decodes the order as Order and the device as Device, passed in that
    // order.
    return new PlaceOrderRequest(
        BsonUtils.getDocument(document, "order", Order.class),
        BsonUtils.getDocument(document, "device", Device.class)
    );
  }

  @Override public Class getSupportedClass() {
    return PlaceOrderRequest.class;
  }
}
