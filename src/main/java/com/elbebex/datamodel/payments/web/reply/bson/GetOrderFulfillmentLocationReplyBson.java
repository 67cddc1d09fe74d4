package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.web.reply.GetOrderFulfillmentLocationReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetOrderFulfillmentLocationReply. The location uses the short key "ofl", which is
 * distinct from "pickup_ofl" in the existing-order reply.
 */
public class GetOrderFulfillmentLocationReplyBson implements ICustomBsonSerializer {
	@Override
	public GetOrderFulfillmentLocationReply fromDocument(bc document) {
		return new GetOrderFulfillmentLocationReply(
			BsonUtils.<OrderFulfillmentLocation>getDocument(document, "ofl", OrderFulfillmentLocation.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetOrderFulfillmentLocationReply.class;
	}
	@Override
	public bc toDocument(Object obj) {
		// Any other type throws ClassCastException here.
		return toDocument(((GetOrderFulfillmentLocationReply) obj));
	}


	
	public bc toDocument(GetOrderFulfillmentLocationReply oflr) {
		return new bc("ofl", BsonSerializer.toDocument(oflr.getOrderFulfillmentLocation()));
	}

}
