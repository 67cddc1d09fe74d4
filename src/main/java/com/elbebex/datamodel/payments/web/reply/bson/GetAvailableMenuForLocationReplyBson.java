/*
 * Converts a GetAvailableMenuForLocationReply to and from a BSON Document with products and
 * site_products_changed_time. The products become a list of nested documents that are read back as
 * AvailableProduct. The change time is written as a long and read with getDate.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.product.AvailableProduct;
import com.elbebex.datamodel.payments.web.reply.GetAvailableMenuForLocationReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetAvailableMenuForLocationReplyBson implements ICustomBsonSerializer {
	@Override
	public GetAvailableMenuForLocationReply fromDocument(Document document) {
		return new GetAvailableMenuForLocationReply(
				BsonUtils.getList(document, "products", AvailableProduct.class),
				BsonUtils.getDate(document, "site_products_changed_time"));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetAvailableMenuForLocationReply.class;
	}

	public Document toDocument(GetAvailableMenuForLocationReply data) {
		// The document is filled with separate put calls rather than a chain, but the result has
		// the same two keys that fromDocument reads.
		Document document = new Document();
		document.put("products", BsonUtils.toDocumentList(data.getAvailableProducts()));
		document.put("site_products_changed_time", BsonUtils.toLong(data.getSiteProductsChanged()));
		return document;
	}
	
	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((GetAvailableMenuForLocationReply) data);
	}
	
}
