package com.elbebex.datamodel.bson;

import org.bson.Document;

import com.elbebex.datamodel.Address;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class AddressBson implements ICustomBsonSerializer {

	public static void populateAddress(Address to, Document bson) {

		to.setAddress(BsonUtils.getString(bson, "address"));
		to.setAddress2(BsonUtils.getString(bson, "address2"));
		to.setCity(BsonUtils.getString(bson, "city"));
		to.setState(BsonUtils.getString(bson, "state"));
		// The model's zip code is stored under the shorter key "zip", and populateBSONObject
		// writes that same key so a round trip keeps it.
		to.setZipCode(BsonUtils.getString(bson, "zip"));

	}

	public static void populateBSONObject(Document to, Address from) {

		to.put("address", from.getAddress());
		to.put("address2", from.getAddress2());
		to.put("city", from.getCity());
		to.put("state", from.getState());
		to.put("zip", from.getZipCode());

	}

	@Override
	public Address fromDocument(Document document) {
		Address result = new Address();
		populateAddress(result, document);
		return result;
	}

	@Override
	public Class getSupportedClass() {
		return Address.class;
	}

	public Document toDocument(Address from) {
		Document bson = new Document();
		populateBSONObject(bson, from);
		return bson;
	}

	@Override
	public Document toDocument(Object from) {
		return toDocument((Address)from);
	}

}
