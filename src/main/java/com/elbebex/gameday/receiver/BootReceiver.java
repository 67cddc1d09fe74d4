/*
 * Handles any broadcast it receives by starting LanternService with the createGeofences extra set
 * to true; which broadcasts reach it depends on how it is registered.
 */
package com.elbebex.gameday.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elbebex.gameday.service.LanternService;

public class BootReceiver  extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// start the Lantern service and re-init the geofences
		Intent serviceIntent = new Intent(context, LanternService.class);
		serviceIntent.putExtra(LanternService.createGeofences, true);
		context.startService(serviceIntent);
	}
}
