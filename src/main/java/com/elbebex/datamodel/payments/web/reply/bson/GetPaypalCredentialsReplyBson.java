/*
 * Converts a GetPaypalCredentialsReply to and from a Document whose only key,
 * "paypal_credentials", holds the nested credentials. When writing, BsonSerializer turns the
 * credentials into a Document. When reading, BsonUtils.getDocument turns that entry back into a
 * PaypalCredentials object.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.paypal.PaypalCredentials;
import com.elbebex.datamodel.payments.web.reply.GetPaypalCredentialsReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetPaypalCredentialsReplyBson implements ICustomBsonSerializer {

	@Override
	public GetPaypalCredentialsReply fromDocument(Document d) {
		return new GetPaypalCredentialsReply(BsonUtils.getDocument(d, "paypal_credentials", PaypalCredentials.class));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any argument that is not a GetPaypalCredentialsReply fails this cast with a
		// ClassCastException.
		return toDocument((GetPaypalCredentialsReply)obj);
	}
	
	public Document toDocument(GetPaypalCredentialsReply myObj) {
		return new Document("paypal_credentials", BsonSerializer.toDocument(myObj.getPaypalCredentials()));
	}

	@Override
	public Class getSupportedClass() {
		return GetPaypalCredentialsReply.class;
	}

}
