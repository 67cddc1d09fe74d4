/*
 * Callback that receives the CVV string once it has been entered.
 */
package com.elbebex.gameday.service.listener;

public interface ICVVListener {
	
	public void onCVVEntered(String cvv);
	
}
