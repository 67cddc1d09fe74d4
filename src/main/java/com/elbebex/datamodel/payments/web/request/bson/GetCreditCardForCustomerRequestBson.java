/*
 * Converts GetCreditCardForCustomerRequest to and from a BSON Document with customer_id and
 * charge_env. The ChargeEnvironment is written as its enum name and read back through
 * BsonUtils.getEnum, so a stored name must match a ChargeEnvironment constant.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.web.request.GetCreditCardForCustomerRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class GetCreditCardForCustomerRequestBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GetCreditCardForCustomerRequest.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetCreditCardForCustomerRequest)obj);
	}
	
	@Override
	public GetCreditCardForCustomerRequest fromDocument(Document doc) {
		return new GetCreditCardForCustomerRequest(BsonUtils.getString(doc, "customer_id"),
				BsonUtils.getEnum(doc, "charge_env", ChargeEnvironment.class));
	}

	public Document toDocument(GetCreditCardForCustomerRequest rho) {
		// The key is charge_env rather than the getter's name, and fromDocument reads this exact
		// key.
		return new Document("customer_id", rho.getCustomerId()).append("charge_env", 
				NullSafeUtils.toEnumName(rho.getChargeEnvironment()));
	}
}
