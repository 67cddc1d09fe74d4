/*
 * Converts Location objects to and from BSON documents, and when reading, picks the matching
 * subclass from the stored type. Its two static helpers hold the fields shared by every location.
 * The other serializers in this package call them first and then add or read their own keys, so a
 * new shared field needs adding only here, in both helpers.
 */
package com.elbebex.datamodel.payments.location.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.beacon.bson.AbstractBeaconAttachableBson;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.location.Row;
import com.elbebex.datamodel.payments.location.Seat;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;

public class LocationBson implements ICustomBsonSerializer {

	/**
	 * Writes the shared fields into a document supplied by the caller. The stored type name comes
	 * from the object itself, and fromDocument later branches on it. Beacon-related details are
	 * appended last by the shared beacon helper.
	 */
	public static void populateBSONObject(Document bsonObject, Location location) {
		bsonObject.put("_id", location.getId());
		bsonObject.put("type", location.getType().name());
		bsonObject.put("site_id", location.getSiteId());
		bsonObject.put("name", location.getName());
		Document gridPointBson = BsonSerializer
				.toDocument(location.getGridPoint());
		bsonObject.put("pt", gridPointBson);
		bsonObject.put("third_party_id", location.getThirdPartyId());
		bsonObject.put("parent_id", location.getParentId());
		bsonObject.put("bottom_z", location.getBottomZ());
		bsonObject.put("top_z", location.getTopZ());
		AbstractBeaconAttachableBson.getDetails(location, bsonObject);
	}

	/**
	 * Reads the same keys back, except type, which the object's class already implies, so keep the
	 * key names in step with populateBSONObject.
	 */
	public static void populateLocation(Location location, Document bsonObject) {
		location.setId(BsonUtils.getId(bsonObject));
		location.setSiteId(BsonUtils.getString(bsonObject, "site_id"));
		location.setName(BsonUtils.getString(bsonObject, "name"));
		GridPoint gridPoint = (GridPoint) BsonUtils.getDocument(bsonObject,
				"pt", GridPoint.class);
		location.setGridPoint(gridPoint);
		location.setThirdPartyId(BsonUtils.getString(bsonObject,
				"third_party_id"));
		location.setParentId(BsonUtils.getString(bsonObject, "parent_id"));
		Double bottomZ = BsonUtils.getDouble(bsonObject, "bottom_z");
		location.setBottomZ(bottomZ);
		Double topZ = BsonUtils.getDouble(bsonObject, "top_z");
		location.setTopZ(topZ);
		AbstractBeaconAttachableBson.populateDetails(location, bsonObject);
	}

	@Override
	public Location fromDocument(Document bsonObject) {
		// LOCATION is passed as the fallback for this conversion, so a document whose type does
		// not map to a subtype comes back through the plain Location branch.
		Location.LocationType locationType = NullSafeUtils.toEnum(
				Location.LocationType.class,
				BsonUtils.getString(bsonObject, "type"),
				Location.LocationType.LOCATION);
		Location location;
		// Subtypes are handed to BsonSerializer with their own class, so their extra keys are read
		// outside this method.
		if (locationType == Location.LocationType.ORDER_FULFILLMENT_LOCATION) {
			location = BsonSerializer.fromDocument(bsonObject,
					OrderFulfillmentLocation.class);
		} else if (locationType == Location.LocationType.SECTION) {
			location = BsonSerializer.fromDocument(bsonObject, Section.class);
		} else if (locationType == Location.LocationType.ROW) {
			location = BsonSerializer.fromDocument(bsonObject, Row.class);
		} else if (locationType == Location.LocationType.SEAT) {
			location = BsonSerializer.fromDocument(bsonObject, Seat.class);
		} else {
			location = new Location();
			populateLocation(location, bsonObject);
		}
		return location;
	}

	@Override
	public Class getSupportedClass() {
		return Location.class;
	}

	public Document toDocument(Location location) {
		Document bsonObject = new Document();
		populateBSONObject(bsonObject, location);
		return bsonObject;
	}

	@Override
	public Document toDocument(Object object) {
		return toDocument((Location) object);
	}
}
