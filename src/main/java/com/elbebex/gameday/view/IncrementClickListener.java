/*
 * Handles the plus button of a QuantitySpinnerView, raising the shared quantity by one with no
 * upper limit, running the add callback, then refreshing the display.
 */
package com.elbebex.gameday.view;

import android.view.View;

class IncrementClickListener implements View.OnClickListener 
{
	final QuantitySpinnerView spinnerView;
	
	IncrementClickListener (QuantitySpinnerView spinnerViewLocal)
	{
		this.spinnerView = spinnerViewLocal;
	}
	
	@Override
	public void onClick(View v) 
	{
		++spinnerView.m_iQuantity;
        
		if (spinnerView.m_addRunnable != null)
    		spinnerView.m_addRunnable.run();
		
		spinnerView.updateQuantity ();
	}
}
