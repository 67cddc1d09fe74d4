/*
 * Maps a GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply to and from a BSON document
 * whose "devices" array holds each OrderFulfillmentDevice as a sub-document.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.web.reply.GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetOrderFulfillmentDevicesForOrderFulfillmentLocationReplyBson implements ICustomBsonSerializer {
	@Override
	public GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply fromDocument(Document document) {
		return new GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply(
				BsonUtils.<OrderFulfillmentDevice>getList(document, "devices", OrderFulfillmentDevice.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply) obj));
	}


	
	/**
	 * The getter is getOrderFulfillmentDevices, but the key is "devices". The key, not the getter
	 * name, is what fromDocument must match.
	 */
	public Document toDocument(GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply ofofldr) {
		return new Document("devices",BsonUtils.toDocumentList(ofofldr.getOrderFulfillmentDevices()));
	}

}
