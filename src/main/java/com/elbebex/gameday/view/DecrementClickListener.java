/*
 * Handles the minus button of a QuantitySpinnerView: unless the shared quantity is already zero,
 * it lowers it by one, runs the view's remove callback and refreshes the display.
 */
package com.elbebex.gameday.view;

import android.view.View;

class DecrementClickListener implements View.OnClickListener 
{
	final QuantitySpinnerView spinnerView;
	
	DecrementClickListener (QuantitySpinnerView spinnerViewLocal)
	{
		this.spinnerView = spinnerViewLocal;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (spinnerView.m_iQuantity != 0)
        {
        	--spinnerView.m_iQuantity;
        	
        	if (spinnerView.m_removeRunnable != null)
        		spinnerView.m_removeRunnable.run();
        
        	spinnerView.updateQuantity ();
        }
	}
}
