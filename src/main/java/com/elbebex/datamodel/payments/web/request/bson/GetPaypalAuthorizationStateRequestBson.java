/*
 * Converts a GetPaypalAuthorizationStateRequest to and from a BSON Document with two strings,
 * org_id and customer_id. The org id is written from getOrganizationId but stored under the
 * shorter key org_id, which fromDocument reads back as the constructor's first argument, ahead of
 * the customer id.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetPaypalAuthorizationStateRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetPaypalAuthorizationStateRequest} bson serializer.
 * 
 */
public class GetPaypalAuthorizationStateRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // A mismatched object fails here with ClassCastException.
        return toDocument((GetPaypalAuthorizationStateRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetPaypalAuthorizationStateRequest.class;
    }

    @Override
    public GetPaypalAuthorizationStateRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetPaypalAuthorizationStateRequest constructed = new GetPaypalAuthorizationStateRequest(
                BsonUtils.getString(doc, "org_id"),
                BsonUtils.getString(doc, "customer_id"));
        
        return constructed;
    }
    
    public Document toDocument(GetPaypalAuthorizationStateRequest input) {
        return new Document(
                "org_id", input.getOrganizationId() ).
                   append( "customer_id", input.getCustomerId()  ) ;
    }
}
