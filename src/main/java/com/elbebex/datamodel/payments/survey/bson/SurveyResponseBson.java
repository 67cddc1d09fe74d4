package com.elbebex.datamodel.payments.survey.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.survey.SurveyResponse;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SurveyResponseBson implements ICustomBsonSerializer
{
    private static final String FIELD_SURVEY_ID = "survey_id";

    private static final String FIELD_ORDER_ID = "order_id";

    private static final String FIELD_SITE_ID = "site_id";

    private static final String FIELD_ORDER_FULFILLMENT_LOCATION_ID = "order_fulfillment_location_id";

    private static final String FIELD_RATING = "rating";

    private static final String FIELD_MAXIMUM_RATING = "maximum_rating";

    private static final String FIELD_COMMENT = "comment";

    /**
     * The stored key is submitted_time; the constant's name refers to the long value written under
     * it.
     */
    private static final String FIELD_SUBMITTED_TIME_MILLIS = "submitted_time";

    public SurveyResponseBson() { }

    @Override
    public SurveyResponse fromDocument(Document doc)
    {
        SurveyResponse surveyResponse = new SurveyResponse();
        surveyResponse.setId(BsonUtils.getId(doc));
        surveyResponse.setSurveyId(BsonUtils.getString(doc, FIELD_SURVEY_ID));
        surveyResponse.setOrderId(BsonUtils.getString(doc, FIELD_ORDER_ID));
        surveyResponse.setSiteId(BsonUtils.getString(doc, FIELD_SITE_ID));
        surveyResponse.setOrderFulfillmentLocationId(BsonUtils.getString(doc, FIELD_ORDER_FULFILLMENT_LOCATION_ID));
        // Rating and maximum go into int setters, so both must come back as numbers; for example,
        // a stored rating of 4 and maximum of 5 restore a 4-of-5 response.
        surveyResponse.setRating(BsonUtils.getInteger(doc, FIELD_RATING));
        surveyResponse.setMaximumRating(BsonUtils.getInteger(doc, FIELD_MAXIMUM_RATING));
        surveyResponse.setComment(BsonUtils.getString(doc, FIELD_COMMENT));
        surveyResponse.setSubmittedTime(BsonUtils.getDate(doc, FIELD_SUBMITTED_TIME_MILLIS));
        return surveyResponse;
    }

    @Override
    public Class getSupportedClass() { return SurveyResponse.class; }

    public Document toDocument(SurveyResponse surveyResponse)
    {
        Document doc = new Document("_id", surveyResponse.getId());
        doc.put(FIELD_SURVEY_ID, surveyResponse.getSurveyId());
        doc.put(FIELD_ORDER_ID, surveyResponse.getOrderId());
        doc.put(FIELD_SITE_ID, surveyResponse.getSiteId());
        doc.put(FIELD_ORDER_FULFILLMENT_LOCATION_ID, surveyResponse.getOrderFulfillmentLocationId());
        doc.put(FIELD_RATING, surveyResponse.getRating());
        doc.put(FIELD_MAXIMUM_RATING, surveyResponse.getMaximumRating());
        doc.put(FIELD_COMMENT, surveyResponse.getComment());
        // The Date is converted to a long with BsonUtils.toLong before storing, because the reader
        // expects that form under this key.
        doc.put(FIELD_SUBMITTED_TIME_MILLIS, BsonUtils.toLong(surveyResponse.getSubmittedTime()));
        return doc;
    }

    @Override
    public Document toDocument(Object obj)
    {
        // Untyped overload required by the interface; it casts and delegates, so an argument of
        // another type throws ClassCastException.
        return toDocument((SurveyResponse)obj);
    }
}
