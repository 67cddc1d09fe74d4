package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.SiteLoginRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Maps SiteLoginRequest to the site_id and password strings in both directions.
 */
public class SiteLoginRequestBson implements ICustomBsonSerializer{
    @Override
    public SiteLoginRequest fromDocument(bc document){
        return new SiteLoginRequest(
            BsonUtils.getString(document, "site_id"),
            BsonUtils.getString(document, "password")
        );
    }

    @Override
    public Class getSupportedClass(){
        return SiteLoginRequest.class;
    }

    @Override
    public bc toDocument(Object request){
        return toDocument((SiteLoginRequest) request);
    }

    /**
     * Keys must match those read in fromDocument; a null request throws NullPointerException here.
     */
    public bc toDocument(SiteLoginRequest request){
        return new bc("site_id", request.getSiteId())
            .a("password", request.getPassword());
    }
}
