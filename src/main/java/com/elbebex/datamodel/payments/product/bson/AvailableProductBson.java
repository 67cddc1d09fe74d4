package com.elbebex.datamodel.payments.product.bson;

import a.b.bc;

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
    public AvailableProduct fromDocument(bc document)
    {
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
    public bc toDocument(AvailableProduct product)
    {
        bc document = new bc();

        document.b("product_id", product.getProductId());
        document.b("price", product.getPrice());
        document.b("sizes", BsonUtils.toDocumentList(product.getSizes()));

        return document;
    }

    //-------------------------------------------------------------------------
    @Override
    public bc toDocument(Object obj)
    {
        // The cast throws ClassCastException for anything that is not an AvailableProduct. A null
        // passes the cast and then fails on the first getter.
        return toDocument((AvailableProduct)obj);
    }
}
