package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetReceiptRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetReceiptRequest} bson serializer.
 * 
 */
public class GetReceiptRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Other object types fail here with ClassCastException.
        return toDocument((GetReceiptRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetReceiptRequest.class;
    }

    @Override
    public GetReceiptRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetReceiptRequest constructed = new GetReceiptRequest(
                BsonUtils.getString(doc, "order_id"));
        
        return constructed;
    }
    
    public Document toDocument(GetReceiptRequest input) {
        return new Document(
                "order_id", input.getOrderId());
    }
}
