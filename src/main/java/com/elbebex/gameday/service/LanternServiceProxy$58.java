/*
 * Submits one survey response. run wraps the stored SurveyResponse in a SubmitSurveyRequest for
 * the static PaymentsServiceProxy.submitSurvey and discards whatever that call returns.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.survey.SurveyResponse;
import com.elbebex.datamodel.payments.web.request.SubmitSurveyRequest;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class LanternServiceProxy$58
    implements Runnable
{

    final LanternServiceProxy proxy;
    final SurveyResponse _response;

    public void run()
    {
        PaymentsServiceProxy.submitSurvey(new SubmitSurveyRequest(_response));
    }

    LanternServiceProxy$58(LanternServiceProxy outer, SurveyResponse response)
    {
        proxy = outer;
        _response = response;
    }
}
