package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.web.reply.GetOrdersReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetOrdersReply. The orders are kept as a list under "orders" and read back as
 * Order.
 */
public class GetOrdersReplyBson implements ICustomBsonSerializer {
	@Override
	public GetOrdersReply fromDocument(bc document) {
		return new GetOrdersReply(BsonUtils.<Order>getList(document, "orders", Order.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetOrdersReply.class;
	}
	@Override
	public bc toDocument(Object obj) {
		// Any other type throws ClassCastException here.
		return toDocument(((GetOrdersReply) obj));
	}

	
	public bc toDocument(GetOrdersReply ogsr) {
		return new bc("orders",BsonUtils.toDocumentList(ogsr.getOrders()));
	}

}
