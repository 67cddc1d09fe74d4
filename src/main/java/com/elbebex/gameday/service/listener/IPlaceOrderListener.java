/*
 * Callback pair for placing an order: success delivers the Order, a new OrderFulfillmentLocation
 * and a Survey, while failure gives only a payment id.
 */
package com.elbebex.gameday.service.listener;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.survey.Survey;

public interface IPlaceOrderListener {
	
	public void onOrderPlaced(Order order, OrderFulfillmentLocation newOrderFulfillmentLocation, Survey survey);
	
	public void onOrderFailed(String sPaymentId);
	
}
