/*
 * Serializes seats as the common location fields plus the seat's section and row, each stored as a
 * string.
 */
package com.elbebex.datamodel.payments.location.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.Seat;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SeatBson implements ICustomBsonSerializer {

	@Override
	public Seat fromDocument(Document bsonObject) {
		Seat seat = new Seat();
		LocationBson.populateLocation(seat, bsonObject);
		// Section and row are kept as plain strings here, not as nested Section or Row documents,
		// and are read only after the shared fields are populated.
		seat.setSection(BsonUtils.getString(bsonObject, "section"));
		seat.setRow(BsonUtils.getString(bsonObject, "row"));
		return seat;
	}

	@Override
	public Class getSupportedClass() {
		return Seat.class;
	}

	public Document toDocument(Seat seat) {
		Document bsonObject = new Document();
		LocationBson.populateBSONObject(bsonObject, seat);
		bsonObject.put("section", seat.getSection());
		bsonObject.put("row", seat.getRow());
		return bsonObject;
	}

	@Override
	public Document toDocument(Object object) {
		return toDocument((Seat)object);
	}
	
}
