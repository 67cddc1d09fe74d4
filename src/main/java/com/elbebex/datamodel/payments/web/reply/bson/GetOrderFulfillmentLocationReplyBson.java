/*
 * Maps a GetOrderFulfillmentLocationReply to and from a BSON document with one "ofl" field that
 * nests the reply's OrderFulfillmentLocation.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.web.reply.GetOrderFulfillmentLocationReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetOrderFulfillmentLocationReplyBson implements ICustomBsonSerializer {
	@Override
	public GetOrderFulfillmentLocationReply fromDocument(Document document) {
		return new GetOrderFulfillmentLocationReply(
			BsonUtils.<OrderFulfillmentLocation>getDocument(document, "ofl", OrderFulfillmentLocation.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetOrderFulfillmentLocationReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetOrderFulfillmentLocationReply) obj));
	}


	
	/**
	 * Writes under "ofl", while the order activity reply nests the same type under "pickup_ofl",
	 * so documents of the two replies are not interchangeable.
	 */
	public Document toDocument(GetOrderFulfillmentLocationReply oflr) {
		return new Document("ofl", BsonSerializer.toDocument(oflr.getOrderFulfillmentLocation()));
	}

}
