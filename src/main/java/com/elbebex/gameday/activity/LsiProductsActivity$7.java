/*
 * Click listener that finishes the activity on any tap of its view.
 */
package com.elbebex.gameday.activity;

import android.view.View;

class LsiProductsActivity$7 implements View.OnClickListener {
	final LsiProductsActivity activity;

	LsiProductsActivity$7( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void onClick( View v ) {
		this.activity.finish();
	}
}
