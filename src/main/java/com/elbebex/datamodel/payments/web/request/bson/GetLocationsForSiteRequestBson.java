package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetLocationsForSiteRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetLocationsForSiteRequest} bson serializer.
 * 
 */
public class GetLocationsForSiteRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Any object of another type fails here with ClassCastException before a field is read.
        return toDocument((GetLocationsForSiteRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetLocationsForSiteRequest.class;
    }

    @Override
    public GetLocationsForSiteRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetLocationsForSiteRequest constructed = new GetLocationsForSiteRequest(
                BsonUtils.getString(doc, "site_id"));
        
        return constructed;
    }
    
    public Document toDocument(GetLocationsForSiteRequest input) {
        return new Document(
                "site_id", input.getSiteId());
    }
}
