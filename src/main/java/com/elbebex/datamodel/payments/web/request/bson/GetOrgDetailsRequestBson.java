package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetOrgDetailsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetOrgDetailsRequest} bson serializer.
 * 
 */
public class GetOrgDetailsRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Any other type fails the cast with ClassCastException.
        return toDocument((GetOrgDetailsRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetOrgDetailsRequest.class;
    }

    @Override
    public GetOrgDetailsRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetOrgDetailsRequest constructed = new GetOrgDetailsRequest(
                BsonUtils.getString(doc, "org_id"));
        
        return constructed;
    }
    
    public Document toDocument(GetOrgDetailsRequest input) {
        return new Document(
                "org_id", input.getOrgId());
    }
}
