package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.DeliverOrderRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for DeliverOrderRequest with the keys order_id, order_fulfillment_device_id and
 * delivery_staff_id.
 */
public class DeliverOrderRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return DeliverOrderRequest.class;
	}
	
	public DeliverOrderRequest fromDocument(bc document) {
		String orderId = BsonUtils.getString(document, "order_id");
		String orderFulfillmentDeviceId = BsonUtils.getString(document, "order_fulfillment_device_id");
		String deliveryStaffId = BsonUtils.getString(document, "delivery_staff_id");
		// All three ids are strings, so constructor order matters: order, fulfillment device, then
		// delivery staff. A swap still compiles.
		DeliverOrderRequest result = new DeliverOrderRequest(orderId, orderFulfillmentDeviceId, deliveryStaffId);
		return result;
	}
	
	public bc toDocument(DeliverOrderRequest request) {
		bc result = new bc("order_id", request.getOrderId());
		result.b("order_fulfillment_device_id", request.getOrderFulfillmentDeviceId());
		result.b("delivery_staff_id", request.getDeliveryStaffId());
		return result;
	}
	
	@Override public bc toDocument(Object o) { return toDocument((DeliverOrderRequest) o); }

}
