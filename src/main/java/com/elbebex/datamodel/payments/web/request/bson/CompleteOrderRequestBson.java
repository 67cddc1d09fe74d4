package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.CompleteOrderRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for CompleteOrderRequest. Its only field is order_id, and that key must match in both
 * directions.
 */
public class CompleteOrderRequestBson implements ICustomBsonSerializer {

	@Override public Class getSupportedClass() {
		return CompleteOrderRequest.class;
	}
	
	public CompleteOrderRequest fromDocument(bc document) {
		return new CompleteOrderRequest(BsonUtils.getString(document, "order_id"));
	}
	
	public bc toDocument(CompleteOrderRequest request) {
		return new bc("order_id", request.getOrderId());
	}
	
	@Override public bc toDocument(Object o) { return toDocument((CompleteOrderRequest) o); }
	
}
