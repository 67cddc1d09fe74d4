package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.admin.Admin;
import com.elbebex.datamodel.payments.web.reply.GetAdminReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Converts GetAdminReply, which holds one nested Admin under the key "admin".
 */
public class GetAdminReplyBson implements ICustomBsonSerializer {
	@Override
	public GetAdminReply fromDocument(bc document) {
		return new GetAdminReply(
				BsonUtils.getDocument(document, "admin", Admin.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetAdminReply.class;
	}

	public bc toDocument(GetAdminReply data) {
		// Admin is written by BsonSerializer, and fromDocument reads the same key back as Admin.
		return new bc("admin", BsonSerializer.toDocument(data.getAdmin()));
	}
	
	@Override
	public bc toDocument(Object data) {
		return toDocument((GetAdminReply) data);
	}
	
}
