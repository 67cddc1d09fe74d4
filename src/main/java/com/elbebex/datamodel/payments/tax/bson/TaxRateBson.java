/*
 * Converts TaxRate to and from BSON. The id goes under "_id", alongside name, tax_org_id, the
 * percentage string and the rounding mode. The rounding mode is written through
 * NullSafeUtils.toEnumName and read back through BsonUtils.getEnum as a RoundingMode.
 */
package com.elbebex.datamodel.payments.tax.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.tax.TaxRate;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

import java.math.RoundingMode;

public class TaxRateBson implements ICustomBsonSerializer {

    public TaxRate fromDocument(Document document) {
        TaxRate taxRate = new TaxRate();

        taxRate.setId(BsonUtils.getId(document));
        taxRate.setName(BsonUtils.getString(document, "name"));
        taxRate.setTaxOrgId(BsonUtils.getString(document, "tax_org_id"));
        taxRate.setPercentage(BsonUtils.getString(document, "percentage"));
        // The rounding mode goes back into the RoundingMode enum that calculateTax and removeTax
        // use.
        taxRate.setRoundingMode(BsonUtils.getEnum(document, "rounding_mode", RoundingMode.class));

        return taxRate;
    }

    public Class getSupportedClass() {
        return TaxRate.class;
    }

    public Document toDocument(TaxRate taxRate) {
        Document out = new Document("_id", taxRate.getId());
        out.put("name", taxRate.getName());
        out.put("tax_org_id", taxRate.getTaxOrgId());
        // Kept as the same string TaxRate holds, so the exact decimal text round-trips without
        // conversion to a floating-point number.
        out.put("percentage", taxRate.getPercentage());
        out.put("rounding_mode", NullSafeUtils.toEnumName(taxRate.getRoundingMode()));
        return out;
    }

    public Document toDocument(Object obj) {
        return toDocument((TaxRate) obj);
    }
}
