/*
 * Converts a Product to and from one BSON Document. The product's own fields (id, organization,
 * sizes, quantity, icon timestamp, tax flags, category, weight, index and a nested config) are
 * handled first. ProductComponentCategoryBson then writes or reads the category fields onto the
 * same object and the same document. Because that shared helper takes an
 * AbstractProductComponentCategory and is handed the product, Product is a subtype of that class.
 * Its category keys therefore sit at the top level beside the product keys.
 */
package com.elbebex.datamodel.payments.product.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.product.AvailableProduct;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.product.ProductSize;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

//-----------------------------------------------------------------------------
public class ProductBson
    implements ICustomBsonSerializer
{
    //-------------------------------------------------------------------------
    @Override
    public Product fromDocument(Document document)
    {
        Product product = new Product();

        product.setId(BsonUtils.getId(document));
        product.setOrganizationId(BsonUtils.getString(document, "org_id"));
        product.setSizes(BsonUtils.getList(document, "sizes", ProductSize.class));
        product.setQuantity(BsonUtils.getInteger(document, "quantity"));
        // The timestamp is written through BsonUtils.toLong and read back through
        // BsonUtils.getDate, so these two helpers must stay in agreement on the stored form.
        product.setIconChanged(BsonUtils.getDate(document, "icon_changed"));
        product.setTaxIncluded(BsonUtils.getBoolean(document, "tax_included"));
        product.setDisplayWithTaxIncluded(BsonUtils.getBoolean(document, "display_tax"));
        product.setCategory(BsonUtils.getString(document, "category"));
        product.setQuantityWeight(BsonUtils.getInteger(document, "quantity_weight"));
        product.setIndex(BsonUtils.getInteger(document, "index"));
        // The nested "config" document is rebuilt as an AvailableProduct.
        product.setProductConfig(BsonUtils.getDocument(document, "config", AvailableProduct.class));

        // This must run on the same document, because the category keys (name, components, taxes
        // and so on) are stored flat beside the product keys rather than under a sub-key.
        ProductComponentCategoryBson.populateCategory(product, document);

        return product;
    }

    //-------------------------------------------------------------------------
    @Override
    public Class getSupportedClass()
    {
        return Product.class;
    }

    //-------------------------------------------------------------------------
    public Document toDocument(Product product)
    {
        Document document = new Document("_id", product.getId());

        document.put("org_id", product.getOrganizationId());
        document.put("sizes", BsonUtils.toDocumentList(product.getSizes()));
        document.put("quantity", product.getQuantity());
        // The date is stored as a long, not as a BSON date.
        document.put("icon_changed", BsonUtils.toLong(product.getIconChanged()));
        document.put("tax_included", product.isTaxIncluded());
        document.put("display_tax", product.isDisplayWithTaxIncluded());
        document.put("category", product.getCategory());
        document.put("quantity_weight", product.getQuantityWeight());
        document.put("index", product.getIndex());
        // The generic BsonSerializer picks the serializer for the config's runtime type. On the
        // read side that is AvailableProduct.
        document.put("config", BsonSerializer.toDocument(product.getProductConfig()));

        // This runs after the product keys are written, so a category key with the same name would
        // overwrite a product key. Today the two key sets do not overlap, and any new key must
        // keep it that way.
        ProductComponentCategoryBson.populateBSONObject(document, product);

        return document;
    }

    //-------------------------------------------------------------------------
    @Override
    public Document toDocument(Object obj)
    {
        return toDocument((Product)obj);
    }
}
