/*
 * Bundles one existing order with its pickup location, a survey, the receipt as HTML text, an
 * assigned delivery staff member and a collection of staff who could deliver it. The constructor
 * sets all six final fields, and each getter returns one of them untouched.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.datamodel.payments.survey.Survey;

import java.util.Collection;

public class GetExistingOrderActivityReply
{
    private final Order                     m_order;
    private final OrderFulfillmentLocation  m_pickupOFL;
    private final Survey                    m_survey;
    private final String                    m_sReceiptHtml;
    
    private final Staff                     m_deliveryStaff;
    /**
     * This is an untyped collection: nothing checks that its elements are Staff, and the reference
     * is kept as given.
     */
    private final Collection                m_collPotentialDeliveryStaff;

    /**
     * No argument is validated, so any of the six may be null. Nothing requires deliveryStaff to
     * be a member of potentialDeliveryStaff.
     */
    public GetExistingOrderActivityReply(Order order, OrderFulfillmentLocation pickupOFL, Survey survey, String sReceiptHtml, Staff deliveryStaff, Collection potentialDeliveryStaff)
    {
        m_order                      = order;
        m_pickupOFL                  = pickupOFL;
        m_survey                     = survey;
        m_sReceiptHtml               = sReceiptHtml;
        m_deliveryStaff              = deliveryStaff;
        m_collPotentialDeliveryStaff = potentialDeliveryStaff;
    }
    
    public Staff getDeliveryStaff()
    {
        return m_deliveryStaff;
    }

    public Order getOrder()
    {
        return m_order;
    }

    public OrderFulfillmentLocation getPickupOFL()
    {
        return m_pickupOFL;
    }

    public Collection getPotentialDeliveryStaff()
    {
        return m_collPotentialDeliveryStaff;
    }

    public String getReceiptHtml()
    {
        return m_sReceiptHtml;
    }

    public Survey getSurvey()
    {
        return m_survey;
    }
}
