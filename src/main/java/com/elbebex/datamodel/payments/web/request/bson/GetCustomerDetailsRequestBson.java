package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetCustomerDetailsRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.grid.GridPoint;

public class GetCustomerDetailsRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetCustomerDetailsRequest.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetCustomerDetailsRequest)obj);
	}

	@Override
	public GetCustomerDetailsRequest fromDocument(Document doc) {
		return new GetCustomerDetailsRequest(BsonUtils.getString(doc, "customer_id"),
				BsonUtils.getDocument(doc, "pt_customer", GridPoint.class));
	}

	public Document toDocument(GetCustomerDetailsRequest rho) {
		// The location is nested as its own document rather than flattened into separate fields.
		return new Document("customer_id", rho.getCustomerId()).append("pt_customer",
				BsonSerializer.toDocument(rho.getCustomerLocation()));
	}
}
