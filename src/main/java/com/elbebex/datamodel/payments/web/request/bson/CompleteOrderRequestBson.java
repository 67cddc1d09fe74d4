/*
 * Converts a CompleteOrderRequest to and from a one-field BSON Document keyed order_id.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.CompleteOrderRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class CompleteOrderRequestBson implements ICustomBsonSerializer {

	@Override public Class getSupportedClass() {
		return CompleteOrderRequest.class;
	}
	
	public CompleteOrderRequest fromDocument(Document document) {
		return new CompleteOrderRequest(BsonUtils.getString(document, "order_id"));
	}
	
	public Document toDocument(CompleteOrderRequest request) {
		// The two-argument Document constructor yields a document with exactly that one entry.
		return new Document("order_id", request.getOrderId());
	}
	
	@Override public Document toDocument(Object o) { return toDocument((CompleteOrderRequest) o); }
	
}
