/*
 * Converts a GetBlacklistedCustomersReply, which holds customer ids as a set, to and from a BSON
 * array under customer_ids.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.GetBlacklistedCustomersReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;

public class GetBlacklistedCustomersReplyBson implements ICustomBsonSerializer {
	@Override
	@SuppressWarnings("unchecked")
	public GetBlacklistedCustomersReply fromDocument(Document document) {
		// Wrapping the list in a HashSet collapses duplicate ids, so a stored array such as
		// ["a","a","b"] comes back as a set of two ids.
		return new GetBlacklistedCustomersReply(
				new HashSet<>(
						BsonUtils.getList(document, "customer_ids", String.class)));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetBlacklistedCustomersReply.class;
	}

	public Document toDocument(GetBlacklistedCustomersReply data) {
		// The ids are copied into an ArrayList in the set's iteration order, so the order of the
		// written array carries no meaning.
		return new Document("customer_ids",
				new ArrayList<>(CollectionUtils.makeNotNull(data.getCustomerIds())));
	}
	
	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((GetBlacklistedCustomersReply) data);
	}
}
