/*
 * Mutable bean for one survey answer, linking a survey id to an order, a site and a fulfillment
 * location. It carries the rating, the scale maximum, a free-text comment and the submission time.
 * There is only the implicit no-argument constructor, so fields start as null or zero until
 * setters fill them, as SurveyResponseBson does on read.
 */
package com.elbebex.datamodel.payments.survey;

import java.util.Date;

public class SurveyResponse
{
    private String m_sId;

    private String m_sSurveyId;

    private String m_sOrderId;

    private String m_sSiteId;

    private String m_sOrderFulfillmentLocationId;

    private int m_iRating;

    /**
     * Kept on the response itself, so a rating such as 4 with maximum 5 stays readable as 4 of 5
     * without consulting the Survey object.
     */
    private int m_iMaximumRating;

    private String m_sComment;

    private Date m_dtSubmitted;

    public String getComment() { return m_sComment; }

    public String getId() { return m_sId; }

    public int getMaximumRating() { return m_iMaximumRating; }

    public String getOrderFulfillmentLocationId() { return m_sOrderFulfillmentLocationId; }

    public String getOrderId() { return m_sOrderId; }

    public int getRating() { return m_iRating; }

    public String getSiteId() { return m_sSiteId; }

    /**
     * SurveyResponseBson writes this value as a long under the submitted_time key.
     */
    public Date getSubmittedTime() { return m_dtSubmitted; }

    public String getSurveyId() { return m_sSurveyId; }

    public void setComment(String sComment) { m_sComment = sComment; }

    public void setId(String sId) { m_sId = sId; }

    public void setMaximumRating(int iMaximumRating) { m_iMaximumRating = iMaximumRating; }

    public void setOrderFulfillmentLocationId(String sOrderFulfillmentLocationId)
    {
        m_sOrderFulfillmentLocationId = sOrderFulfillmentLocationId;
    }

    public void setOrderId(String sOrderId) { m_sOrderId = sOrderId; }

    public void setRating(int iRating) { m_iRating = iRating; }
    
    public void setSiteId(String sSiteId) { m_sSiteId = sSiteId; }

    public void setSubmittedTime(Date dtSubmitted) { m_dtSubmitted = dtSubmitted; }

    public void setSurveyId(String sSurveyId) { m_sSurveyId = sSurveyId; }
}
