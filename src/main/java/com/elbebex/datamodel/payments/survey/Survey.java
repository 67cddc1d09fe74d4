/*
 * Mutable bean for a survey: an id, the top of its rating scale and the rating prompt text. The
 * no-argument constructor sets a maximum rating of 5, with the id and prompt left null.
 */
package com.elbebex.datamodel.payments.survey;

public class Survey
{
    private String m_sId;

    private int m_iMaximumRating;

    private String m_sRatingPrompt;

    public Survey()
    {
        this(null, 5, null);
    }

    public Survey(String sId, int iMaximumRating, String sRatingPrompt)
    {
        m_sId = sId;
        m_iMaximumRating = iMaximumRating;
        m_sRatingPrompt = sRatingPrompt;
    }

    public String getId() { return m_sId; }

    public int getMaximumRating() { return m_iMaximumRating; }

    public String getRatingPrompt() { return m_sRatingPrompt; }

    public void setId(String sId) { m_sId = sId; }

    public void setMaximumRating(int iMaximumRating) { m_iMaximumRating = iMaximumRating; }

    public void setRatingPrompt(String sRatingPrompt) { m_sRatingPrompt = sRatingPrompt; }
}
