/*
 * Wraps one survey response, assigned once at construction and returned as is by
 * getSurveyResponse.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.survey.SurveyResponse;

public class SubmitSurveyRequest {
    private final SurveyResponse m_surveyResponse;

    public SubmitSurveyRequest(SurveyResponse surveyResponse) {
        m_surveyResponse = surveyResponse;
    }

    public SurveyResponse getSurveyResponse() {
        return m_surveyResponse;
    }
}
