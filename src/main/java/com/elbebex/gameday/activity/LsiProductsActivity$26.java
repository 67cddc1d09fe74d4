/*
 * Runnable that, once the loaded event has an organization, serializes the current order as
 * BASE64_ZIP_BSON and starts LanternService with it.
 */
package com.elbebex.gameday.activity;

import android.content.Intent;

import com.elbebex.gameday.service.LanternService;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;

class LsiProductsActivity$26 implements Runnable {
	final LsiProductsActivity activity;

	LsiProductsActivity$26( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void run() {
		if (this.activity.m_event.org != null) {
			Intent orderDetails = new Intent( this.activity, LanternService.class );
			// The service gets the order as a string under pickupOrder, so it must decode it with
			// the same serialization type.
			orderDetails.putExtra( LanternService.pickupOrder, SerializationEngine.serializeToString( this.activity.m_order, SerializationType.BASE64_ZIP_BSON ) );
			this.activity.startService( orderDetails );
		}
	}
}
