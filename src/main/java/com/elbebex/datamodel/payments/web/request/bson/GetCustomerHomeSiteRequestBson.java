package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetCustomerHomeSiteRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetCustomerHomeSiteRequest, using the single key "customer_id" in both
 * directions.
 */
public class GetCustomerHomeSiteRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetCustomerHomeSiteRequest.class;
	}

	@Override
	public Document toDocument(Object obj) {
		// Any other type raises ClassCastException.
		return toDocument((GetCustomerHomeSiteRequest)obj);
	}

	@Override
	public GetCustomerHomeSiteRequest fromDocument(Document doc) {
		return new GetCustomerHomeSiteRequest(BsonUtils.getString(doc, "customer_id"));
	}
	
	public Document toDocument(GetCustomerHomeSiteRequest rho) {
		return new Document("customer_id", rho.getCustomerId());
	}
}
