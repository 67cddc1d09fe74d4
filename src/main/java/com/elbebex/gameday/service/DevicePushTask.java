package com.elbebex.gameday.service;

import android.util.Log;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.web.request.SendOrderToOrderFulfillmentDeviceRequest;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;
import com.elbebex.util.NullSafeUtils;

import java.util.Date;

/**
 * Sends the current push order to a detected OFD, along with the rssi from that detection.
 */
class DevicePushTask implements Runnable
{
    final LanternService$Callbacks owner;
    final OrderFulfillmentDevice ofd;
    final Beacon beacon;
    final int rssi;

    DevicePushTask( LanternService$Callbacks o, OrderFulfillmentDevice f, Beacon b, int r )
    {
        owner = o;
        ofd = f;
        beacon = b;
        rssi = r;
    }

    public void run()
    {
        Log.d( "LanternService", "Detected ofd: " + ofd.getId() );

        // Push the order again only if more than 5 seconds have passed since the last push to this OFD.
        long nTimestamp = new Date().getTime();
        synchronized ( owner.service.m_mapLastPush )
        {
            // The check and the update share one lock, so simultaneous detections of one OFD push
            // at most once. After a push at 10000 ms, a detection at 14000 is skipped (4000 ≤
            // 5000) and one at 15001 is sent.
            long nLastTimestamp = NullSafeUtils.toLong( owner.service.m_mapLastPush.get( ofd.getId() ));
            if ( nTimestamp - nLastTimestamp > 5000L )
            {
                // Store the last push timestamp and send the order. Entries are never removed
                // from the last push map.
                Log.d( "LanternService", "Push to ofd: " + ofd.getId() );

                // The timestamp is stored before sending, so a send that fails still waits out the
                // full window.
                owner.service.m_mapLastPush.put( ofd.getId(), nTimestamp );
                PaymentsServiceProxy.sendOrderToOrderFulfillmentDevice( new SendOrderToOrderFulfillmentDeviceRequest( owner.service.m_sPushOrderId, beacon.getBluetoothId(), rssi ) );
            }
        }
    }
}
