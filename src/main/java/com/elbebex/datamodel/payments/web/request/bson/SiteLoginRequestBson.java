/*
 * Maps a SiteLoginRequest to and from a flat BSON Document with the string keys "site_id" and
 * "password", using the same names on read and write.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.SiteLoginRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SiteLoginRequestBson implements ICustomBsonSerializer{
    /**
     * Both values are strings, so their order must follow the SiteLoginRequest constructor.
     */
    @Override
    public SiteLoginRequest fromDocument(Document document){
        return new SiteLoginRequest(
            BsonUtils.getString(document, "site_id"),
            BsonUtils.getString(document, "password")
        );
    }

    @Override
    public Class getSupportedClass(){
        return SiteLoginRequest.class;
    }

    /**
     * Casts before delegating, so any other request type fails with ClassCastException.
     */
    @Override
    public Document toDocument(Object request){
        return toDocument((SiteLoginRequest) request);
    }

    public Document toDocument(SiteLoginRequest request){
        return new Document("site_id", request.getSiteId())
            .append("password", request.getPassword());
    }
}
