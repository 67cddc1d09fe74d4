/*
 * Wraps a raw collection of restrictions set once at construction; getRestrictions returns it
 * without copying it or checking its elements.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Collection;

public class GetRestrictionsForOrganizationReply
{
    private final Collection m_collRestrictions;
    
    public GetRestrictionsForOrganizationReply(Collection restrictions)
    {
        m_collRestrictions = restrictions;
    }

    public Collection getRestrictions()
    {
        return m_collRestrictions;
    }
}
