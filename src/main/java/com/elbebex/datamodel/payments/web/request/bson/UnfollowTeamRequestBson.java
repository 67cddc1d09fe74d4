package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.UnfollowTeamRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Maps UnfollowTeamRequest to the customer_id and team_id strings in both directions.
 */
public class UnfollowTeamRequestBson implements ICustomBsonSerializer{
    @Override
    public UnfollowTeamRequest fromDocument(bc document){
        return new UnfollowTeamRequest(
            BsonUtils.getString(document, "customer_id"),
            BsonUtils.getString(document, "team_id")
        );
    }

    @Override
    public Class getSupportedClass(){
        return UnfollowTeamRequest.class;
    }

    @Override
    public bc toDocument(Object request){
        return toDocument((UnfollowTeamRequest) request);
    }

    /**
     * Keys must match those fromDocument reads; a null request throws NullPointerException here.
     */
    public bc toDocument(UnfollowTeamRequest request){
        return new bc("customer_id", request.getCustomerId())
            .a("team_id", request.getTeamId());
    }
}
