/*
 * Maps AvailableProductSize to a two-key BSON Document (name, price) and back. It is the element
 * form that AvailableProductBson writes and reads in its "sizes" list.
 */
package com.elbebex.datamodel.payments.product.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.product.AvailableProductSize;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

//-----------------------------------------------------------------------------
public class AvailableProductSizeBson
    implements ICustomBsonSerializer
{
    //-------------------------------------------------------------------------
    @Override
    public AvailableProductSize fromDocument(Document document)
    {
        // The only values used are name and price. Any other key in the document is ignored.
        return new AvailableProductSize(
            BsonUtils.getString(document, "name"),
            BsonUtils.getLong(document, "price"));
    }

    //-------------------------------------------------------------------------
    @Override
    public Class getSupportedClass()
    {
        return AvailableProductSize.class;
    }

    //-------------------------------------------------------------------------
    public Document toDocument(AvailableProductSize size)
    {
        // Document.append returns the same document, so the chain builds one document with both
        // keys.
        return new Document(
            "name", size.getName()).
            append("price", size.getPrice());
    }

    //-------------------------------------------------------------------------
    @Override
    public Document toDocument(Object obj)
    {
        // The cast fails with a ClassCastException for any other type.
        return toDocument((AvailableProductSize)obj);
    }
}
