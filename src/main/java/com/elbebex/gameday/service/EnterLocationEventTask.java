/*
 * Wraps a prepared customer-enter-location event in a Runnable, so the payments-service call
 * happens when and where the Runnable is run rather than when the task is created.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.event.CustomerEnterLocationEvent;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class EnterLocationEventTask implements Runnable
{
    final LanternService$Callbacks owner;
    final CustomerEnterLocationEvent event;

    EnterLocationEventTask( LanternService$Callbacks o, CustomerEnterLocationEvent e )
    {
        owner = o;
        event = e;
    }

    public void run()
    {
        PaymentsServiceProxy.putCustomerEnterLocationEvent( event );
    }
}
