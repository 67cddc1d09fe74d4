/*
 * Stores the CustomerPreferences of a GetCustomerPreferencesReply under the key preferences and
 * reads it back as a nested document of that type.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.CustomerPreferences;
import com.elbebex.datamodel.payments.web.reply.GetCustomerPreferencesReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetCustomerPreferencesReplyBson implements ICustomBsonSerializer {
	@Override
	public GetCustomerPreferencesReply fromDocument(Document document) {
		return new GetCustomerPreferencesReply(
				BsonUtils.getDocument(document, "preferences", CustomerPreferences.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetCustomerPreferencesReply.class;
	}

	public Document toDocument(GetCustomerPreferencesReply data) {
		return BsonUtils.toDocument("preferences", data.getPreferences());
	}
	
	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((GetCustomerPreferencesReply) data);
	}
	
}
