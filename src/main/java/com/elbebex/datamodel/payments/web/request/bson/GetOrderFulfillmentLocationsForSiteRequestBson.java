package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetOrderFulfillmentLocationsForSiteRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetOrderFulfillmentLocationsForSiteRequest} bson serializer.
 * 
 */
public class GetOrderFulfillmentLocationsForSiteRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // A wrong object type fails the cast with ClassCastException.
        return toDocument((GetOrderFulfillmentLocationsForSiteRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetOrderFulfillmentLocationsForSiteRequest.class;
    }

    @Override
    public GetOrderFulfillmentLocationsForSiteRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetOrderFulfillmentLocationsForSiteRequest constructed = new GetOrderFulfillmentLocationsForSiteRequest(
                BsonUtils.getString(doc, "site_id"));

        return constructed;
    }
    
    public Document toDocument(GetOrderFulfillmentLocationsForSiteRequest input) {
        return new Document(
                "site_id", input.getSiteId());
    }
}
