package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetRestrictionsForOrganizationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetRestrictionsForOrganizationRequest} bson serializer.
 * 
 */
public class GetRestrictionsForOrganizationRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // An object of any other type throws ClassCastException here.
        return toDocument((GetRestrictionsForOrganizationRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetRestrictionsForOrganizationRequest.class;
    }

    @Override
    public GetRestrictionsForOrganizationRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetRestrictionsForOrganizationRequest constructed = new GetRestrictionsForOrganizationRequest(
                BsonUtils.getString(doc, "org_id"));
        
        return constructed;
    }
    
    public Document toDocument(GetRestrictionsForOrganizationRequest input) {
        return new Document(
                "org_id", input.getOrgId());
    }
}
