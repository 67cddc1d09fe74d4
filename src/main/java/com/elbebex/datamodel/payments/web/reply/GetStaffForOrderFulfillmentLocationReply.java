/*
 * Wraps a raw collection of staff set once in the constructor; getStaff returns it unchanged,
 * without copying it or checking its elements.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Collection;

public class GetStaffForOrderFulfillmentLocationReply
{
    private final Collection m_collStaff;
    
    public GetStaffForOrderFulfillmentLocationReply(Collection staff)
    {
        m_collStaff = staff;
    }

    public Collection getStaff()
    {
        return m_collStaff;
    }
}
