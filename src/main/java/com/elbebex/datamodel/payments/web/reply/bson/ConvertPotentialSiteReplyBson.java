package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.reply.ConvertPotentialSiteReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class ConvertPotentialSiteReplyBson implements ICustomBsonSerializer {
	@Override
	public ConvertPotentialSiteReply fromDocument(Document document) {
		return new ConvertPotentialSiteReply(
				BsonUtils.getDocument(document, "site", SiteOfSale.class),
				BsonUtils.getString(document, "website"),
				BsonUtils.getString(document, "phone"));
	}

	@Override
	public Class<?> getSupportedClass() {
		return ConvertPotentialSiteReply.class;
	}

	public Document toDocument(ConvertPotentialSiteReply data) {
		// The nested site goes through the general BsonSerializer, so its layout is whatever the
		// SiteOfSale serializer writes.
		return new Document("site", BsonSerializer.toDocument(data.getSite()))
				.append("website", data.getWebsite())
				.append("phone", data.getPhone());
	}

	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((ConvertPotentialSiteReply) data);
	}
}
