package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetCustomerPreferencesRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetCustomerPreferencesRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetCustomerPreferencesRequest.class;
	}
	
	@Override
	public Document toDocument(Object obj) {
		// Passing any other type fails here with a ClassCastException.
		return toDocument((GetCustomerPreferencesRequest)obj);
	}
	
	@Override
	public GetCustomerPreferencesRequest fromDocument(Document doc) {
		return new GetCustomerPreferencesRequest(BsonUtils.getString(doc, "customer_id"));
	}

	public Document toDocument(GetCustomerPreferencesRequest rho) {
		return new Document("customer_id", rho.getCustomerId());
	}
}
