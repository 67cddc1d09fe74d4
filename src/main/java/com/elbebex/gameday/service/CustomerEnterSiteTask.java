/*
 * Builds a customer-enters-site event for the configured customer and current site, stamped with
 * the current time. It announces the event inside the app by broadcast and then sends it to the
 * payments service.
 */
package com.elbebex.gameday.service;

import android.content.Intent;

import com.elbebex.datamodel.payments.event.CustomerEnterSiteEvent;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

import java.util.Date;

class CustomerEnterSiteTask implements Runnable
{
    final LanternService service;

    CustomerEnterSiteTask( LanternService s )
    {
        service = s;
    }

    public void run()
    {
        CustomerEnterSiteEvent event = new CustomerEnterSiteEvent( service.m_config.getCustomer(), service.m_site, new Date() );

        // Broadcast the event so that the UI can update, then report it to the payments service.
        Intent i = new Intent( LanternService.lanternEvent );
        // Restricting the intent to this app's package keeps the broadcast from reaching other
        // apps.
        i.setPackage( service.getPackageName() );
        i.putExtra( LanternService.eventType, "CustomerEnterSite" );
        // Receivers must decode eventData with the BASE64_ZIP_BSON format.
        i.putExtra( LanternService.eventData, SerializationEngine.serializeToString( event, SerializationEngine.SerializationType.BASE64_ZIP_BSON ) );
        service.sendBroadcast( i );
        PaymentsServiceProxy.putCustomerEnterSiteEvent( event );
    }
}
