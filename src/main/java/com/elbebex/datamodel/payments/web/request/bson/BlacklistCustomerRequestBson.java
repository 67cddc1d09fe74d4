/*
 * Converts a BlacklistCustomerRequest to and from a BSON Document holding customer_id,
 * conversation_id and a blacklisted boolean.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.BlacklistCustomerRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class BlacklistCustomerRequestBson implements ICustomBsonSerializer {

	@Override public Class getSupportedClass() {
		return BlacklistCustomerRequest.class;
	}
	
	public BlacklistCustomerRequest fromDocument(Document document) {
		// The values are passed positionally in the order customer id, conversation id, flag. This
		// order must match the BlacklistCustomerRequest constructor.
		return new BlacklistCustomerRequest(
			BsonUtils.getString(document, "customer_id"),
			BsonUtils.getString(document, "conversation_id"),
			BsonUtils.getBoolean(document, "blacklisted")
		);
	}
	
	public Document toDocument(BlacklistCustomerRequest request) {
		// Document.append returns the same Document, so the chain builds a single document with
		// three keys in insertion order.
		return new Document("customer_id", request.getCustomerId())
			.append("conversation_id", request.getConversationId())
			.append("blacklisted", request.isBlacklisted());
	}
	
	@Override public Document toDocument(Object o) { return toDocument((BlacklistCustomerRequest) o); }

}
