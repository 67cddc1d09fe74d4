package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.reply.GetPaypalAuthorizationStateReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Round-trips a single flag under the key "authorized". Renaming the key on only one side breaks
 * the round trip.
 */
public class GetPaypalAuthorizationStateReplyBson implements ICustomBsonSerializer {

	@Override
	public GetPaypalAuthorizationStateReply fromDocument(bc d) {
		return new GetPaypalAuthorizationStateReply(BsonUtils.getBoolean(d, "authorized"));
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetPaypalAuthorizationStateReply)obj);
	}
	
	public bc toDocument(GetPaypalAuthorizationStateReply myObj) {
		return new bc("authorized", myObj.isAuthorized());
	}

	@Override
	public Class getSupportedClass() {
		return GetPaypalAuthorizationStateReply.class;
	}

}
