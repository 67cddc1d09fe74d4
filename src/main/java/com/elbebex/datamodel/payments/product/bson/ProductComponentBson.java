package com.elbebex.datamodel.payments.product.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.product.ProductComponent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

//-----------------------------------------------------------------------------
public class ProductComponentBson
    implements ICustomBsonSerializer
{
    //-------------------------------------------------------------------------
    @Override
    public ProductComponent fromDocument(Document document)
    {
        // The component is built with the no-arg constructor, and each stored key is then applied
        // through its setter.
        ProductComponent component = new ProductComponent();

        component.setName(BsonUtils.getString(document, "name"));
        component.setPriceModifier(BsonUtils.getLong(document, "price_modifier"));
        component.setOptional(BsonUtils.getBoolean(document, "optional"));
        component.setSelected(BsonUtils.getBoolean(document, "selected"));

        return component;
    }

    //-------------------------------------------------------------------------
    @Override
    public Class getSupportedClass()
    {
        return ProductComponent.class;
    }

    //-------------------------------------------------------------------------
    public Document toDocument(ProductComponent component)
    {
        // The name is given through the Document constructor and the other keys are added with
        // put. All four end up in the same document.
        Document document = new Document("name", component.getName());

        document.put("price_modifier", component.getPriceModifier());
        document.put("optional", component.isOptional());
        document.put("selected", component.isSelected());

        return document;
    }

    //-------------------------------------------------------------------------
    @Override
    public Document toDocument(Object obj)
    {
        // Casting any other type fails with a ClassCastException.
        return toDocument((ProductComponent)obj);
    }
}
