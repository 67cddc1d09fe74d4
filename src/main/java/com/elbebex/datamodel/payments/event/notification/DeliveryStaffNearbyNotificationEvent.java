/*
 * Carries a notification that delivery staff is near with an order, holding the order id and the
 * Staff object. Unlike the other events, the title and content are not stored but produced by
 * overrides. getTitle returns one constant, and getContent builds a sentence from the staff
 * member's full name when one is available. Both shorter constructors supply the current time and
 * the primary domain.
 */
package com.elbebex.datamodel.payments.event.notification;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.event.AbstractNotificationEvent;
import com.elbebex.datamodel.event.INotificationEvent.AlertMechanism;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.util.NullSafeUtils;

import java.util.Date;
import java.util.EnumSet;

public class DeliveryStaffNearbyNotificationEvent extends AbstractNotificationEvent {

    public static final String NAME = "DeliveryStaffNearbyNotification";

    private final String m_sOrderId;
    private final Staff m_deliveryStaff;

    public DeliveryStaffNearbyNotificationEvent() {
        this(null, null, null, null, new Date(), Domain.getPrimaryDomain());
    }

    public DeliveryStaffNearbyNotificationEvent(String sOrderId, Staff deliveryStaff) {
        this(sOrderId, deliveryStaff, null, null, new Date(), Domain.getPrimaryDomain());
    }

    public DeliveryStaffNearbyNotificationEvent(String sOrderId, Staff deliveryStaff, String sTitle, String sContent,Date dateCreated,Domain domain) {
        // The sTitle and sContent arguments are not forwarded; the superclass receives null for
        // both, and the text comes from getTitle and getContent below.
        super(null,null,dateCreated,domain);
        m_sOrderId = sOrderId;
        m_deliveryStaff = deliveryStaff;
    }

    @Override
    public EnumSet getAlertMechanisms() {
        return EnumSet.allOf(AlertMechanism.class);
    }

    @Override
    public String getTitle() {
        return "Order Arriving";
    }


    @Override
    public String getContent() {
        // Uses the generic sentence when the staff is null or its full name is empty per
        // NullSafeUtils.isNotEmpty; otherwise the full name is placed between the two commas of
        // the personal sentence.
        if (m_deliveryStaff != null && NullSafeUtils.isNotEmpty(m_deliveryStaff.getFullName())) {
            return "Your server, " + m_deliveryStaff.getFullName() + ", is arriving with your order";
        }

        return "Your order is arriving to your section.";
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
}
