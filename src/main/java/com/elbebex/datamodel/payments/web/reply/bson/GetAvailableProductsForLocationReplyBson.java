/*
 * Stores the product ids of a GetAvailableProductsForLocationReply under product_ids and reads
 * them back as a list of String.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.GetAvailableProductsForLocationReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

public class GetAvailableProductsForLocationReplyBson implements ICustomBsonSerializer {
	@Override
	public GetAvailableProductsForLocationReply fromDocument(Document document) {
		return new GetAvailableProductsForLocationReply(
				BsonUtils.getList(document, "product_ids", String.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetAvailableProductsForLocationReply.class;
	}

	public Document toDocument(GetAvailableProductsForLocationReply data) {
		// The ids are written as plain strings, not nested documents, which is why fromDocument
		// asks getList for String.class instead of a model type.
		return new Document("product_ids", CollectionUtils.copy(data.getProductIds()));
	}

	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((GetAvailableProductsForLocationReply) data);
	}
}
