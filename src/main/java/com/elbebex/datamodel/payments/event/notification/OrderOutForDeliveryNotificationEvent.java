/*
 * Carries a notification that an order has left for delivery, holding the order id, the delivery
 * Staff and the time it went out. The shorter constructors forward to the seven-argument one,
 * filling title and content with null and the creation time and domain with the current time and
 * the primary domain. The parameter order (order id, time, staff) differs from the field order, so
 * callers of the longer constructors must follow the parameters.
 */
package com.elbebex.datamodel.payments.event.notification;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.event.AbstractNotificationEvent;
import com.elbebex.datamodel.event.INotificationEvent.AlertMechanism;
import com.elbebex.datamodel.payments.staff.Staff;

import java.util.Date;
import java.util.EnumSet;

public class OrderOutForDeliveryNotificationEvent extends AbstractNotificationEvent {

    public static final String NAME = "OrderOutForDeliveryNotification";

    private final String m_sOrderId;
    private final Staff m_deliveryStaff;
    private final Date m_dtOutForDelivery;

    public OrderOutForDeliveryNotificationEvent() {
        this(null, null, null, null, null, new Date(), Domain.getPrimaryDomain());
    }

    public OrderOutForDeliveryNotificationEvent(String sOrderId, Date dtOutForDelivery, Staff deliveryStaff) {
        // The departure time comes from the caller, while new Date() here is only the event's
        // creation time, so the two can differ.
        this(sOrderId, dtOutForDelivery, deliveryStaff, null, null, new Date(), Domain.getPrimaryDomain());
    }

    public OrderOutForDeliveryNotificationEvent(String sOrderId, Date dtOutForDelivery, Staff deliveryStaff, String sTitle,
                                                String sContent, Date dateCreated, Domain domain) {
        super(sTitle, sContent, dateCreated, domain);
        m_sOrderId = sOrderId;
        m_deliveryStaff = deliveryStaff;
        m_dtOutForDelivery = dtOutForDelivery;
    }

    @Override
    public EnumSet getAlertMechanisms() {
        return EnumSet.allOf(AlertMechanism.class);
    }

    public Staff getDeliveryStaff() {
        return m_deliveryStaff;
    }

    @Override
    public String getEventName() {
        return NAME;
    }


    public String getOrderId() {
        return m_sOrderId;
    }

    public Date getOutForDeliveryTime() {
        return m_dtOutForDelivery;
    }


}
