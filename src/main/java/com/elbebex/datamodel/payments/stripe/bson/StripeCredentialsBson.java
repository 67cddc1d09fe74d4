package com.elbebex.datamodel.payments.stripe.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.stripe.StripeCredentials;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class StripeCredentialsBson implements ICustomBsonSerializer
{
    /**
     * These keys are public and used in both directions; renaming one means documents written
     * under the old key no longer fill that field on read.
     */
    public static final String FIELD_ORG_ID = "org_id";

    public static final String FIELD_CHARGE_ENVIRONMENT = "charge_environment";

    public static final String FIELD_PUBLIC_API_KEY = "public_api_key";

    public static final String FIELD_PRIVATE_API_KEY = "private_api_key";

    public static void getDetails(StripeCredentials stripeCredentials, Document doc)
    {
        doc.put(FIELD_ORG_ID, stripeCredentials.getOrgId());
        // Stores the enum's name string rather than the enum itself, so the reader must convert it
        // back by name.
        doc.put(FIELD_CHARGE_ENVIRONMENT, NullSafeUtils.toEnumName(stripeCredentials.getChargeEnvironment()));
        doc.put(FIELD_PUBLIC_API_KEY, stripeCredentials.getPublicApiKey());
        doc.put(FIELD_PRIVATE_API_KEY, stripeCredentials.getPrivateApiKey());
    }

    public static void populateDetails(StripeCredentials stripeCredentials, Document doc)
    {
        stripeCredentials.setOrgId(BsonUtils.getString(doc, FIELD_ORG_ID));
        // The stored name is converted to a ChargeEnvironment constant, and the cast turns
        // toEnum's general result back into that type.
        stripeCredentials.setChargeEnvironment((ChargeEnvironment)
            NullSafeUtils.toEnum(ChargeEnvironment.class, BsonUtils.getString(doc, FIELD_CHARGE_ENVIRONMENT)));
        stripeCredentials.setPublicApiKey(BsonUtils.getString(doc, FIELD_PUBLIC_API_KEY));
        stripeCredentials.setPrivateApiKey(BsonUtils.getString(doc, FIELD_PRIVATE_API_KEY));
    }

    public StripeCredentialsBson() { }

    @Override
    public StripeCredentials fromDocument(Document doc)
    {
        StripeCredentials stripeCredentials = new StripeCredentials();
        populateDetails(stripeCredentials, doc);
        return stripeCredentials;
    }

    @Override
    public Class getSupportedClass() { return StripeCredentials.class; }

    public Document toDocument(StripeCredentials stripeCredentials)
    {
        Document doc = new Document();
        getDetails(stripeCredentials, doc);
        return doc;
    }

    @Override
    public Document toDocument(Object obj)
    {
        // Overload required by the interface for callers holding only an Object; an argument of
        // another non-null type fails the cast with ClassCastException.
        return toDocument((StripeCredentials)obj);
    }
}
