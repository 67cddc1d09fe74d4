package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.GetServerTimeReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetServerTimeReplyBson implements ICustomBsonSerializer {

	@Override
	public GetServerTimeReply fromDocument(Document d) {
		return new GetServerTimeReply(BsonUtils.getLong(d, "time"));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any other type fails this cast with a ClassCastException.
		return toDocument((GetServerTimeReply)obj);
	}
	
	public Document toDocument(GetServerTimeReply myObj) {
		return new Document("time", myObj.getTime());
	}

	@Override
	public Class getSupportedClass() {
		return GetServerTimeReply.class;
	}

}
