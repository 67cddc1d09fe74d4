/*
 * Stand-in for Google Play services (which can't be had here): the real client connects to the
 * Google Play services app. This one has nothing to connect to: connect() marks it connected and
 * calls each ConnectionCallbacks.onConnected (posted to the main looper, as the real callbacks
 * arrive there); it never fails, so OnConnectionFailedListeners are never called.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient
{
    public interface ConnectionCallbacks
    {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener
    {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder
    {
        private final Context m_context;
        private final List<ConnectionCallbacks> m_callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context)
        {
            m_context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener)
        {
            m_callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
        {
            return this;
        }

        public Builder addApi(Api api)
        {
            return this;
        }

        public GoogleApiClient build()
        {
            return new GoogleApiClient(this);
        }
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    private final Context m_context;
    private final List<ConnectionCallbacks> m_callbacks;
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    private int m_state = DISCONNECTED;

    private GoogleApiClient(Builder builder)
    {
        m_context = builder.m_context;
        m_callbacks = new ArrayList<ConnectionCallbacks>(builder.m_callbacks);
    }

    public Context getContext()
    {
        return m_context;
    }

    public void connect()
    {
        synchronized (this) {
            if (m_state != DISCONNECTED) {
                return;
            }
            m_state = CONNECTING;
        }
        m_handler.post(new Runnable() {
            public void run()
            {
                synchronized (GoogleApiClient.this) {
                    // disconnect() before this ran cancels the connection
                    if (m_state != CONNECTING) {
                        return;
                    }
                    m_state = CONNECTED;
                }
                for (ConnectionCallbacks callbacks : m_callbacks) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public synchronized void disconnect()
    {
        m_state = DISCONNECTED;
    }

    public synchronized boolean isConnected()
    {
        return m_state == CONNECTED;
    }

    public synchronized boolean isConnecting()
    {
        return m_state == CONNECTING;
    }
}
