/*
 * Holds a set of geofence grid points with the time they were built, and decides whether that set
 * is still fresh.
 */
package com.elbebex.gameday.config;

import com.elbebex.util.CollectionUtils;

import java.util.Date;
import java.util.Set;

public class GeofenceConfig
{
    private Set     m_setGridPoints = null;
    private Date    m_dtLastCreated = null;

    public Set getGridPoints() { return (m_setGridPoints); }
    public Date getLastCreated() { return (m_dtLastCreated); }

    /**
     * True only when the set is non-empty, the creation time is set, and fewer than 3,600,000 ms
     * have passed; built 59 minutes ago gives 3,540,000 ms, so current, while exactly 60 minutes
     * is stale.
     */
    public boolean isCurrent() {
        boolean fResult = ((!CollectionUtils.isEmpty(getGridPoints())) && (getLastCreated() != null));
        if (fResult) {
            Date dtNow  = new Date();
            long lDur   = (dtNow.getTime() - getLastCreated().getTime());
            fResult     = (lDur < (1000 * 60 * 60));    // 1 hour
        }
        return (fResult);
    }

    public void setGridPoints(Set setGridPoints) { m_setGridPoints = setGridPoints; }
    public void setLastCreated(Date dtLastCreated) { m_dtLastCreated = dtLastCreated; }
}
