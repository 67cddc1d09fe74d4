package com.elbebex.datamodel.payments.tax.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.tax.TaxAssignment;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class TaxAssignmentBson implements ICustomBsonSerializer {

    /**
     * Argument order matches the TaxAssignment constructor: tax rate id, product id, site id.
     */
    public TaxAssignment fromDocument(bc document) {
        return new TaxAssignment(
                BsonUtils.getString(document, "tax_rate_id"),
                BsonUtils.getString(document, "product_id"),
                BsonUtils.getString(document, "site_id")
        );
    }

    public Class getSupportedClass() {
        return TaxAssignment.class;
    }

    /**
     * No "_id" key is written; the three ids are the only fields stored.
     */
    public bc toDocument(TaxAssignment taxAssignment) {
        bc document = new bc("tax_rate_id", taxAssignment.getTaxRateId());
        document.b("product_id", taxAssignment.getProductId());
        document.b("site_id", taxAssignment.getSiteId());
        return document;
    }

    public bc toDocument(Object obj) {
        return toDocument((TaxAssignment) obj);
    }
}
