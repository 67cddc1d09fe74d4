/*
 * Extends an order with the customer's first and last name and a survey-completion flag, and can
 * be built from an existing Order. The single-argument constructor moves the listed values across
 * through the parent's getters and setters. The three-argument constructor runs that copy first
 * and then stores the names.
 */
package com.elbebex.datamodel.payments;

import java.util.LinkedList;

public class DBOrder extends Order
{
    private String m_sNameFirst;
    private String m_sNameLast;
    /**
     * Starts false and is never set by either constructor, so a copied order always begins with
     * the survey marked incomplete until setSurveyComplete is called.
     */
    private boolean m_bSurveyComplete;


    public DBOrder()
    {
    }


    /**
     * The source order is only read. The product and location lists are rebuilt as new
     * LinkedLists, so adding to or removing from one order's list leaves the other untouched,
     * though both still hold the same element objects.
     */
    public DBOrder(Order order)
    {
        setId(order.getId());
        setOrderNumber(order.getOrderNumber());
        setCustomerId(order.getCustomerId());
        setPaid(order.isPaid());
        setOrganizationId(order.getOrganizationId());
        setSiteId(order.getSiteId());
        setOrderFulfillmentLocationId(order.getOrderFulfillmentLocationId());
        setRecommendedOrderFulfillmentLocationId(order.getRecommendedOrderFulfillmentLocationId());
        // A null list stays null rather than becoming empty, so callers can still tell that the
        // source never had a product list.
        setProducts(order.getProducts() == null ? null : new LinkedList(order.getProducts()));
        setInitiator(order.getInitiator());
        setInitiatorMethod(order.getInitiatorMethod());
        setInitiatedTime(order.getInitiatedTime());
        setPaymentVerifiedTime(order.getPaymentVerifiedTime());
        setCustomerProximityNotificationTime(order.getCustomerProximityNotificationTime());
        setPreparationStartedTime(order.getPreparationStartedTime());
        setPreparationCompletedTime(order.getPreparationCompletedTime());
        setCustomerArrivedTime(order.getCustomerArrivedTime());
        setOutForDeliveryTime(order.getOutForDeliveryTime());
        setDeliveryStaffDetectedTime(order.getDeliveryStaffDetectedTime());
        setCompletedTime(order.getCompletedTime());
        setVoidTime(order.getVoidTime());
        setCustomerLocations(order.getCustomerLocations() == null ? null : new LinkedList(order.getCustomerLocations()));
        setOrderType(order.getOrderType());
        setCustomerLocationId(order.getCustomerLocationId());
        setDeliveryStaffId(order.getDeliveryStaffId());
        setSpecialInstructions(order.getSpecialInstructions());
    }

    public DBOrder(Order order, String nameFirst, String nameLast)
    {
        // Delegating first means the names are written after the copy, so nothing in the copy step
        // can overwrite them.
        this(order);
        m_sNameFirst = nameFirst;
        m_sNameLast = nameLast;
    }

    public String getNameFirst()
    {
        return m_sNameFirst;
    }

    public String getNameLast()
    {
        return m_sNameLast;
    }


    public boolean isSurveyComplete()
    {
        return m_bSurveyComplete;
    }


    public void setNameFirst( final String nameFirst )
    {
        m_sNameFirst = nameFirst;
    }

    public void setNameLast( final String nameLast )
    {
        m_sNameLast = nameLast;
    }


    public void setSurveyComplete( final boolean surveyComplete )
    {
        m_bSurveyComplete = surveyComplete;
    }
}
