/*
 * Maps a GetOrderFulfillmentLocationsForSiteReply to and from a BSON document whose
 * "order_fulfillment_locations" array carries each OrderFulfillmentLocation as a sub-document.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.web.reply.GetOrderFulfillmentLocationsForSiteReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetOrderFulfillmentLocationsForSiteReplyBson implements ICustomBsonSerializer {
	@Override
	public GetOrderFulfillmentLocationsForSiteReply fromDocument(Document document) {
		return new GetOrderFulfillmentLocationsForSiteReply(
				BsonUtils.<OrderFulfillmentLocation>getList(document, "order_fulfillment_locations", OrderFulfillmentLocation.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetOrderFulfillmentLocationsForSiteReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetOrderFulfillmentLocationsForSiteReply) obj));
	}


	
	/**
	 * The list key is spelled out in full here, unlike the single-location reply's "ofl", and
	 * fromDocument reads the same long key.
	 */
	public Document toDocument(GetOrderFulfillmentLocationsForSiteReply ofolfsr) {
		return new Document("order_fulfillment_locations", BsonUtils.toDocumentList(ofolfsr.getOrderFulfillmentLocations()));
	}
}
