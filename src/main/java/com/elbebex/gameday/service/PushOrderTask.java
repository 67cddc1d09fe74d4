/*
 * Decodes a pickup order, looks up the fulfillment devices at its recommended fulfillment
 * location, and arranges for the order to reach them. When the location scanner can scan, the
 * order id is stored in m_sPushOrderId and the scanner listens for those devices with m_callbacks.
 * DevicePushTask later reads m_sPushOrderId when it sends to a detected device. Otherwise the
 * order is sent straight to every listed device.
 */
package com.elbebex.gameday.service;

import android.util.Log;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.web.reply.GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply;
import com.elbebex.datamodel.payments.web.request.SendOrderToOrderFulfillmentDeviceRequest;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

class PushOrderTask implements Runnable
{
    final LanternService service;
    final String orderData;

    PushOrderTask( LanternService s, String o )
    {
        service = s;
        orderData = o;
    }

    public void run()
    {
        Order order = SerializationEngine.deserialize( orderData, Order.class, SerializationEngine.SerializationType.BASE64_ZIP_BSON );
        // Nothing happens when the order cannot be decoded or has no recommended fulfillment
        // location id.
        if ( order != null && !NullSafeUtils.isEmpty( order.getRecommendedOrderFulfillmentLocationId() ) )
        {
            ServiceResponse<GetOrderFulfillmentDevicesForOrderFulfillmentLocationReply> response = PaymentsServiceProxy.getOrderFulfillmentDevicesForOrderFulfillmentLocation( order.getRecommendedOrderFulfillmentLocationId() );
            // A valid response with at least one device is required before the scanner is touched.
            if ( response.isValid() && !CollectionUtils.isEmpty( response.getPayload().getOrderFulfillmentDevices() ) )
            {
                // Without a scanner nothing is sent. If the scanner exists but the device is not
                // capable of scanning, the order is sent directly to every OFD instead.
                synchronized ( service.m_locationScannerMutex )
                {
                    if ( service.m_locationScanner != null )
                    {
                        if ( service.m_locationScanner.isDeviceCapable( service.getApplicationContext() ) )
                        {
                            // The id is stored before listening starts, so a device detected right
                            // away already finds the order id to push.
                            service.m_sPushOrderId = order.getId();

                            Log.d( "LanternService", "Looking for OFDs: " + CollectionUtils.commaSeparated( response.getPayload().getOrderFulfillmentDevices(), new OfdLabelConverter( this ) ) );
                            service.m_locationScanner.listenForOfds( response.getPayload().getOrderFulfillmentDevices(), service.m_callbacks );
                        }
                        else
                        {
                            // The BT device may not be able to scan, but it can still send the order.
                            for ( OrderFulfillmentDevice ofd : response.getPayload().getOrderFulfillmentDevices() )
                            {
                                // The third request argument, which DevicePushTask fills with a
                                // measured rssi, is fixed at 120 here because no scan took place.
                                PaymentsServiceProxy.sendOrderToOrderFulfillmentDevice( new SendOrderToOrderFulfillmentDeviceRequest( order.getId(), ofd.getBeacon().getBluetoothId(), 120 ) );
                            }
                        }
                    }
                }
            }
        }
    }
}
