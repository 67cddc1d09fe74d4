/*
 * Carries a notification about an upcoming game, holding an event id and the primary team id. The
 * constructors form a chain of two, four and six arguments, and each shorter one passes null for
 * what it lacks. The four-argument one adds the current time and Domain.getPrimaryDomain(). The
 * six-argument one then hands title, content, time and domain to the superclass.
 */
package com.elbebex.datamodel.payments.event.notification;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.event.AbstractNotificationEvent;
import com.elbebex.datamodel.event.INotificationEvent.AlertMechanism;

import java.util.Date;
import java.util.EnumSet;

public class UpcomingGameNotificationEvent extends AbstractNotificationEvent {

    public static final String NAME = "UpcomingGame";

    private final String m_sEventId;
    private final String m_sPrimaryTeamId;

    public UpcomingGameNotificationEvent() {
        this(null, null);
    }

    public UpcomingGameNotificationEvent(String sEventId, String sPrimaryTeamId) {
        this(sEventId, sPrimaryTeamId, null, null);
    }

    public UpcomingGameNotificationEvent(String sEventId, String sPrimaryTeamId, String sTitle, String sContent) {
        this(sEventId, sPrimaryTeamId, sTitle, sContent, new Date(), Domain.getPrimaryDomain());
    }

    public UpcomingGameNotificationEvent(String sEventId, String sPrimaryTeamId, String sTitle, String sContent, Date dateCreated, Domain primaryDomain) {
        super(sTitle, sContent, dateCreated, primaryDomain);
        m_sEventId = sEventId;
        m_sPrimaryTeamId = sPrimaryTeamId;
    }

    @Override
    public EnumSet getAlertMechanisms() {
        return EnumSet.allOf(AlertMechanism.class);
    }

    /**
     * This id is this event's own field and is separate from getEventName, which always returns
     * NAME.
     */
    public String getEventId() {
        return m_sEventId;
    }

    @Override
    public String getEventName() {
        return NAME;
    }

    public String getPrimaryTeamId() {
        return m_sPrimaryTeamId;
    }

}
