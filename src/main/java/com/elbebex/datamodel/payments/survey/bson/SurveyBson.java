/*
 * Converts Survey objects to and from BSON Documents. The survey id is kept in _id, and the rating
 * maximum and prompt each get their own named field. Reading builds the Survey in one step through
 * its full constructor, not through setters.
 */
package com.elbebex.datamodel.payments.survey.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.survey.Survey;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SurveyBson implements ICustomBsonSerializer
{
    private static final String FIELD_MAXIMUM_RATING = "maximum_rating";

    private static final String FIELD_RATING_PROMPT = "rating_prompt";

    public SurveyBson() { }

    @Override
    public Survey fromDocument(Document doc)
    {
        return new Survey(
            BsonUtils.getId(doc),
            BsonUtils.getInteger(doc, FIELD_MAXIMUM_RATING),
            BsonUtils.getString(doc, FIELD_RATING_PROMPT));
    }

    @Override
    public Class getSupportedClass() { return Survey.class; }

    public Document toDocument(Survey survey)
    {
        // Writer and reader use the same three keys, so a Survey's id, maximum and prompt map back
        // to the same fields on read.
        return new Document("_id", survey.getId()).
            append(FIELD_MAXIMUM_RATING, survey.getMaximumRating()).
            append(FIELD_RATING_PROMPT, survey.getRatingPrompt());
    }

    @Override
    public Document toDocument(Object obj)
    {
        // Untyped overload required by the interface; it casts and delegates, so a non-Survey
        // argument throws ClassCastException.
        return toDocument((Survey)obj);
    }
}
