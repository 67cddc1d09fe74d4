package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.reply.GetBlacklistedCustomersReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Customer ids are a set in the reply but a list in the document.
 */
public class GetBlacklistedCustomersReplyBson implements ICustomBsonSerializer {
	@Override
	@SuppressWarnings("unchecked")
	public GetBlacklistedCustomersReply fromDocument(bc document) {
		// Wrapping in a HashSet drops duplicate ids and any stored order.
		return new GetBlacklistedCustomersReply(
				new HashSet<>(
						BsonUtils.getList(document, "customer_ids", String.class)));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetBlacklistedCustomersReply.class;
	}

	public bc toDocument(GetBlacklistedCustomersReply data) {
		// The ids are copied into an ArrayList in the set's iteration order.
		return new bc("customer_ids",
				new ArrayList<>(CollectionUtils.makeNotNull(data.getCustomerIds())));
	}
	
	@Override
	public bc toDocument(Object data) {
		return toDocument((GetBlacklistedCustomersReply) data);
	}
}
