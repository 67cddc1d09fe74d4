/*
 * Maps an UnfollowTeamRequest to and from a flat BSON Document with the string keys "customer_id"
 * and "team_id", named the same on read and write.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.UnfollowTeamRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class UnfollowTeamRequestBson implements ICustomBsonSerializer{
    @Override
    public UnfollowTeamRequest fromDocument(Document document){
        // Both arguments are strings, so their order must follow the UnfollowTeamRequest
        // constructor; a swap compiles but mixes up the ids.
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
    public Document toDocument(Object request){
        return toDocument((UnfollowTeamRequest) request);
    }

    public Document toDocument(UnfollowTeamRequest request){
        return new Document("customer_id", request.getCustomerId())
            .append("team_id", request.getTeamId());
    }
}
