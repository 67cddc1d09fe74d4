package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.customer.CustomerPreferences;
import com.elbebex.datamodel.payments.web.reply.GetCustomerPreferencesReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Converts GetCustomerPreferencesReply, a single nested CustomerPreferences.
 */
public class GetCustomerPreferencesReplyBson implements ICustomBsonSerializer {
	@Override
	public GetCustomerPreferencesReply fromDocument(bc document) {
		return new GetCustomerPreferencesReply(
				BsonUtils.getDocument(document, "preferences", CustomerPreferences.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetCustomerPreferencesReply.class;
	}

	public bc toDocument(GetCustomerPreferencesReply data) {
		return BsonUtils.toDocument("preferences", data.getPreferences());
	}
	
	@Override
	public bc toDocument(Object data) {
		return toDocument((GetCustomerPreferencesReply) data);
	}
	
}
