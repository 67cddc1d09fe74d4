package com.elbebex.datamodel.bson;

import org.bson.Document;

import com.elbebex.datamodel.StringList;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

public class StringListBson implements ICustomBsonSerializer {

	@Override
	public StringList fromDocument(Document document) {
		return new StringList(BsonUtils.getList(document, "strings", String.class));
	}

	@Override
	public Class getSupportedClass() {
		return StringList.class;
	}

	public Document toDocument(StringList from) {
		Document bson = new Document();
		bson.put("strings", CollectionUtils.copy(from.getStrings()));
		return bson;
	}

	/**
	 * A non-StringList argument throws ClassCastException.
	 */
	@Override
	public Document toDocument(Object from) {
		return toDocument((StringList)from);
	}

}
