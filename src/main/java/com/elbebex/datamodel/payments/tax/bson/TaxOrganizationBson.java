/*
 * Serializes TaxOrganization as a BSON document holding "_id", "name" and the address fields. Both
 * directions delegate the address part to AddressBson, so the address keys are defined in one
 * place.
 */
package com.elbebex.datamodel.payments.tax.bson;

import org.bson.Document;

import com.elbebex.datamodel.bson.AddressBson;
import com.elbebex.datamodel.payments.tax.TaxOrganization;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class TaxOrganizationBson implements ICustomBsonSerializer {

    public TaxOrganization fromDocument(Document document) {
        TaxOrganization taxOrg = new TaxOrganization();

        taxOrg.setId(BsonUtils.getId(document));
        taxOrg.setName(BsonUtils.getString(document, "name"));
        // The address fields are filled into the same object, which works because TaxOrganization
        // extends Address.
        AddressBson.populateAddress(taxOrg, document);

        return taxOrg;
    }

    public Class getSupportedClass() {
        return TaxOrganization.class;
    }

    public Document toDocument(TaxOrganization customer) {
        Document out = new Document("_id", customer.getId());
        out.put("name", customer.getName());
        // The address keys are appended to the document that already holds the id and name.
        AddressBson.populateBSONObject(out, customer);
        return out;
    }

    public Document toDocument(Object obj) {
        return toDocument((TaxOrganization) obj);
    }
}
