/*
 * Carries a notification inviting a user to a group, holding only the group id. Both shorter
 * constructors pass nulls to the three-argument one, which always stamps the current time and the
 * primary domain, so the creation time and domain cannot be set by a caller.
 */
package com.elbebex.datamodel.payments.event.notification;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.event.AbstractNotificationEvent;
import com.elbebex.datamodel.event.INotificationEvent.AlertMechanism;

import java.util.Date;
import java.util.EnumSet;

public class GroupInviteNotificationEvent extends AbstractNotificationEvent {

    public static final String NAME = "GroupInvite";

    private final String m_sGroupId;

    public GroupInviteNotificationEvent() {
        this(null, null, null);
    }

    public GroupInviteNotificationEvent(String sGroupId) {
        this(sGroupId, null, null);
    }

    public GroupInviteNotificationEvent(String sGroupId, String sTitle, String sContent) {
        super(sTitle,sContent,new Date(), Domain.getPrimaryDomain());
        m_sGroupId = sGroupId;
    }

    @Override
    public EnumSet getAlertMechanisms() {
        // A new set with every AlertMechanism constant on each call.
        return EnumSet.allOf(AlertMechanism.class);
    }

    public String getGroupId() {
        return m_sGroupId;
    }

    @Override
    public String getEventName() {
        return NAME;
    }

}
