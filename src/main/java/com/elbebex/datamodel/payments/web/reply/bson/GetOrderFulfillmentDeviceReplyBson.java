package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.web.reply.GetOrderFulfillmentDeviceReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetOrderFulfillmentDeviceReplyBson implements ICustomBsonSerializer {
	@Override
	public GetOrderFulfillmentDeviceReply fromDocument(bc document) {
		return new GetOrderFulfillmentDeviceReply(
				BsonUtils.<OrderFulfillmentDevice>getDocument(document, "ofd", OrderFulfillmentDevice.class));
	}

	@Override
	public Class getSupportedClass() {
		return GetOrderFulfillmentDeviceReply.class;
	}

	@Override
	public bc toDocument(Object obj) {
		// Any other type throws ClassCastException here.
		return toDocument(((GetOrderFulfillmentDeviceReply) obj));
	}


	public bc toDocument(GetOrderFulfillmentDeviceReply orderFulfillmentDeviceReply) {
		return new bc("ofd", BsonSerializer.toDocument(orderFulfillmentDeviceReply.getOrderFulfillmentDevice()));
	}

}
