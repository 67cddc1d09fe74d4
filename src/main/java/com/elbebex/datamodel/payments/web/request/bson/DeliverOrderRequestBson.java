/*
 * Converts a DeliverOrderRequest to and from a BSON Document holding three strings: order_id,
 * order_fulfillment_device_id and delivery_staff_id.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.DeliverOrderRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class DeliverOrderRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return DeliverOrderRequest.class;
	}
	
	public DeliverOrderRequest fromDocument(Document document) {
		String orderId = BsonUtils.getString(document, "order_id");
		String orderFulfillmentDeviceId = BsonUtils.getString(document, "order_fulfillment_device_id");
		String deliveryStaffId = BsonUtils.getString(document, "delivery_staff_id");
		// All three values are Strings. Their order must follow the DeliverOrderRequest
		// constructor, which is order id, device id, then delivery staff id.
		DeliverOrderRequest result = new DeliverOrderRequest(orderId, orderFulfillmentDeviceId, deliveryStaffId);
		return result;
	}
	
	public Document toDocument(DeliverOrderRequest request) {
		// The first entry goes in through the constructor and the rest through put. put returns
		// the previous value rather than the Document, so these calls cannot be chained.
		Document result = new Document("order_id", request.getOrderId());
		result.put("order_fulfillment_device_id", request.getOrderFulfillmentDeviceId());
		result.put("delivery_staff_id", request.getDeliveryStaffId());
		return result;
	}
	
	@Override public Document toDocument(Object o) { return toDocument((DeliverOrderRequest) o); }

}
