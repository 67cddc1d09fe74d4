package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.request.PutSiteOfSaleRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutSiteOfSaleRequestBson implements ICustomBsonSerializer{
    @Override
    public PutSiteOfSaleRequest fromDocument(Document document){
        SiteOfSale site = BsonUtils.getDocument(document, "site", SiteOfSale.class);
        return new PutSiteOfSaleRequest(site);
    }

    @Override
    public Class getSupportedClass(){
        return PutSiteOfSaleRequest.class;
    }

    /**
     * Casts and delegates; other types throw ClassCastException.
     */
    @Override
    public Document toDocument(Object request){
        return toDocument((PutSiteOfSaleRequest) request);
    }

    public Document toDocument(PutSiteOfSaleRequest request){
        return new Document("site", BsonSerializer.toDocument(request.getSite()));
    }
}
