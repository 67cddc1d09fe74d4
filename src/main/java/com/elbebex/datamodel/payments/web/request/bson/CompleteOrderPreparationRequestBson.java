package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.CompleteOrderPreparationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for CompleteOrderPreparationRequest with the keys order_id and
 * order_fulfillment_device_id.
 */
public class CompleteOrderPreparationRequestBson implements ICustomBsonSerializer {
	
	@Override public Class getSupportedClass() {
		return CompleteOrderPreparationRequest.class;
	}
	
	public CompleteOrderPreparationRequest fromDocument(bc document) {
		// Both arguments are strings, so swapping them still compiles but mixes up the order id
		// and the device id.
		return new CompleteOrderPreparationRequest(
			BsonUtils.getString(document, "order_id"),
			BsonUtils.getString(document, "order_fulfillment_device_id")
		);
	}
	
	public bc toDocument(CompleteOrderPreparationRequest request) {
		return new bc("order_id", request.getOrderId())
			.a("order_fulfillment_device_id", request.getOrderFulfillmentDeviceId());
	}
	
	@Override public bc toDocument(Object o) { return toDocument((CompleteOrderPreparationRequest) o); }
	
}
