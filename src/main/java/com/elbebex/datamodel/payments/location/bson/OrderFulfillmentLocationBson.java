/*
 * Serializes order fulfillment locations by adding a pickup location, an active-order count and
 * two timestamps on top of the common location keys from LocationBson.
 */
package com.elbebex.datamodel.payments.location.bson;

import java.util.Date;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderFulfillmentLocationBson implements ICustomBsonSerializer {

	@Override
	public OrderFulfillmentLocation fromDocument(Document bsonObject) {
		OrderFulfillmentLocation location = new OrderFulfillmentLocation();
		// The common location fields are filled in first by the shared helper, then the
		// fulfillment-specific keys.
		LocationBson.populateLocation(location, bsonObject);
		location.setPickupLocation(BsonUtils.getString(bsonObject,
				"pickup_location"));
		location.setCurrentActiveOrderCount(BsonUtils.getInteger(bsonObject,
				"active_order_cnt"));
		// Timestamps are written with BsonUtils.toLong and read back with BsonUtils.getDate, so
		// the two sides must stay paired. The same local is reused for the second timestamp.
		Date timestamp = BsonUtils.getDate(bsonObject,
				"last_order_received_time");
		location.setLastOrderReceived(timestamp);
		timestamp = BsonUtils.getDate(bsonObject, "map_changed_time");
		location.setMapChanged(timestamp);
		return location;
	}

	@Override
	public Class getSupportedClass() {
		return OrderFulfillmentLocation.class;
	}

	public Document toDocument(OrderFulfillmentLocation location) {
		Document bsonObject = new Document();
		// The common keys, including _id and type, come from LocationBson, which lets
		// LocationBson.fromDocument route this document back to OrderFulfillmentLocation.
		LocationBson.populateBSONObject(bsonObject, location);
		bsonObject.put("pickup_location", location.getPickupLocation());
		bsonObject.put("active_order_cnt", location.getCurrentActiveOrderCount());
		bsonObject.put("last_order_received_time",
				BsonUtils.toLong(location.getLastOrderReceived()));
		bsonObject.put("map_changed_time",
				BsonUtils.toLong(location.getMapChanged()));
		return bsonObject;
	}

	@Override
	public Document toDocument(Object object) {
		return toDocument((OrderFulfillmentLocation) object);
	}
}
