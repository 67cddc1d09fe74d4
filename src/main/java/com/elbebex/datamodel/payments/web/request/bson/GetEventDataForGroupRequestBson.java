package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetEventDataForGroupRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetEventDataForGroupRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetEventDataForGroupRequest.class;
	}
	
	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetEventDataForGroupRequest)obj);
	}
	
	@Override
	public GetEventDataForGroupRequest fromDocument(Document doc) {
		// Group id is the first constructor argument and customer id the second. Swapping them
		// would still compile but would mix up the two strings.
		return new GetEventDataForGroupRequest(BsonUtils.getString(doc, "group_id"), 
				BsonUtils.getString(doc, "customer_id"));
	}

	public Document toDocument(GetEventDataForGroupRequest rho) {
		return new Document("group_id", rho.getGroupId()).append("customer_id", rho.getCustomerId());
	}
}
