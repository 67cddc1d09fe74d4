/*
 * Wraps a prepared customer-exit-location event in a Runnable, so the payments-service call
 * happens when and where the Runnable is run rather than when the task is created.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.event.CustomerExitLocationEvent;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

class ExitLocationEventTask implements Runnable
{
    final LanternService$Callbacks owner;
    final CustomerExitLocationEvent event;

    ExitLocationEventTask( LanternService$Callbacks o, CustomerExitLocationEvent e )
    {
        owner = o;
        event = e;
    }

    public void run()
    {
        PaymentsServiceProxy.putCustomerExitLocationEvent( event );
    }
}
