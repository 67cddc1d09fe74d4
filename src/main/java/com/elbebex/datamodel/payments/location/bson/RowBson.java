package com.elbebex.datamodel.payments.location.bson;

import a.b.BsonDocument;

import com.elbebex.datamodel.payments.location.Row;
import com.elbebex.serialization.ICustomBsonSerializer;

/**
 * Rows carry only the shared location fields, so a row document has the same keys as a plain
 * Location.
 */
public class RowBson implements ICustomBsonSerializer {

	@Override
	public Row fromDocument(BsonDocument bsonObject) {
		Row row = new Row();
		LocationBson.populateLocation(row, bsonObject);
		return row;
	}

	@Override
	public Class getSupportedClass() {
		return Row.class;
	}

	public BsonDocument toDocument(Row row) {
		BsonDocument bsonObject = new BsonDocument();
		LocationBson.populateBSONObject(bsonObject, row);
		return bsonObject;
	}

	@Override
	public BsonDocument toDocument(Object object) {
		return toDocument((Row)object);
	}
	
}
