/*
 * Converts an AssignCreditCardToCustomerRequest to and from a BSON Document with three fields: the
 * masked card as a nested document, customer_id as a string, and charge_env as an enum name.
 * Writing goes through BsonSerializer and NullSafeUtils, and reading uses the matching BsonUtils
 * getters with each target class.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.creditcard.MaskedCreditCard;
import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.web.request.AssignCreditCardToCustomerRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class AssignCreditCardToCustomerRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return AssignCreditCardToCustomerRequest.class;
	}
	
	public AssignCreditCardToCustomerRequest fromDocument(Document document) {
		MaskedCreditCard card = BsonUtils.getDocument(document, "card", MaskedCreditCard.class);
		String customerId = BsonUtils.getString(document, "customer_id");
		// charge_env is read back with getEnum against ChargeEnvironment, which pairs with
		// toEnumName on the write side. The constant names of ChargeEnvironment therefore form
		// part of the stored format.
		ChargeEnvironment chargeEnv = BsonUtils.getEnum(document, "charge_env", ChargeEnvironment.class);
		AssignCreditCardToCustomerRequest result = new AssignCreditCardToCustomerRequest(card, customerId, chargeEnv);
		return result;
	}
	
	public Document toDocument(AssignCreditCardToCustomerRequest request) {
		Document result = new Document();
		// The getter is getMaskedCard but the key is card. fromDocument reads the same card key,
		// so both sides must be renamed together.
		result.put("card", BsonSerializer.toDocument(request.getMaskedCard()));
		result.put("customer_id", request.getCustomerId());
		result.put("charge_env", NullSafeUtils.toEnumName(request.getChargeEnv()));
		return result;
	}
	
	@Override public Document toDocument(Object o) { return toDocument((AssignCreditCardToCustomerRequest) o); }

}
