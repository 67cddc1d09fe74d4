package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.web.reply.GetProductsForSiteOfSaleReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetProductsForSiteOfSaleReplyBson implements ICustomBsonSerializer {

	@Override
	public GetProductsForSiteOfSaleReply fromDocument(Document d) {
		return new GetProductsForSiteOfSaleReply(BsonUtils.getList(d, "products", Product.class));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any other type fails this cast with a ClassCastException.
		return toDocument((GetProductsForSiteOfSaleReply)obj);
	}
	
	public Document toDocument(GetProductsForSiteOfSaleReply myObj) {
		return new Document("products", BsonUtils.toDocumentList(myObj.getProducts()));
	}

	@Override
	public Class getSupportedClass() {
		return GetProductsForSiteOfSaleReply.class;
	}

}
