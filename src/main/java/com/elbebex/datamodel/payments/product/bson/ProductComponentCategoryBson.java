package com.elbebex.datamodel.payments.product.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.product.AbstractProductComponentCategory;
import com.elbebex.datamodel.payments.product.ProductComponent;
import com.elbebex.datamodel.payments.product.ProductComponentCategory;
import com.elbebex.datamodel.payments.tax.TaxRate;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

//-----------------------------------------------------------------------------
public class ProductComponentCategoryBson
    implements ICustomBsonSerializer
{
    //-------------------------------------------------------------------------
    public static void populateBSONObject(Document document,
                                          AbstractProductComponentCategory category)
    {
        // Writes nine keys into a document the caller supplies, without clearing it first. Keys
        // the caller already placed there remain unless they share one of these names.
        document.put("name", category.getName());
        document.put("minimum_price", category.getMinimumPrice());
        document.put("component_allowance", category.getComponentAllowance());
        document.put("distinct", category.isDistinct());
        document.put("minimum_components", category.getMinimumComponents());
        document.put("maximum_components", category.getMaximumComponents());
        // Subcategories, components and taxes are each stored as a list of sub-documents. On the
        // read side they become ProductComponentCategory, ProductComponent and TaxRate in turn.
        document.put("categories", BsonUtils.toDocumentList(category.getCategories()));
        document.put("components", BsonUtils.toDocumentList(category.getComponents()));
        document.put("taxes", BsonUtils.toDocumentList(category.getTaxes()));
    }

    //-------------------------------------------------------------------------
    public static void populateCategory(AbstractProductComponentCategory category, Document document)
    {
        // This is the mirror of populateBSONObject. The key names and value types here must match
        // the writer, or stored fields come back missing or of the wrong type.
        category.setName(BsonUtils.getString(document, "name"));
        category.setMinimumPrice(BsonUtils.getLong(document, "minimum_price"));
        category.setComponentAllowance(BsonUtils.getLong(document, "component_allowance"));
        category.setDistinct(BsonUtils.getBoolean(document, "distinct"));
        category.setMinimumComponents(BsonUtils.getInteger(document, "minimum_components"));
        category.setMaximumComponents(BsonUtils.getInteger(document, "maximum_components"));
        // Nested categories are always rebuilt as the concrete ProductComponentCategory, whatever
        // subclass wrote them.
        category.setCategories(BsonUtils.getList(document, "categories", ProductComponentCategory.class));
        category.setComponents(BsonUtils.getList(document, "components", ProductComponent.class));
        category.setTaxes(BsonUtils.getList(document, "taxes", TaxRate.class));
    }

    //-------------------------------------------------------------------------
    @Override
    public ProductComponentCategory fromDocument(Document document)
    {
        // Builds an empty category and fills every shared field from the document.
        ProductComponentCategory category = new ProductComponentCategory();

        populateCategory(category, document);

        return category;
    }

    //-------------------------------------------------------------------------
    @Override
    public Class getSupportedClass()
    {
        return ProductComponentCategory.class;
    }

    //-------------------------------------------------------------------------
    public Document toDocument(ProductComponentCategory category)
    {
        // A stand-alone category gets a new document holding only the nine shared keys.
        Document document = new Document();

        populateBSONObject(document, category);

        return document;
    }

    //-------------------------------------------------------------------------
    @Override
    public Document toDocument(Object obj)
    {
        // Any other type fails the cast with a ClassCastException.
        return toDocument((ProductComponentCategory)obj);
    }
}
