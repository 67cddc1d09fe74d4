/*
 * Converts GetEventsForSiteRequest to and from a BSON Document with site_id, start and end. Both
 * times are written as longs through BsonUtils.toLong and rebuilt as dates by BsonUtils.getDate.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetEventsForSiteRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetEventsForSiteRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetEventsForSiteRequest.class;
	}
	
	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetEventsForSiteRequest)obj);
	}
	
	@Override
	public GetEventsForSiteRequest fromDocument(Document doc) {
		// Constructor order is site id, start, end. The start and end keys map to getStartTime and
		// getEndTime.
		return new GetEventsForSiteRequest(BsonUtils.getString(doc, "site_id"),
				BsonUtils.getDate(doc, "start"), BsonUtils.getDate(doc, "end"));
	}

	public Document toDocument(GetEventsForSiteRequest rho) {
		return new Document("site_id", rho.getSiteId()).append("start",
				BsonUtils.toLong(rho.getStartTime())).append("end",
						BsonUtils.toLong(rho.getEndTime()));
	}
}
