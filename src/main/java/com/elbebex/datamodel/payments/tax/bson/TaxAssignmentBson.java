/*
 * Maps TaxAssignment to and from a BSON document keyed by tax_rate_id, product_id and site_id. No
 * "_id" entry is written here. fromDocument hands the three values to the constructor in its
 * tax-rate, product, site order, so the keys and arguments must stay paired.
 */
package com.elbebex.datamodel.payments.tax.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.tax.TaxAssignment;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class TaxAssignmentBson implements ICustomBsonSerializer {

    public TaxAssignment fromDocument(Document document) {
        return new TaxAssignment(
                BsonUtils.getString(document, "tax_rate_id"),
                BsonUtils.getString(document, "product_id"),
                BsonUtils.getString(document, "site_id")
        );
    }

    public Class getSupportedClass() {
        return TaxAssignment.class;
    }

    public Document toDocument(TaxAssignment taxAssignment) {
        Document document = new Document("tax_rate_id", taxAssignment.getTaxRateId());
        document.put("product_id", taxAssignment.getProductId());
        document.put("site_id", taxAssignment.getSiteId());
        return document;
    }

    /**
     * Any argument that is not a TaxAssignment fails the cast with ClassCastException.
     */
    public Document toDocument(Object obj) {
        return toDocument((TaxAssignment) obj);
    }
}
