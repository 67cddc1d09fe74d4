package com.elbebex.datamodel.payments.product.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.product.AvailableProduct;
import com.elbebex.datamodel.payments.product.AvailableProductSize;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

//-----------------------------------------------------------------------------
public class AvailableProductBson
    implements ICustomBsonSerializer
{
    //-------------------------------------------------------------------------
    @Override
    public AvailableProduct fromDocument(Document document)
    {
        // The element class passed to getList tells BsonUtils which type to build for each entry
        // in "sizes".
        return new AvailableProduct(
            BsonUtils.getString(document, "product_id"),
            BsonUtils.getLong(document, "price"),
            BsonUtils.getList(document, "sizes", AvailableProductSize.class));
    }

    //-------------------------------------------------------------------------
    @Override
    public Class getSupportedClass()
    {
        return AvailableProduct.class;
    }

    //-------------------------------------------------------------------------
    public Document toDocument(AvailableProduct product)
    {
        Document document = new Document();

        document.put("product_id", product.getProductId());
        document.put("price", product.getPrice());
        // Sizes are turned into a list of sub-documents, and the read side rebuilds them as
        // AvailableProductSize.
        document.put("sizes", BsonUtils.toDocumentList(product.getSizes()));

        return document;
    }

    //-------------------------------------------------------------------------
    @Override
    public Document toDocument(Object obj)
    {
        // Any object that is not an AvailableProduct fails here with a ClassCastException.
        return toDocument((AvailableProduct)obj);
    }
}
