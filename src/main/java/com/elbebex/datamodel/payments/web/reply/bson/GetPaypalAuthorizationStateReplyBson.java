/*
 * Maps a GetPaypalAuthorizationStateReply to and from a Document that holds a single boolean under
 * "authorized". Both directions use that key, so a written reply reads back with the same flag.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.GetPaypalAuthorizationStateReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetPaypalAuthorizationStateReplyBson implements ICustomBsonSerializer {

	@Override
	public GetPaypalAuthorizationStateReply fromDocument(Document d) {
		return new GetPaypalAuthorizationStateReply(BsonUtils.getBoolean(d, "authorized"));
	}

	@Override
	public Document toDocument(Object obj) {
		// Passing any other type fails this cast with a ClassCastException.
		return toDocument((GetPaypalAuthorizationStateReply)obj);
	}
	
	public Document toDocument(GetPaypalAuthorizationStateReply myObj) {
		return new Document("authorized", myObj.isAuthorized());
	}

	@Override
	public Class getSupportedClass() {
		return GetPaypalAuthorizationStateReply.class;
	}

}
