package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetOrdersForCustomerAtSiteRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetOrdersForCustomerAtSiteRequest} bson serializer.
 * 
 */
public class GetOrdersForCustomerAtSiteRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // A mismatched object fails here with ClassCastException.
        return toDocument((GetOrdersForCustomerAtSiteRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetOrdersForCustomerAtSiteRequest.class;
    }

    /**
     * The constructor receives the customer id first and the site id second.
     */
    @Override
    public GetOrdersForCustomerAtSiteRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetOrdersForCustomerAtSiteRequest constructed = new GetOrdersForCustomerAtSiteRequest(
                BsonUtils.getString(doc, "customer_id"),
                BsonUtils.getString(doc, "site_id"));

        return constructed;
    }
    
    public Document toDocument(GetOrdersForCustomerAtSiteRequest input) {
        return new Document(
                "customer_id", input.getCustomerId()).
                   append("site_id", input.getSiteId());
    }
}
