/*
 * Holds a sponsor list fixed at construction.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.sponsor.Sponsorship;

import java.util.List;

public class GetSponsorsForEventReply
{
    private final List m_listSponsors;
    
    public GetSponsorsForEventReply(List sponsors)
    {
        m_listSponsors = sponsors;
    }

    /**
     * The raw list is returned as List<Sponsorship> without a check, so a wrong element fails only
     * when it is read.
     */
    public List<Sponsorship> getSponsors()
    {
        return m_listSponsors; 
    }
}
