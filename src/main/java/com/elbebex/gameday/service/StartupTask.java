/*
 * Performs service startup while holding m_startupMutex, leaving through startupUnneeded when the
 * customer is invalid or no sites load. After those checks it registers the event receiver if the
 * service is not yet started and applies the geofence flag from the intent. Then, unless the site
 * was exited or the device is not on site, it pushes any pickup order, marks the service started
 * and wakes waiting threads; in that other case it stops the scan instead.
 */
package com.elbebex.gameday.service;

import android.content.Intent;
import android.content.IntentFilter;

import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.LogTimer;

class StartupTask implements Runnable
{
    final LanternService service;
    final Intent intent;

    StartupTask( LanternService s, Intent i )
    {
        service = s;
        intent = i;
    }

    public void run()
    {
        synchronized ( service.m_startupMutex )
        {
            LogTimer timer = new LogTimer( "LanternService startup" );
            if ( !service.validateCustomer() )
            {
                service.startupUnneeded( intent );
                return;
            }

            service.loadStartupData();
            if ( service.m_mapSites.isEmpty() )
            {
                service.startupUnneeded( intent );
                return;
            }
            
            // Registering only while m_bStarted is false keeps a repeated startup from adding the
            // receiver twice.
            if ( !service.m_bStarted )
            {
                IntentFilter filterEvent = new IntentFilter( LanternService.lanternEvent );
                AndroidUtils.registerReceiver( service, service.m_eventReceiver, filterEvent );
            }

            service.setGeofences( AndroidUtils.getIntentBooleanExtra( intent, LanternService.createGeofences ));

            if ( !AndroidUtils.getIntentBooleanExtra( intent, LanternService.siteExited ) &&
                    service.validateOnSite( AndroidUtils.getIntentBooleanExtra( intent, LanternService.siteEntered ) ))
            {
                service.pushOrder( AndroidUtils.getIntentStringExtra( intent, LanternService.pickupOrder ));

                // startup is complete
                service.m_bStarted = true;
                // notifyAll must run while holding m_startupMutex, which the synchronized block
                // guarantees; otherwise it would throw IllegalMonitorStateException.
                service.m_startupMutex.notifyAll();
                timer.stop();
            }
            else
            {
                // The site has been exited or we are not on site.
                // Stop the scan.
                service.stopScan();
                service.startupUnneeded( intent );
                timer.stop();
            }

        }
    }
}
