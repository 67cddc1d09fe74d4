/*
 * Carries a notification that preparation of an order has begun, holding the order id and the
 * start time. The shorter constructors forward to the six-argument one. It hands title, content,
 * creation time and domain to AbstractNotificationEvent and keeps the rest itself. When these are
 * not given, title and content are null, and time and domain default to now and the primary
 * domain.
 */
package com.elbebex.datamodel.payments.event.notification;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.event.AbstractNotificationEvent;
import com.elbebex.datamodel.event.INotificationEvent.AlertMechanism;

import java.util.Date;
import java.util.EnumSet;

public class OrderPreparationStartedNotificationEvent extends AbstractNotificationEvent {

    public static final String NAME = "OrderPreparationStartedNotification";

    private final String m_sOrderId;
    private final Date m_dtPreparationStarted;

    public OrderPreparationStartedNotificationEvent() {
        this(null, null, null, null, new Date(), Domain.getPrimaryDomain());
    }

    public OrderPreparationStartedNotificationEvent(String sOrderId, Date dtPreparationStarted) {
        this(sOrderId, dtPreparationStarted, null, null, new Date(), Domain.getPrimaryDomain());
    }

    public OrderPreparationStartedNotificationEvent(String sOrderId, Date dtPreparationStarted, String sTitle,
                                                    String sContent, Date dateCreated, Domain domain) {
        super(sTitle, sContent, dateCreated, domain);
        m_sOrderId = sOrderId;
        m_dtPreparationStarted = dtPreparationStarted;
    }

    @Override
    public EnumSet getAlertMechanisms() {
        // Every AlertMechanism constant, in a new set on each call.
        return EnumSet.allOf(AlertMechanism.class);
    }

    @Override
    public String getEventName() {
        return NAME;
    }


    public String getOrderId() {
        return m_sOrderId;
    }


    public Date getPreparationStartedTime() {
        return m_dtPreparationStarted;
    }

}
