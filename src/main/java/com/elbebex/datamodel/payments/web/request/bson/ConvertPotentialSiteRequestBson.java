/*
 * Converts a ConvertPotentialSiteRequest to and from a BSON Document whose single key, site, holds
 * the PotentialSite as a nested document.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.PotentialSite;
import com.elbebex.datamodel.payments.web.request.ConvertPotentialSiteRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class ConvertPotentialSiteRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return ConvertPotentialSiteRequest.class;
	}
	
	public ConvertPotentialSiteRequest fromDocument(Document document) {
		return new ConvertPotentialSiteRequest(BsonUtils.getDocument(document, "site", PotentialSite.class));
	}
	
	public Document toDocument(ConvertPotentialSiteRequest request) {
		return new Document("site", BsonSerializer.toDocument(request.getSite()));
	}
	
	@Override public Document toDocument(Object o) { return toDocument((ConvertPotentialSiteRequest) o); }

}
