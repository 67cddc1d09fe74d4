/*
 * Maps LanternConfig to and from a BSON Document under the keys org_id, api_key, customer, domain
 * and charge_environment; both directions must use the same keys for a round trip to work.
 */
package com.elbebex.gameday.config.bson;

import org.bson.Document;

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
    public LanternConfig fromDocument(Document doc) {
        // Fields are read in constructor order: the customer is decoded as a nested document, and
        // the two enums are read by their types.
        return (new LanternConfig(BsonUtils.getString(doc, "org_id"), BsonUtils.getString(doc, "api_key"),
                            (Customer) BsonUtils.getDocument(doc, "customer", Customer.class),
                            (Domain) BsonUtils.getEnum(doc, "domain", Domain.class),
                            (ChargeEnvironment) BsonUtils.getEnum(doc, "charge_environment", ChargeEnvironment.class)));
    }

    @Override
    public Class getSupportedClass() { return (LanternConfig.class); }

    public Document toDocument(LanternConfig lanternConfig) {
        // Enums are stored by name through NullSafeUtils.toEnumName, which matches the getEnum
        // reads in fromDocument; the customer goes through the shared BsonSerializer, so it nests
        // as a sub-document.
        Document bsonDoc = new Document("domain", NullSafeUtils.toEnumName(lanternConfig.getDomain()));
        bsonDoc.put("org_id", lanternConfig.getOrganizationId());
        bsonDoc.put("api_key", lanternConfig.getApiKey());
        bsonDoc.put("customer", BsonSerializer.toDocument(lanternConfig.getCustomer()));
        bsonDoc.put("charge_environment", NullSafeUtils.toEnumName(lanternConfig.getChargeEnvironment()));
        return (bsonDoc);
    }

    @Override
    public Document toDocument(Object o) {
        LanternConfig lanternConfig = (LanternConfig)o;
        return (toDocument(lanternConfig));
    }
}
