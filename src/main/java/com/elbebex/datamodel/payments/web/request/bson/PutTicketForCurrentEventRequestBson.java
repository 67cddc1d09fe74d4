/*
 * Maps a PutTicketForCurrentEventRequest to and from a flat BSON Document of three strings:
 * "customer_id", "site_id" and "location_id". Values are read by key name. The order of the
 * arguments in fromDocument must match the request's constructor, because all three are strings
 * and a swap would still compile.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.PutTicketForCurrentEventRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutTicketForCurrentEventRequestBson implements ICustomBsonSerializer{
    @Override
    public PutTicketForCurrentEventRequest fromDocument(Document document){
        return new PutTicketForCurrentEventRequest(
            BsonUtils.getString(document, "customer_id"),
            BsonUtils.getString(document, "site_id"),
            BsonUtils.getString(document, "location_id")
        );
    }

    @Override
    public Class getSupportedClass(){
        return PutTicketForCurrentEventRequest.class;
    }

    /**
     * Casts and delegates; other types throw ClassCastException.
     */
    @Override
    public Document toDocument(Object request){
        return toDocument((PutTicketForCurrentEventRequest) request);
    }

    public Document toDocument(PutTicketForCurrentEventRequest request){
        return new Document("customer_id", request.getCustomerId())
            .append("site_id", request.getSiteId())
            .append("location_id", request.getLocationId());
    }
}
