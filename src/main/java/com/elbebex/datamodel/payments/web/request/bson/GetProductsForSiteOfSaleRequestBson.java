package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetProductsForSiteOfSaleRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetProductsForSiteOfSaleRequest} bson serializer.
 * 
 */
public class GetProductsForSiteOfSaleRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Any other type fails this cast with ClassCastException.
        return toDocument((GetProductsForSiteOfSaleRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetProductsForSiteOfSaleRequest.class;
    }

    @Override
    public GetProductsForSiteOfSaleRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetProductsForSiteOfSaleRequest constructed = new GetProductsForSiteOfSaleRequest(
                BsonUtils.getString(doc, "site_id"));
        
        return constructed;
    }
    
    public Document toDocument(GetProductsForSiteOfSaleRequest input) {
        return new Document(
                "site_id", input.getSiteId());
    }
}
