/*
 * Holds an untyped list of sites fixed at construction and returns it unchanged from getSites.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetPotentialGroupSitesReply
{
    private final List m_listSites;
    
    public GetPotentialGroupSitesReply(List sites)
    {
        m_listSites = sites;
    }

    public List getSites()
    {
        return m_listSites;
    }
}
