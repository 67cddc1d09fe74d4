/*
 * Holds an event's schedule (event, activity and sales windows), its team ids, and its
 * organization and site ids. getFingerprint reduces an event to a date string followed by its team
 * ids, so events can be matched on that key. getOpponentId picks the other team from the id list.
 * isSalesTerminated checks the sales window against the current clock. All other members only
 * store and return fields.
 */
package com.elbebex.datamodel.payments;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.fingerprint.IFingerprintable;
import com.elbebex.util.id.Identifiable;

import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class Event extends Identifiable implements IFingerprintable
{
    private Date m_dtActivityEnd;
    private Date m_dtActivityStart;
    private Date m_dtEventEnd;
    private Date m_dtEventStart;
    /**
     * Raw list whose elements are read as Strings by getFingerprint and getOpponentId; it may be
     * null, which both of those methods treat as empty.
     */
    private List m_listTeamIds;
    /**
     * Held here rather than in the parent, because getId and setId are overridden to use this
     * field.
     */
    private String m_sId;
    private String m_sName;
    private Date m_dtSalesEnd;
    private Date m_dtSalesStart;
    private String m_sOrgId;
    private String m_sSiteId;


    public Date getActivityEnd()
    {
        return m_dtActivityEnd;
    }


    public Date getActivityStart()
    {
        return m_dtActivityStart;
    }


    public Date getEventEnd()
    {
        return m_dtEventEnd;
    }


    public Date getEventStart()
    {
        return m_dtEventStart;
    }


    @Override
    public String getFingerprint()
    {
        // The key is the formatted date immediately followed by the team ids with no separator,
        // for example the date plus "AB" for teams A and B; an event with no teams yields the date
        // alone.
        final StringBuilder sb = new StringBuilder();

        // Event start shifted back six hours, formatted as a Central time date
        sb.append(DateUtils.format(TimeZone.getTimeZone("America/Chicago"), DateUtils.addHours(getEventStart(), -6), "MM/dd/yyyy"));

        if ( !CollectionUtils.isEmpty(getTeamIds()))
        {
            // Going through a set means a repeated team id is appended only once, and the append
            // order is whatever order that set iterates in.
            for ( final String teamId : (Set<String>) CollectionUtils.asSet(getTeamIds()) )
            {
                sb.append(teamId);
            }
        }

        return sb.toString();
    }


    @Override
    public String getId()
    {
        return m_sId;
    }


    public String getName()
    {
        return m_sName;
    }


    /**
     * Returns the first id in list order that differs from teamId. With teams [X, Y], passing X
     * gives Y, while passing Z gives X because X is first and differs. When the list is null,
     * empty, or holds only teamId, the result is the empty string.
     */
    public String getOpponentId( final String teamId )
    {
        for ( final String id : (List<String>) CollectionUtils.makeNotNull(m_listTeamIds) )
        {
            if ( !NullSafeUtils.isEqual(id, teamId))
            {
                return id;
            }
        }

        return "";
    }


    public String getOrgId()
    {
        return m_sOrgId;
    }


    public Date getSalesEnd()
    {
        return m_dtSalesEnd;
    }


    public Date getSalesStart()
    {
        return m_dtSalesStart;
    }


    public String getSiteId()
    {
        return m_sSiteId;
    }


    public List getTeamIds()
    {
        return m_listTeamIds;
    }


    /**
     * A missing bound leaves that side of the window open. If sales start later than now, or ended
     * before now, this is true; with both dates null it is always false.
     */
    public boolean isSalesTerminated()
    {
        final Date now = new Date();
        return (getSalesStart() != null && getSalesStart().after( now ))
                || (getSalesEnd() != null && getSalesEnd().before( now ));
    }


    public void setActivityEnd( final Date activityEnd )
    {
        m_dtActivityEnd = activityEnd;
    }


    public void setActivityStart( final Date activityStart )
    {
        m_dtActivityStart = activityStart;
    }


    public void setEventEnd( final Date eventEnd )
    {
        m_dtEventEnd = eventEnd;
    }


    public void setEventStart( final Date eventStart )
    {
        m_dtEventStart = eventStart;
    }


    @Override
    public void setId( final String id )
    {
        m_sId = id;
    }


    public void setName( final String name )
    {
        m_sName = name;
    }


    public void setOrgId( final String orgId )
    {
        m_sOrgId = orgId;
    }


    public void setSalesEnd( final Date salesEnd )
    {
        m_dtSalesEnd = salesEnd;
    }


    public void setSalesStart( final Date salesStart )
    {
        m_dtSalesStart = salesStart;
    }


    public void setSiteId( final String siteId )
    {
        m_sSiteId = siteId;
    }


    public void setTeamIds( final List teamIds )
    {
        m_listTeamIds = teamIds;
    }
}
