/*
 * Renders an order fulfillment device as a short beacon label for logging. For example, a beacon
 * with major 3 and minor 7 becomes "Major: 3 Minor: 7".
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.util.IStringConverter;

class OfdLabelConverter implements IStringConverter<OrderFulfillmentDevice>
{
    final PushOrderTask owner;

    OfdLabelConverter( PushOrderTask owner )
    {
        this.owner = owner;
    }

    public String toString( OrderFulfillmentDevice ofd )
    {
        return "Major: " + String.valueOf( ofd.getBeacon().getMajor() ) + " Minor: " + String.valueOf( ofd.getBeacon().getMinor() );
    }
}
