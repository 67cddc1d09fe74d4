/*
 * Stand-in for Google Play services (which can't be had here): the real service receives GCM
 * push messages delivered by the Google Play services app. Nothing delivers them here; a test or
 * run starts the subclass (LanternGcmService) with an intent whose extras are the message data:
 * onStartCommand hands them to onMessageReceived(from, data), where "from" is the extra "from"
 * if present (null otherwise) and data holds every other extra. It runs on the thread that
 * starts the service, then stops the service for that start.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service
{
    public GcmListenerService()
    {
    }

    public void onMessageReceived(String from, Bundle data)
    {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        try {
            if (intent != null) {
                Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
                String from = data.getString("from");
                data.remove("from");
                onMessageReceived(from, data);
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
