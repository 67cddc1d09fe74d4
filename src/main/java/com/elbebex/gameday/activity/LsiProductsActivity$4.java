/*
 * Response handler that ignores the received grid point and simply re-runs the activity's init
 * whenever a response arrives.
 */
package com.elbebex.gameday.activity;

import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.util.grid.GridPoint;

class LsiProductsActivity$4 extends AbstractResponseHandler<GridPoint> {
	final LsiProductsActivity activity;

	LsiProductsActivity$4( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void handleResponse( GridPoint gp ) {
		this.activity.init();
	}
}
