/*
 * Wraps the single Admin of a GetAdminReply under the key admin. On write, the general
 * BsonSerializer builds the nested document; on read, getDocument rebuilds it as an Admin.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.admin.Admin;
import com.elbebex.datamodel.payments.web.reply.GetAdminReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetAdminReplyBson implements ICustomBsonSerializer {
	@Override
	public GetAdminReply fromDocument(Document document) {
		return new GetAdminReply(
				BsonUtils.getDocument(document, "admin", Admin.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetAdminReply.class;
	}

	public Document toDocument(GetAdminReply data) {
		return new Document("admin", BsonSerializer.toDocument(data.getAdmin()));
	}
	
	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((GetAdminReply) data);
	}
	
}
