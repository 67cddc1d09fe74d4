/*
 * Converts a GetOrderByOrderNumberRequest to and from a BSON Document holding the order number
 * under order_number. Writing stores whatever getOrderNumber returns, and reading fetches it with
 * BsonUtils.getLong, so the value is read back as a long rather than a string.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetOrderByOrderNumberRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetOrderByOrderNumberRequest} bson serializer.
 * 
 */
public class GetOrderByOrderNumberRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Any other type fails this cast with ClassCastException.
        return toDocument((GetOrderByOrderNumberRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetOrderByOrderNumberRequest.class;
    }

    @Override
    public GetOrderByOrderNumberRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetOrderByOrderNumberRequest constructed = new GetOrderByOrderNumberRequest(
                BsonUtils.getLong(doc, "order_number"));

        return constructed;
    }
    
    public Document toDocument(GetOrderByOrderNumberRequest input) {
        return new Document(
                "order_number", input.getOrderNumber());
    }
}
