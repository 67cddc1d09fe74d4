package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.web.request.GetCreditCardForCustomerRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * Serializer for GetCreditCardForCustomerRequest.
 */
public class GetCreditCardForCustomerRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetCreditCardForCustomerRequest.class;
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetCreditCardForCustomerRequest)obj);
	}
	
	@Override
	public GetCreditCardForCustomerRequest fromDocument(bc doc) {
		return new GetCreditCardForCustomerRequest(BsonUtils.getString(doc, "customer_id"),
				BsonUtils.getEnum(doc, "charge_env", ChargeEnvironment.class));
	}

	public bc toDocument(GetCreditCardForCustomerRequest rho) {
		// These keys must match those in fromDocument.
		return new bc("customer_id", rho.getCustomerId()).a("charge_env", 
				NullSafeUtils.toEnumName(rho.getChargeEnvironment()));
	}
}
