/*
 * Holds a single long count for a reply; it starts at zero when built without an argument and can
 * be replaced through setCount.
 */
package com.elbebex.datamodel.reply;

public class BasicCountReply {

    private long m_lCount;

    public BasicCountReply() {
        m_lCount = 0L;
    }

    public BasicCountReply(long lCount) {
        m_lCount = lCount;
    }

    public long getCount() { return m_lCount; }
    public void setCount(long lCount) { m_lCount = lCount; }
}
