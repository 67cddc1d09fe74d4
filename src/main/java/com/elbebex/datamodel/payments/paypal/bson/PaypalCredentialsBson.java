package com.elbebex.datamodel.payments.paypal.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.paypal.PaypalCredentials;
import com.elbebex.datamodel.payments.paypal.PaypalEnvironment;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class PaypalCredentialsBson implements ICustomBsonSerializer {
    /**
     * Writes every credential field, the client secret included, into a caller-supplied document.
     * The keys must match those read in populateDetails or a round trip loses fields.
     */
    public static void getDetails(PaypalCredentials l_object, bc l_result) {

        l_result.b("org_id", l_object.getOrgId());
        // Both environments are stored independently, since a credential may have only one of them
        // set.
        l_result.b("charge_environment", NullSafeUtils.toEnumName(l_object.getChargeEnvironment()));
        l_result.b("paypal_environment", NullSafeUtils.toEnumName(l_object.getPaypalEnvironment()));
        l_result.b("client_id", l_object.getClientId());
        l_result.b("client_secret", l_object.getClientSecret());
        l_result.b("merchant_name", l_object.getMerchantName());
        l_result.b("privacy_policy_url", l_object.getPrivacyPolicyUrl());
        l_result.b("user_agreement_url", l_object.getUserAgreementUrl());
    }

    /**
     * Fills an existing object from the document under the same keys getDetails writes. Every
     * field is overwritten, not merged.
     */
    public static void populateDetails(PaypalCredentials l_result, bc l_document) {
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
    public PaypalCredentials fromDocument(bc l_document) {
        PaypalCredentials l_result = new PaypalCredentials();

        populateDetails(l_result, l_document);

        return l_result;
    }

    @Override
    public Class getSupportedClass() {
        return PaypalCredentials.class;
    }

    public bc toDocument(PaypalCredentials l_object) {
        bc l_result = new bc();
        getDetails(l_object, l_result);

        return l_result;
    }

    /**
     * Accepts only a PaypalCredentials; any other type fails the cast with ClassCastException.
     */
    @Override
    public bc toDocument(Object l_object) {
        return toDocument((PaypalCredentials) l_object);
    }
}
