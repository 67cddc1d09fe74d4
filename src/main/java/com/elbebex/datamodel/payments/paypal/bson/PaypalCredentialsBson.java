package com.elbebex.datamodel.payments.paypal.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.paypal.PaypalCredentials;
import com.elbebex.datamodel.payments.paypal.PaypalEnvironment;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class PaypalCredentialsBson implements ICustomBsonSerializer {
    /**
     * Writes into the given document and returns nothing; any keys already present with these
     * names are overwritten by Document.put.
     */
    public static void getDetails(PaypalCredentials l_object, Document l_result) {

        l_result.put("org_id", l_object.getOrgId());
        l_result.put("charge_environment", NullSafeUtils.toEnumName(l_object.getChargeEnvironment()));
        l_result.put("paypal_environment", NullSafeUtils.toEnumName(l_object.getPaypalEnvironment()));
        l_result.put("client_id", l_object.getClientId());
        l_result.put("client_secret", l_object.getClientSecret());
        l_result.put("merchant_name", l_object.getMerchantName());
        l_result.put("privacy_policy_url", l_object.getPrivacyPolicyUrl());
        l_result.put("user_agreement_url", l_object.getUserAgreementUrl());
    }

    /**
     * Overwrites every field of the given instance, each key read through BsonUtils and each
     * environment string mapped back to its enum by NullSafeUtils.toEnum.
     */
    public static void populateDetails(PaypalCredentials l_result, Document l_document) {
        l_result.setOrgId(BsonUtils.getString(l_document, "org_id"));
        l_result.setChargeEnvironment(NullSafeUtils.toEnum(ChargeEnvironment.class,
            BsonUtils.getString(l_document, "charge_environment")));
        l_result.setPaypalEnvironment(NullSafeUtils.toEnum(PaypalEnvironment.class,
            BsonUtils.getString(l_document, "paypal_environment")));
        l_result.setClientId(BsonUtils.getString(l_document, "client_id"));
        l_result.setClientSecret(BsonUtils.getString(l_document, "client_secret"));
        l_result.setMerchantName(BsonUtils.getString(l_document, "merchant_name"));
        l_result.setPrivacyPolicyUrl(BsonUtils.getString(l_document, "privacy_policy_url"));
        l_result.setUserAgreementUrl(BsonUtils.getString(l_document, "user_agreement_url"));
    }

    @Override
    public PaypalCredentials fromDocument(Document l_document) {
        // Starts from the empty constructor, so no environment is preset before populateDetails
        // runs.
        PaypalCredentials l_result = new PaypalCredentials();

        populateDetails(l_result, l_document);

        return l_result;
    }

    @Override
    public Class getSupportedClass() {
        return PaypalCredentials.class;
    }

    public Document toDocument(PaypalCredentials l_object) {
        Document l_result = new Document();
        getDetails(l_object, l_result);

        return l_result;
    }

    @Override
    public Document toDocument(Object l_object) {
        // Casts without a check; an object of another type throws ClassCastException.
        return toDocument((PaypalCredentials) l_object);
    }
}
