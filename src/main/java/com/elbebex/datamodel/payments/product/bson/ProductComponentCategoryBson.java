package com.elbebex.datamodel.payments.product.bson;

import a.b.bc;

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
    public static void populateBSONObject(bc document,
                                          AbstractProductComponentCategory category)
    {
        document.b("name", category.getName());
        document.b("minimum_price", category.getMinimumPrice());
        document.b("component_allowance", category.getComponentAllowance());
        document.b("distinct", category.isDistinct());
        document.b("minimum_components", category.getMinimumComponents());
        document.b("maximum_components", category.getMaximumComponents());
        // Subcategories are read back as ProductComponentCategory, whatever concrete type was
        // written.
        document.b("categories", BsonUtils.toDocumentList(category.getCategories()));
        document.b("components", BsonUtils.toDocumentList(category.getComponents()));
        document.b("taxes", BsonUtils.toDocumentList(category.getTaxes()));
    }

    //-------------------------------------------------------------------------
    public static void populateCategory(AbstractProductComponentCategory category, bc document)
    {
        category.setName(BsonUtils.getString(document, "name"));
        category.setMinimumPrice(BsonUtils.getLong(document, "minimum_price"));
        category.setComponentAllowance(BsonUtils.getLong(document, "component_allowance"));
        category.setDistinct(BsonUtils.getBoolean(document, "distinct"));
        category.setMinimumComponents(BsonUtils.getInteger(document, "minimum_components"));
        category.setMaximumComponents(BsonUtils.getInteger(document, "maximum_components"));
        category.setCategories(BsonUtils.getList(document, "categories", ProductComponentCategory.class));
        category.setComponents(BsonUtils.getList(document, "components", ProductComponent.class));
        category.setTaxes(BsonUtils.getList(document, "taxes", TaxRate.class));
    }

    //-------------------------------------------------------------------------
    @Override
    public ProductComponentCategory fromDocument(bc document)
    {
        // A fresh category gets every field set by the shared populate method, so the read logic
        // is not duplicated.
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
    public bc toDocument(ProductComponentCategory category)
    {
        bc document = new bc();

        // Uses the same writer as ProductBson, so both documents use the same category keys.
        populateBSONObject(document, category);

        return document;
    }

    //-------------------------------------------------------------------------
    @Override
    public bc toDocument(Object obj)
    {
        // Throws ClassCastException for anything that is not a ProductComponentCategory.
        return toDocument((ProductComponentCategory)obj);
    }
}
