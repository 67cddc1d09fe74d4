package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetPrivacyPromptRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetPrivacyPromptRequest} bson serializer.
 * 
 */
public class GetPrivacyPromptRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Objects of other types fail with ClassCastException.
        return toDocument((GetPrivacyPromptRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetPrivacyPromptRequest.class;
    }

    @Override
    public GetPrivacyPromptRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetPrivacyPromptRequest constructed = new GetPrivacyPromptRequest(
                BsonUtils.getString(doc, "org_id"));
        
        return constructed;
    }
    
    public Document toDocument(GetPrivacyPromptRequest input) {
        return new Document(
                "org_id", input.getOrgId());
    }
}
