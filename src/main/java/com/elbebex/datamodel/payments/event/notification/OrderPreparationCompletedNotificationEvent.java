/*
 * Carries a notification that preparation of an order has finished, holding the order id and the
 * finishing time. The no-argument and two-argument constructors forward to the six-argument one
 * with null title and content, a new Date and Domain.getPrimaryDomain(). The fields are final, so
 * an instance keeps the values it was built with.
 */
package com.elbebex.datamodel.payments.event.notification;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.event.AbstractNotificationEvent;
import com.elbebex.datamodel.event.INotificationEvent.AlertMechanism;

import java.util.Date;
import java.util.EnumSet;

public class OrderPreparationCompletedNotificationEvent extends AbstractNotificationEvent {

    public static final String NAME = "OrderPreparationCompletedNotification";

    private final String m_sOrderId;
    private final Date m_dtPreparationCompleted;

    public OrderPreparationCompletedNotificationEvent() {
        this(null, null, null, null, new Date(), Domain.getPrimaryDomain());
    }

    public OrderPreparationCompletedNotificationEvent(String sOrderId, Date dtPreparationCompleted) {
        // dtPreparationCompleted is stored as given and may be null; only the creation time is
        // filled in here.
        this(sOrderId, dtPreparationCompleted, null, null, new Date(), Domain.getPrimaryDomain());
    }

    public OrderPreparationCompletedNotificationEvent(String sOrderId, Date dtPreparationCompleted, String sTitle,
                                                      String sContent, Date dateCreated, Domain domain) {
        super(sTitle, sContent, dateCreated, domain);
        m_sOrderId = sOrderId;
        m_dtPreparationCompleted = dtPreparationCompleted;
    }


    @Override
    public EnumSet getAlertMechanisms() {
        return EnumSet.allOf(AlertMechanism.class);
    }

    @Override
    public String getEventName() {
        return NAME;
    }

    public String getOrderId() {
        return m_sOrderId;
    }

    public Date getPreparationCompletedTime() {
        return m_dtPreparationCompleted;
    }


}
