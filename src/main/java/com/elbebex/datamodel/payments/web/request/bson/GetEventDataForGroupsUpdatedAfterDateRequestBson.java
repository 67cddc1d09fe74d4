/*
 * Converts GetEventDataForGroupsUpdatedAfterDateRequest to and from a BSON Document with
 * customer_id and after_time. The after time is written as a long through BsonUtils.toLong and
 * read back as a date through BsonUtils.getDate under the same key.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetEventDataForGroupsUpdatedAfterDateRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetEventDataForGroupsUpdatedAfterDateRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetEventDataForGroupsUpdatedAfterDateRequest.class;
	}
	
	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetEventDataForGroupsUpdatedAfterDateRequest)obj);
	}
	
	@Override
	public GetEventDataForGroupsUpdatedAfterDateRequest fromDocument(Document doc) {
		return new GetEventDataForGroupsUpdatedAfterDateRequest(BsonUtils.getString(doc, "customer_id"),
				BsonUtils.getDate(doc, "after_time"));
	}

	public Document toDocument(GetEventDataForGroupsUpdatedAfterDateRequest rho) {
		// Both sides must use the after_time key for the date to survive a round trip.
		return new Document("customer_id", rho.getCustomerId()).append("after_time",
				BsonUtils.toLong(rho.getAfterTime()));
	}
}
