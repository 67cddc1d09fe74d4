package com.elbebex.gameday.config.bson;

import a.b.bc;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.gameday.config.LanternConfig;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class LanternConfigBson implements ICustomBsonSerializer
{
    @Override
    public LanternConfig fromDocument(bc doc) {
        return (new LanternConfig(BsonUtils.getString(doc, "org_id"), BsonUtils.getString(doc, "api_key"),
                            (Customer) BsonUtils.getDocument(doc, "customer", Customer.class),
                            (Domain) BsonUtils.getEnum(doc, "domain", Domain.class),
                            (ChargeEnvironment) BsonUtils.getEnum(doc, "charge_environment", ChargeEnvironment.class)));
    }

    @Override
    public Class getSupportedClass() { return (LanternConfig.class); }

    public bc toDocument(LanternConfig lanternConfig) {
        // Enums are written by name, so renaming an enum constant breaks documents that are
        // already stored.
        bc bsonDoc = new bc("domain", NullSafeUtils.toEnumName(lanternConfig.getDomain()));
        bsonDoc.b("org_id", lanternConfig.getOrganizationId());
        bsonDoc.b("api_key", lanternConfig.getApiKey());
        // The customer is stored as a nested document and read back with getDocument.
        bsonDoc.b("customer", BsonSerializer.toDocument(lanternConfig.getCustomer()));
        bsonDoc.b("charge_environment", NullSafeUtils.toEnumName(lanternConfig.getChargeEnvironment()));
        return (bsonDoc);
    }

    @Override
    public bc toDocument(Object o) {
        LanternConfig lanternConfig = (LanternConfig)o;
        return (toDocument(lanternConfig));
    }
}
