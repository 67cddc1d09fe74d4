/*
 * Converts a ProductOflAssignment to and from a BSON Document. The assignment links a product id,
 * a site-of-sale id and an order-fulfillment-location id, keyed by a Mongo "_id". Both directions
 * use the same four keys, so reading back a written document restores all four values.
 */
package com.elbebex.datamodel.payments.product.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.product.ProductOflAssignment;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

//-----------------------------------------------------------------------------
public class ProductOflAssignmentBson
    implements ICustomBsonSerializer
{
    //-------------------------------------------------------------------------
    @Override
    public ProductOflAssignment fromDocument(Document document)
    {
        // The arguments follow the constructor's order: id, product, site of sale, then
        // fulfillment location. Every one is a String, so swapping two would still compile and
        // would silently mix up the links.
        return new ProductOflAssignment(BsonUtils.getId(document),
                                        BsonUtils.getString(document, "product_id"),
                                        BsonUtils.getString(document, "site_of_sale_id"),
                                        BsonUtils.getString(document, "order_fulfillment_location_id"));
    }

    //-------------------------------------------------------------------------
    @Override
    public Class getSupportedClass()
    {
        return ProductOflAssignment.class;
    }

    //-------------------------------------------------------------------------
    public Document toDocument(ProductOflAssignment assignment)
    {
        // The assignment id is placed under "_id", which is where BsonUtils.getId reads it on the
        // way back.
        Document document = new Document("_id", assignment.getId());

        document.put("product_id", assignment.getProductId());
        document.put("site_of_sale_id", assignment.getSiteOfSaleId());
        document.put("order_fulfillment_location_id", assignment.getOrderFulfillmentLocationId());

        return document;
    }

    //-------------------------------------------------------------------------
    @Override
    public Document toDocument(Object obj)
    {
        // The cast fails with a ClassCastException for any other type.
        return toDocument((ProductOflAssignment)obj);
    }
}
