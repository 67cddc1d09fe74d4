package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetExistingOrderActivityRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetExistingOrderActivityRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetExistingOrderActivityRequest.class;
	}
	
	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetExistingOrderActivityRequest)obj);
	}
	
	@Override
	public GetExistingOrderActivityRequest fromDocument(Document doc) {
		// Customer id comes before site id in constructor order. Both are strings, so a swap would
		// not be caught at compile time.
		return new GetExistingOrderActivityRequest(BsonUtils.getString(doc, "customer_id"),
				BsonUtils.getString(doc, "site_id"));
	}

	public Document toDocument(GetExistingOrderActivityRequest rho) {
		return new Document("customer_id", rho.getCustomerId()).append("site_id", rho.getSiteId());
	}
}
