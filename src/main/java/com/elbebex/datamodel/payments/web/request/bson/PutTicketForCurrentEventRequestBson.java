package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.PutTicketForCurrentEventRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Maps PutTicketForCurrentEventRequest to three string keys: customer_id, site_id and location_id.
 */
public class PutTicketForCurrentEventRequestBson implements ICustomBsonSerializer{
    @Override
    public PutTicketForCurrentEventRequest fromDocument(bc document){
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

    @Override
    public bc toDocument(Object request){
        return toDocument((PutTicketForCurrentEventRequest) request);
    }

    /**
     * Every key here must match fromDocument; renaming one on a single side breaks the round trip.
     */
    public bc toDocument(PutTicketForCurrentEventRequest request){
        return new bc("customer_id", request.getCustomerId())
            .a("site_id", request.getSiteId())
            .a("location_id", request.getLocationId());
    }
}
