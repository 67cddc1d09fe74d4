/*
 * Maps a GetOrderFulfillmentDeviceReply to and from a BSON document whose single "ofd" field nests
 * the reply's OrderFulfillmentDevice.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.web.reply.GetOrderFulfillmentDeviceReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetOrderFulfillmentDeviceReplyBson implements ICustomBsonSerializer {
	@Override
	public GetOrderFulfillmentDeviceReply fromDocument(Document document) {
		return new GetOrderFulfillmentDeviceReply(
				BsonUtils.<OrderFulfillmentDevice>getDocument(document, "ofd", OrderFulfillmentDevice.class));
	}

	@Override
	public Class getSupportedClass() {
		return GetOrderFulfillmentDeviceReply.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetOrderFulfillmentDeviceReply) obj));
	}


	/**
	 * The short key "ofd" is the one fromDocument looks up. Changing it here alone would stop
	 * fromDocument from finding the device in documents this method writes.
	 */
	public Document toDocument(GetOrderFulfillmentDeviceReply orderFulfillmentDeviceReply) {
		return new Document("ofd", BsonSerializer.toDocument(orderFulfillmentDeviceReply.getOrderFulfillmentDevice()));
	}

}
