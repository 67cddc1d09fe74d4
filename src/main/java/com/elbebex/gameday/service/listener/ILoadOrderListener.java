/*
 * Callback pair for loading an order: success delivers the Order with its Customer, failure an int
 * status code.
 */
package com.elbebex.gameday.service.listener;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.customer.Customer;

public interface ILoadOrderListener {
	
	public void onOrderLoaded(Order order, Customer customer);
	
	public void onLoadOrderFailed(int iStatusCode);
	
}
