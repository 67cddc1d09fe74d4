/*
 * Maps a GetOrderReply to and from a BSON document with an "order" field and a "customer" field.
 * Each nests its object through BsonSerializer and is read back with BsonUtils.getDocument.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.web.reply.GetOrderReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetOrderReplyBson implements ICustomBsonSerializer {
	@Override
	public GetOrderReply fromDocument(Document document) {
		// Order comes before customer, matching the reply constructor's parameter order.
		return new GetOrderReply(
			BsonUtils.<Order>getDocument(document, "order", Order.class),
			BsonUtils.<Customer>getDocument(document, "customer", Customer.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetOrderReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetOrderReply) obj));
	}


	
	public Document toDocument(GetOrderReply orderReply) {
		return new Document("order", BsonSerializer.toDocument(orderReply.getOrder()))
				.append("customer", BsonSerializer.toDocument(orderReply.getCustomer()));
	}

}
