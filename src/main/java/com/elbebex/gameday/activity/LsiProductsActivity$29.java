/*
 * Runnable that shows the product-loading message and asks the service proxy for the existing
 * order, with the activity receiving the reply.
 */
package com.elbebex.gameday.activity;

import com.elbebex.gameday.R;

class LsiProductsActivity$29 implements Runnable {
	final LsiProductsActivity activity;

	LsiProductsActivity$29( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void run() {
		this.activity.setProgressMessage( R.string.msg_loading_products );
		this.activity.m_serviceProxy.getExistingOrderActivity( this.activity );
	}
}
