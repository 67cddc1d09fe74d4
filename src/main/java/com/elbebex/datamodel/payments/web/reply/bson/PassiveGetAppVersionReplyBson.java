/*
 * Maps a PassiveGetAppVersionReply to and from a Document with one "minimum_version" entry. The
 * entry is read with BsonUtils.getInteger and written from getMinimumVersion under the same key.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.PassiveGetAppVersionReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PassiveGetAppVersionReplyBson implements ICustomBsonSerializer {

	@Override
	public PassiveGetAppVersionReply fromDocument(Document d) {
		return new PassiveGetAppVersionReply(BsonUtils.getInteger(d, "minimum_version"));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any argument that is not a PassiveGetAppVersionReply fails this cast with a
		// ClassCastException.
		return toDocument((PassiveGetAppVersionReply)obj);
	}
	
	public Document toDocument(PassiveGetAppVersionReply myObj) {
		return new Document("minimum_version", myObj.getMinimumVersion());
	}

	@Override
	public Class getSupportedClass() {
		return PassiveGetAppVersionReply.class;
	}

}
