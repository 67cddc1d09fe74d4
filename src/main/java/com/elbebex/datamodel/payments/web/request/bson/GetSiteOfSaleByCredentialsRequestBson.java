package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetSiteOfSaleByCredentialsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetSiteOfSaleByCredentialsRequest} bson serializer.
 * 
 */
public class GetSiteOfSaleByCredentialsRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Any other type fails here with ClassCastException.
        return toDocument((GetSiteOfSaleByCredentialsRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetSiteOfSaleByCredentialsRequest.class;
    }

    /**
     * Builds the request with the username first and the password second, each read from the key
     * of the same name.
     */
    @Override
    public GetSiteOfSaleByCredentialsRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetSiteOfSaleByCredentialsRequest constructed = new GetSiteOfSaleByCredentialsRequest(
                BsonUtils.getString(doc, "username"),
                BsonUtils.getString(doc, "password"));
        
        return constructed;
    }
    
    public Document toDocument(GetSiteOfSaleByCredentialsRequest input) {
        return new Document(
                "username", input.getUsername()).
                    append("password", input.getPassword());
    }
}
