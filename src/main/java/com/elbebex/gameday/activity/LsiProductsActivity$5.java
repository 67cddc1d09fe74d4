/*
 * Click listener that closes the activity when its view is tapped.
 */
package com.elbebex.gameday.activity;

import android.view.View;

class LsiProductsActivity$5 implements View.OnClickListener {
	final LsiProductsActivity activity;

	LsiProductsActivity$5( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void onClick( View v ) {
		this.activity.finish();
	}
}
