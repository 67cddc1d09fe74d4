/*
 * Converts a GetOrdersRecommendedForOrderFulfillmentLocationRequest to and from a BSON Document
 * with a string under order_fulfillment_location_id and a collection of OrderType values under
 * order_types. Writing turns the order types into an array through BsonUtils.toEnumArray, and
 * reading rebuilds them as an enum set through BsonUtils.getEnumSet given the OrderType class, so
 * those two helpers must agree on how each constant is stored.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Order.OrderType;
import com.elbebex.datamodel.payments.web.request.GetOrdersRecommendedForOrderFulfillmentLocationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetOrdersRecommendedForOrderFulfillmentLocationRequest} bson serializer.
 * 
 */
public class GetOrdersRecommendedForOrderFulfillmentLocationRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Objects of other types fail here with ClassCastException.
        return toDocument((GetOrdersRecommendedForOrderFulfillmentLocationRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetOrdersRecommendedForOrderFulfillmentLocationRequest.class;
    }

    /**
     * The constructor takes the location id first and the set of order types second.
     */
    @Override
    public GetOrdersRecommendedForOrderFulfillmentLocationRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetOrdersRecommendedForOrderFulfillmentLocationRequest constructed =
                new GetOrdersRecommendedForOrderFulfillmentLocationRequest(
                        BsonUtils.getString(doc, "order_fulfillment_location_id"),
                        BsonUtils.getEnumSet(doc, "order_types", OrderType.class));
        
        return constructed;
    }
    
    public Document toDocument(GetOrdersRecommendedForOrderFulfillmentLocationRequest input) {
        return new Document(
                "order_fulfillment_location_id",
                input.getOrderFulfillmentLocationId()).
                    append("order_types",
                        BsonUtils.toEnumArray(input.getOrderTypes()));
    }
}
