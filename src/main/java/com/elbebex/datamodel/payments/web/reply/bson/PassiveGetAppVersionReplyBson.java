package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.reply.PassiveGetAppVersionReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PassiveGetAppVersionReplyBson implements ICustomBsonSerializer {

	@Override
	public PassiveGetAppVersionReply fromDocument(bc d) {
		return new PassiveGetAppVersionReply(BsonUtils.getInteger(d, "minimum_version"));
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument((PassiveGetAppVersionReply)obj);
	}
	
	public bc toDocument(PassiveGetAppVersionReply myObj) {
		return new bc("minimum_version", myObj.getMinimumVersion());
	}

	@Override
	public Class getSupportedClass() {
		return PassiveGetAppVersionReply.class;
	}

}
