package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetOrdersForEventRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetOrdersForEventRequest} bson serializer.
 * 
 */
public class GetOrdersForEventRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Any other type fails this cast with ClassCastException.
        return toDocument((GetOrdersForEventRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetOrdersForEventRequest.class;
    }

    /**
     * Arguments go in the order event id, first, count; first and count are both read as integers,
     * so swapping them would not be caught by their types.
     */
    @Override
    public GetOrdersForEventRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetOrdersForEventRequest constructed = new GetOrdersForEventRequest(
                BsonUtils.getString(doc, "event_id"),
                BsonUtils.getInteger(doc, "first"),
                BsonUtils.getInteger(doc, "count"));

        return constructed;
    }
    
    public Document toDocument(GetOrdersForEventRequest input) {
        return new Document(
                "event_id", input.getEventId()).
                   append("first", input.getFirst()).
                   append("count", input.getCount());
    }
}
