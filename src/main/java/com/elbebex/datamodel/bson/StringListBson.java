package com.elbebex.datamodel.bson;

import a.b.bc;

import com.elbebex.datamodel.StringList;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

public class StringListBson implements ICustomBsonSerializer {

	@Override
	public StringList fromDocument(bc document) {
		return new StringList(BsonUtils.getList(document, "strings", String.class));
	}

	@Override
	public Class getSupportedClass() {
		return StringList.class;
	}

	public bc toDocument(StringList from) {
		bc bson = new bc();
		bson.b("strings", CollectionUtils.copy(from.getStrings()));
		return bson;
	}

	/**
	 * A non-StringList argument throws ClassCastException.
	 */
	@Override
	public bc toDocument(Object from) {
		return toDocument((StringList)from);
	}

}
