/*
 * Binding callback for LanternService. It stores the service taken from a LanternServiceBinder,
 * then marks the proxy started and wakes threads waiting on the proxy's startup mutex. isConnected
 * only tests whether that reference is set.
 */
package com.elbebex.gameday.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class LanternServiceProxy$LanternServiceConnection
    implements ServiceConnection
{

    public LanternService service;
    final LanternServiceProxy proxy;

    public boolean isConnected()
    {
        return service != null;
    }

    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // A binder of any other type is ignored, which leaves service null and m_bStarted
        // unchanged.
        if(ibinder instanceof LanternServiceBinder)
        {
            service = ((LanternServiceBinder)ibinder).getService();
            synchronized(proxy.m_startupMutex)
            {
                // The flag is set while m_startupMutex is held, then notifyAll wakes every thread
                // blocked in wait on that same mutex.
                proxy.m_bStarted = true;
                proxy.m_startupMutex.notifyAll();
            }
        }
    }

    public void onServiceDisconnected(ComponentName componentname)
    {
    }

    LanternServiceProxy$LanternServiceConnection(LanternServiceProxy outer)
    {
        proxy = outer;
        service = null;
    }
}
