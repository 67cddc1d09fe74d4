/*
 * Runnable that closes the activity when run.
 */
package com.elbebex.gameday.activity;

class LsiProductsActivity$30 implements Runnable {
	final LsiProductsActivity activity;

	LsiProductsActivity$30( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void run() {
		this.activity.finish();
	}
}
