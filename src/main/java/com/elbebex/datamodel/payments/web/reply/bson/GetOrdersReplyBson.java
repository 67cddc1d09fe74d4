/*
 * Maps a GetOrdersReply to and from a BSON document whose "orders" array holds each Order as a
 * sub-document.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.web.reply.GetOrdersReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetOrdersReplyBson implements ICustomBsonSerializer {
	@Override
	public GetOrdersReply fromDocument(Document document) {
		return new GetOrdersReply(BsonUtils.<Order>getList(document, "orders", Order.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetOrdersReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetOrdersReply) obj));
	}

	
	/**
	 * The key must stay "orders" so that getList in fromDocument finds the list.
	 */
	public Document toDocument(GetOrdersReply ogsr) {
		return new Document("orders",BsonUtils.toDocumentList(ogsr.getOrders()));
	}

}
