package com.elbebex.datamodel.payments.location.bson;

import a.b.BsonDocument;

import com.elbebex.datamodel.payments.location.Seat;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Seats add their section and row as plain strings on top of the shared location fields.
 */
public class SeatBson implements ICustomBsonSerializer {

	@Override
	public Seat fromDocument(BsonDocument bsonObject) {
		Seat seat = new Seat();
		LocationBson.populateLocation(seat, bsonObject);
		seat.setSection(BsonUtils.getString(bsonObject, "section"));
		seat.setRow(BsonUtils.getString(bsonObject, "row"));
		return seat;
	}

	@Override
	public Class getSupportedClass() {
		return Seat.class;
	}

	public BsonDocument toDocument(Seat seat) {
		BsonDocument bsonObject = new BsonDocument();
		LocationBson.populateBSONObject(bsonObject, seat);
		bsonObject.put("section", seat.getSection());
		bsonObject.put("row", seat.getRow());
		return bsonObject;
	}

	@Override
	public BsonDocument toDocument(Object object) {
		return toDocument((Seat)object);
	}
	
}
