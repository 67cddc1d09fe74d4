package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.survey.SurveyResponse;
import com.elbebex.datamodel.payments.web.request.SubmitSurveyRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SubmitSurveyRequestBson implements ICustomBsonSerializer{
    @Override
    public SubmitSurveyRequest fromDocument(Document document){
        return new SubmitSurveyRequest(
            BsonUtils.getDocument(document, "survey_response", SurveyResponse.class)
        );
    }

    @Override
    public Class getSupportedClass(){
        return SubmitSurveyRequest.class;
    }

    /**
     * Casts before delegating, so a call with any other request type fails with
     * ClassCastException.
     */
    @Override
    public Document toDocument(Object request){
        return toDocument((SubmitSurveyRequest) request);
    }

    public Document toDocument(SubmitSurveyRequest request){
        return new Document("survey_response", BsonSerializer.toDocument(request.getSurveyResponse()));
    }
}
