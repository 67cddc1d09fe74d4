package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetNextEventForSiteRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetNextEventForSiteRequest} bson serializer.
 * 
 */
public class GetNextEventForSiteRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // A mismatched object fails the cast with ClassCastException.
        return toDocument((GetNextEventForSiteRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetNextEventForSiteRequest.class;
    }

    @Override
    public GetNextEventForSiteRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetNextEventForSiteRequest constructed = new GetNextEventForSiteRequest(
                BsonUtils.getString(doc, "site_id"));

        return constructed;
    }
    
    public Document toDocument(GetNextEventForSiteRequest input) {
        return new Document(
                "site_id", input.getSiteId());
    }
}
