package com.elbebex.datamodel.bson;

import a.b.bc;

import com.elbebex.datamodel.Address;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class AddressBson implements ICustomBsonSerializer {

	/**
	 * Reads the same five keys that populateBSONObject writes. The zip code is stored under "zip",
	 * not "zipCode".
	 */
	public static void populateAddress(Address to, bc bson) {

		to.setAddress(BsonUtils.getString(bson, "address"));
		to.setAddress2(BsonUtils.getString(bson, "address2"));
		to.setCity(BsonUtils.getString(bson, "city"));
		to.setState(BsonUtils.getString(bson, "state"));
		to.setZipCode(BsonUtils.getString(bson, "zip"));

	}

	/**
	 * These key strings must stay in step with populateAddress, or a round trip drops fields.
	 */
	public static void populateBSONObject(bc to, Address from) {

		to.b("address", from.getAddress());
		to.b("address2", from.getAddress2());
		to.b("city", from.getCity());
		to.b("state", from.getState());
		to.b("zip", from.getZipCode());

	}

	@Override
	public Address fromDocument(bc document) {
		Address result = new Address();
		populateAddress(result, document);
		return result;
	}

	@Override
	public Class getSupportedClass() {
		return Address.class;
	}

	public bc toDocument(Address from) {
		bc bson = new bc();
		populateBSONObject(bson, from);
		return bson;
	}

	/**
	 * Passing anything other than an Address throws ClassCastException.
	 */
	@Override
	public bc toDocument(Object from) {
		return toDocument((Address)from);
	}

}
