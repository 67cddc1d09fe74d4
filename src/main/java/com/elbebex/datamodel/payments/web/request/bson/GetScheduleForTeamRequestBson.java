package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetScheduleForTeamRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetScheduleForTeamRequest} bson serializer.
 * 
 */
public class GetScheduleForTeamRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // A mismatched object fails this cast with ClassCastException.
        return toDocument((GetScheduleForTeamRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetScheduleForTeamRequest.class;
    }

    /**
     * The constructor takes the team id first and the customer id second.
     */
    @Override
    public GetScheduleForTeamRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetScheduleForTeamRequest constructed = new GetScheduleForTeamRequest(
                BsonUtils.getString(doc, "team_id"),
                BsonUtils.getString(doc, "customer_id"));
        
        return constructed;
    }
    
    public Document toDocument(GetScheduleForTeamRequest input) {
        return new Document(
                "team_id", input.getTeamId()).
                append("customer_id", input.getCustomerId());
    }
}
