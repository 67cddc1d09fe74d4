package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.creditcard.processor.IMerchantProcessorCredentials;
import com.elbebex.datamodel.payments.web.request.AssignMerchantProcessorCredentialsRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class AssignMerchantProcessorCredentialsRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return AssignMerchantProcessorCredentialsRequest.class;
	}
	
	public AssignMerchantProcessorCredentialsRequest fromDocument(Document document) {
		// The target class passed here is the interface IMerchantProcessorCredentials, not a
		// concrete class. The stored sub-document must therefore be one that BsonUtils can turn
		// into an implementation of that interface.
		IMerchantProcessorCredentials credentials = BsonUtils.getDocument(document, "credentials", IMerchantProcessorCredentials.class);
		String siteId = BsonUtils.getString(document, "site_id");
		String oflId = BsonUtils.getString(document, "ofl_id");
		return new AssignMerchantProcessorCredentialsRequest(credentials, siteId, oflId);
	}
	
	public Document toDocument(AssignMerchantProcessorCredentialsRequest request) {
		Document result = new Document();
		result.put("credentials", BsonSerializer.toDocument(request.getCredentials()));
		result.put("site_id", request.getSiteId());
		result.put("ofl_id", request.getOflId());
		return result;
	}
	
	/**
	 * Casts and delegates to the typed overload. Passing any other type throws ClassCastException.
	 */
	@Override public Document toDocument(Object o) { return toDocument((AssignMerchantProcessorCredentialsRequest) o); }

}
