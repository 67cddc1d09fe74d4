package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.request.PutSiteOfSaleRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Reads and writes PutSiteOfSaleRequest as a document with one nested entry under the key site.
 */
public class PutSiteOfSaleRequestBson implements ICustomBsonSerializer{
    @Override
    public PutSiteOfSaleRequest fromDocument(bc document){
        SiteOfSale site = BsonUtils.getDocument(document, "site", SiteOfSale.class);
        return new PutSiteOfSaleRequest(site);
    }

    @Override
    public Class getSupportedClass(){
        return PutSiteOfSaleRequest.class;
    }

    @Override
    public bc toDocument(Object request){
        return toDocument((PutSiteOfSaleRequest) request);
    }

    /**
     * The key must stay the one fromDocument reads with getDocument as SiteOfSale.
     */
    public bc toDocument(PutSiteOfSaleRequest request){
        return new bc("site", BsonSerializer.toDocument(request.getSite()));
    }
}
