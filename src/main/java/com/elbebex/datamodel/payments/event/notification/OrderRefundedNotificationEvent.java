/*
 * Carries a notification that an order was refunded, holding the order id and the time passed in
 * as dtOrderVoided, which getOrderVoidedTime returns. The shorter constructors forward to the
 * six-argument one with null title and content, the current time and the primary domain.
 */
package com.elbebex.datamodel.payments.event.notification;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.event.AbstractNotificationEvent;
import com.elbebex.datamodel.event.INotificationEvent.AlertMechanism;

import java.util.Date;
import java.util.EnumSet;

public class OrderRefundedNotificationEvent extends AbstractNotificationEvent {

    public static final String NAME = "OrderRefundedNotification";

    private final String m_sOrderId;
    private final Date m_dtOrderVoided;

    public OrderRefundedNotificationEvent() {
        this(null, null, null, null, new Date(), Domain.getPrimaryDomain());
    }

    public OrderRefundedNotificationEvent(String sOrderId, Date dtOrderVoided) {
        // The refund time is the caller's value; new Date() here sets only the event's creation
        // time, so the two are independent.
        this(sOrderId, dtOrderVoided, null, null, new Date(), Domain.getPrimaryDomain());
    }

    public OrderRefundedNotificationEvent(String sOrderId, Date dtOrderVoided, String sTitle, String sContent, Date dateCreated, Domain domain) {
        super(sTitle, sContent, dateCreated, domain);
        m_sOrderId = sOrderId;
        m_dtOrderVoided = dtOrderVoided;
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

    public Date getOrderVoidedTime() {
        return m_dtOrderVoided;
    }

}
