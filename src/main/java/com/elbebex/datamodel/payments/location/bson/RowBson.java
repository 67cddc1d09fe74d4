/*
 * Serializes rows using only the common location fields from LocationBson, with no keys of their
 * own.
 */
package com.elbebex.datamodel.payments.location.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.Row;
import com.elbebex.serialization.ICustomBsonSerializer;

public class RowBson implements ICustomBsonSerializer {

	@Override
	public Row fromDocument(Document bsonObject) {
		Row row = new Row();
		LocationBson.populateLocation(row, bsonObject);
		return row;
	}

	@Override
	public Class getSupportedClass() {
		return Row.class;
	}

	public Document toDocument(Row row) {
		Document bsonObject = new Document();
		// The type key written here comes from row.getType(), which LocationBson.fromDocument
		// checks to route documents back to Row.
		LocationBson.populateBSONObject(bsonObject, row);
		return bsonObject;
	}

	@Override
	public Document toDocument(Object object) {
		return toDocument((Row)object);
	}
	
}
