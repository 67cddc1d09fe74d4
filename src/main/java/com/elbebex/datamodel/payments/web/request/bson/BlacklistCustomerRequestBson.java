package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.BlacklistCustomerRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for BlacklistCustomerRequest with the keys customer_id, conversation_id and
 * blacklisted.
 */
public class BlacklistCustomerRequestBson implements ICustomBsonSerializer {

	@Override public Class getSupportedClass() {
		return BlacklistCustomerRequest.class;
	}
	
	public BlacklistCustomerRequest fromDocument(bc document) {
		// Arguments are positional: customer id, conversation id, then the flag. Swapping the two
		// ids still compiles.
		return new BlacklistCustomerRequest(
			BsonUtils.getString(document, "customer_id"),
			BsonUtils.getString(document, "conversation_id"),
			BsonUtils.getBoolean(document, "blacklisted")
		);
	}
	
	public bc toDocument(BlacklistCustomerRequest request) {
		return new bc("customer_id", request.getCustomerId())
			.a("conversation_id", request.getConversationId())
			.a("blacklisted", request.isBlacklisted());
	}
	
	@Override public bc toDocument(Object o) { return toDocument((BlacklistCustomerRequest) o); }

}
