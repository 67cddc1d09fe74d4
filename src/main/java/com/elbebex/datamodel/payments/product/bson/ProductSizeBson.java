/*
 * Converts a ProductSize to and from a BSON Document with name, price, quantity and
 * quantity_weight. It is the element form for the "sizes" list that ProductBson writes and reads.
 */
package com.elbebex.datamodel.payments.product.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.product.ProductSize;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

//-----------------------------------------------------------------------------
public class ProductSizeBson
    implements ICustomBsonSerializer
{
    //-------------------------------------------------------------------------
    @Override
    public ProductSize fromDocument(Document document)
    {
        // The two-argument constructor sets the quantity to 0 and the weight to 1. Both are
        // replaced right after by the stored values.
        ProductSize size =
            new ProductSize(BsonUtils.getString(document, "name"),
                            BsonUtils.getLong(document, "price"));

        size.setQuantity(BsonUtils.getInteger(document, "quantity"));
        // The stored weight replaces the constructor's default of 1. A document storing 0
        // therefore gives back 0, not 1.
        size.setQuantityWeight(BsonUtils.getInteger(document, "quantity_weight"));

        return size;
    }

    //-------------------------------------------------------------------------
    @Override
    public Class getSupportedClass()
    {
        return ProductSize.class;
    }

    //-------------------------------------------------------------------------
    public Document toDocument(ProductSize size)
    {
        // The name goes in through the constructor and the remaining keys through put, all in one
        // document.
        Document document = new Document("name", size.getName());

        document.put("price", size.getPrice());
        document.put("quantity", size.getQuantity());
        document.put("quantity_weight", size.getQuantityWeight());

        return document;
    }

    //-------------------------------------------------------------------------
    @Override
    public Document toDocument(Object obj)
    {
        // Objects of any other type fail here with a ClassCastException.
        return toDocument((ProductSize)obj);
    }
}
