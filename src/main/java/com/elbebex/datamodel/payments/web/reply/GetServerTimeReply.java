/*
 * Carries a time in milliseconds since the epoch, which setTime can overwrite.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Date;

public class GetServerTimeReply
{
    private long m_lTime;
    
    /**
     * Captures the current clock when the reply is built, not when it is read.
     */
    public GetServerTimeReply()
    {
        this(new Date().getTime());
    }
    
    public GetServerTimeReply(long lTime)
    {
        m_lTime = lTime;
    }
    
    public long getTime()
    {
        return m_lTime;
    }
    
    public void setTime(long lTime)
    {
        m_lTime = lTime;
    }
}
