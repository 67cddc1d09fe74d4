package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.location.PotentialSite;
import com.elbebex.datamodel.payments.web.request.ConvertPotentialSiteRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for ConvertPotentialSiteRequest. Its single field is a PotentialSite nested under
 * site, written via BsonSerializer and read back with the same class.
 */
public class ConvertPotentialSiteRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return ConvertPotentialSiteRequest.class;
	}
	
	public ConvertPotentialSiteRequest fromDocument(bc document) {
		return new ConvertPotentialSiteRequest(BsonUtils.getDocument(document, "site", PotentialSite.class));
	}
	
	public bc toDocument(ConvertPotentialSiteRequest request) {
		return new bc("site", BsonSerializer.toDocument(request.getSite()));
	}
	
	@Override public bc toDocument(Object o) { return toDocument((ConvertPotentialSiteRequest) o); }

}
