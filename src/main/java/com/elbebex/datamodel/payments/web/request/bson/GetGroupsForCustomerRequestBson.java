package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetGroupsForCustomerRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetGroupsForCustomerRequest.
 */
public class GetGroupsForCustomerRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetGroupsForCustomerRequest.class;
	}
	
	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetGroupsForCustomerRequest)obj);
	}

	@Override
	public GetGroupsForCustomerRequest fromDocument(Document doc) {
		// Both arguments are strings: customer_id first, event_id second. A swap would still
		// compile.
		return new GetGroupsForCustomerRequest(BsonUtils.getString(doc, "customer_id"),
				BsonUtils.getString(doc, "event_id"));
	}

	public Document toDocument(GetGroupsForCustomerRequest rho) {
		return new Document("customer_id", rho.getCustomerId()).append("event_id", rho.getEventId());
	}
}
