/*
 * Converts PaypalAccessToken objects to and from BSON documents under snake_case keys, reporting
 * PaypalAccessToken as its supported class. Reading accepts either an expires_in duration or a
 * stored expiration, while writing emits only expiration, so documents produced here are read back
 * through the expiration key.
 */
package com.elbebex.datamodel.payments.paypal.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.paypal.PaypalAccessToken;
import com.elbebex.datamodel.payments.paypal.PaypalEnvironment;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.Date;

public class PaypalAccessTokenBson implements ICustomBsonSerializer {
    @Override
    public PaypalAccessToken fromDocument(Document l_document) {
        PaypalAccessToken l_result = new PaypalAccessToken();

        l_result.setOrganizationId(BsonUtils.getString(l_document, "org_id"));
        l_result.setCustomerId(BsonUtils.getString(l_document, "customer_id"));
        l_result.setAccessToken(BsonUtils.getString(l_document, "access_token"));

        long l_lExpiresIn = BsonUtils.getLong(l_document, "expires_in");
        // A nonzero expires_in takes priority over any expiration key. For example, expires_in
        // 3600 read at time T gives T plus 3,600,000 ms, one hour ahead.
        if (l_lExpiresIn != 0) {
            // expires_in is in seconds; add it onto the current time.
            l_result.setExpiration(new Date(new Date().getTime() + (l_lExpiresIn * 1000)));
        }
        else {
            l_result.setExpiration(BsonUtils.getDate(l_document, "expiration"));
        }
        l_result.setRefreshToken(BsonUtils.getString(l_document, "refresh_token"));
        l_result.setScope(BsonUtils.getString(l_document, "scope"));
        l_result.setTokenType(BsonUtils.getString(l_document, "token_type"));

        // The environment is stored as its enum name and is turned back into a constant here.
        l_result.setPaypalEnvironment(NullSafeUtils.toEnum(PaypalEnvironment.class,
            BsonUtils.getString(l_document, "paypal_environment")));

        return l_result;
    }

    @Override
    public Class getSupportedClass() {
        return PaypalAccessToken.class;
    }

    public Document toDocument(PaypalAccessToken l_object) {
        Document l_result = new Document("org_id", l_object.getOrganizationId());
        l_result.put("customer_id", l_object.getCustomerId());
        l_result.put("access_token", l_object.getAccessToken());
        l_result.put("expiration", BsonUtils.toLong(l_object.getExpiration()));
        l_result.put("refresh_token", l_object.getRefreshToken());
        l_result.put("scope", l_object.getScope());
        l_result.put("token_type", l_object.getTokenType());

        l_result.put("paypal_environment", NullSafeUtils.toEnumName(l_object.getPaypalEnvironment()));

        return l_result;
    }

    @Override
    public Document toDocument(Object l_object) {
        // Casts without a check, so any object other than a PaypalAccessToken throws
        // ClassCastException.
        return toDocument((PaypalAccessToken) l_object);
    }
}
