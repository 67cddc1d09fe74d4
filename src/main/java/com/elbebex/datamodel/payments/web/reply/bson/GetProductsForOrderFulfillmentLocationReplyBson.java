/*
 * Converts a GetProductsForOrderFulfillmentLocationReply to and from a Document with a single
 * "products" key that holds a list of Product documents. The key name and element type must stay
 * the same in both directions, or a written reply would not read back into the same products.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.web.reply.GetProductsForOrderFulfillmentLocationReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetProductsForOrderFulfillmentLocationReplyBson implements ICustomBsonSerializer {

	@Override
	public GetProductsForOrderFulfillmentLocationReply fromDocument(Document d) {
		return new GetProductsForOrderFulfillmentLocationReply(BsonUtils.getList(d, "products", Product.class));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any argument that is not this reply type fails the cast with a ClassCastException.
		return toDocument((GetProductsForOrderFulfillmentLocationReply)obj);
	}
	
	public Document toDocument(GetProductsForOrderFulfillmentLocationReply myObj) {
		return new Document("products", BsonUtils.toDocumentList(myObj.getProducts()));
	}

	@Override
	public Class getSupportedClass() {
		return GetProductsForOrderFulfillmentLocationReply.class;
	}

}
