/*
 * Response handler that stores the received event data on the activity and only then runs init, so
 * init sees the new m_event.
 */
package com.elbebex.gameday.activity;

import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;

class LsiProductsActivity$3 extends AbstractResponseHandler<EventData> {
	final LsiProductsActivity activity;

	LsiProductsActivity$3( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void handleResponse( EventData event ) {
		this.activity.m_event = event;
		this.activity.init();
	}
}
