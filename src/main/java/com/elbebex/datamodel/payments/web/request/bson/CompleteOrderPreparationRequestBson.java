/*
 * Converts a CompleteOrderPreparationRequest to and from a BSON Document holding two strings,
 * order_id and order_fulfillment_device_id.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.CompleteOrderPreparationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class CompleteOrderPreparationRequestBson implements ICustomBsonSerializer {
	
	@Override public Class getSupportedClass() {
		return CompleteOrderPreparationRequest.class;
	}
	
	public CompleteOrderPreparationRequest fromDocument(Document document) {
		// Both arguments are Strings, so the constructor order of order id before device id has to
		// be kept here by hand.
		return new CompleteOrderPreparationRequest(
			BsonUtils.getString(document, "order_id"),
			BsonUtils.getString(document, "order_fulfillment_device_id")
		);
	}
	
	public Document toDocument(CompleteOrderPreparationRequest request) {
		// The document is built by chaining append calls, each of which returns the same Document.
		return new Document("order_id", request.getOrderId())
			.append("order_fulfillment_device_id", request.getOrderFulfillmentDeviceId());
	}
	
	@Override public Document toDocument(Object o) { return toDocument((CompleteOrderPreparationRequest) o); }
	
}
