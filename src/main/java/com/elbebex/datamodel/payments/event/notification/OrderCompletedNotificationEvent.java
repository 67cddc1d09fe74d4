/*
 * Carries a notification that an order has completed, holding the order id and the completion
 * time. The no-argument and two-argument constructors forward to the six-argument one with null
 * title and content, the current time and Domain.getPrimaryDomain(). Two dates are kept apart: the
 * completion time supplied by the caller, returned by getOrderCompletedTime, and the creation time
 * passed to the superclass.
 */
package com.elbebex.datamodel.payments.event.notification;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.event.AbstractNotificationEvent;
import com.elbebex.datamodel.event.INotificationEvent.AlertMechanism;

import java.util.Date;
import java.util.EnumSet;

public class OrderCompletedNotificationEvent extends AbstractNotificationEvent {

    public static final String NAME = "OrderCompletedNotification";

    private final String m_sOrderId;
    private final Date m_dtOrderCompleted;

    public OrderCompletedNotificationEvent() {
        this(null, null, null, null, new Date(), Domain.getPrimaryDomain());
    }

    public OrderCompletedNotificationEvent(String sOrderId, Date dtOrderCompleted) {
        this(sOrderId, dtOrderCompleted, null, null, new Date(),Domain.getPrimaryDomain());
    }

    public OrderCompletedNotificationEvent(String sOrderId, Date dtOrderCompleted, String sTitle, String sContent, Date dateCreated,Domain domain) {
        super(sTitle,sContent,dateCreated,domain);
        m_sOrderId = sOrderId;
        m_dtOrderCompleted = dtOrderCompleted;
    }


    @Override
    public EnumSet getAlertMechanisms() {
        // Requests every AlertMechanism constant, so a new constant in that enum is included
        // without a change here.
        return EnumSet.allOf(AlertMechanism.class);
    }

    @Override
    public String getEventName() {
        return NAME;
    }


    public Date getOrderCompletedTime() {
        return m_dtOrderCompleted;
    }


    public String getOrderId() {
        return m_sOrderId;
    }

}
