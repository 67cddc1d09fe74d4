package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.creditcard.processor.IMerchantProcessorCredentials;
import com.elbebex.datamodel.payments.web.request.AssignMerchantProcessorCredentialsRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for AssignMerchantProcessorCredentialsRequest with the keys credentials, site_id and
 * ofl_id.
 */
public class AssignMerchantProcessorCredentialsRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return AssignMerchantProcessorCredentialsRequest.class;
	}
	
	public AssignMerchantProcessorCredentialsRequest fromDocument(bc document) {
		IMerchantProcessorCredentials credentials = BsonUtils.getDocument(document, "credentials", IMerchantProcessorCredentials.class);
		String siteId = BsonUtils.getString(document, "site_id");
		String oflId = BsonUtils.getString(document, "ofl_id");
		return new AssignMerchantProcessorCredentialsRequest(credentials, siteId, oflId);
	}
	
	public bc toDocument(AssignMerchantProcessorCredentialsRequest request) {
		bc result = new bc();
		result.b("credentials", BsonSerializer.toDocument(request.getCredentials()));
		result.b("site_id", request.getSiteId());
		result.b("ofl_id", request.getOflId());
		return result;
	}
	
	@Override public bc toDocument(Object o) { return toDocument((AssignMerchantProcessorCredentialsRequest) o); }

}
