package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetNextEventForTeamRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetNextEventForTeamRequest} bson serializer.
 * 
 */
public class GetNextEventForTeamRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Passing any other type throws ClassCastException here.
        return toDocument((GetNextEventForTeamRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetNextEventForTeamRequest.class;
    }

    @Override
    public GetNextEventForTeamRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetNextEventForTeamRequest constructed = new GetNextEventForTeamRequest(
                BsonUtils.getString(doc, "team_id"));

        return constructed;
    }
    
    public Document toDocument(GetNextEventForTeamRequest input) {
        return new Document(
                "team_id", input.getTeamId());
    }
}
