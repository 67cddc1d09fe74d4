/*
 * Serializes sections with only the common location fields from LocationBson, adding no keys of
 * its own.
 */
package com.elbebex.datamodel.payments.location.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.serialization.ICustomBsonSerializer;

public class SectionBson implements ICustomBsonSerializer {

	@Override
	public Section fromDocument(Document bsonObject) {
		// The local is named row but holds a Section, and the shared helper fills every field this
		// class reads.
		Section row = new Section();
		LocationBson.populateLocation(row, bsonObject);
		return row;
	}

	@Override
	public Class getSupportedClass() {
		return Section.class;
	}

	public Document toDocument(Section row) {
		Document bsonObject = new Document();
		LocationBson.populateBSONObject(bsonObject, row);
		return bsonObject;
	}

	
	@Override
	public Document toDocument(Object object) {
		return toDocument((Section) object);
	}

}
