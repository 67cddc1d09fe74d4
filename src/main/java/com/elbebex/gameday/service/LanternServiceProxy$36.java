/*
 * Loads orders for one event and routes the resulting ServiceResponse through runOnUIThread to the
 * listener. The event id, first and count are passed unchanged to the static lookup.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IGetOrdersListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

 class LanternServiceProxy$36
    implements Runnable
{   final LanternServiceProxy proxy;

    LanternServiceProxy$36(LanternServiceProxy outer, String eventId, int first, int count, IGetOrdersListener listener)
    {
        proxy = outer;
        _sEventId = eventId;
        _iFirst = first;
        _iCount = count;
        _listener = listener;
    }

    public void run()
    {
        // This uses the static PaymentsServiceProxy call rather than the outer proxy's service
        // connection, so it neither waits for nor checks that connection.
        ServiceResponse serviceresponse = PaymentsServiceProxy.getOrdersForEvent(_sEventId, _iFirst, _iCount);
        AndroidUtils.runOnUIThread(new LanternServiceProxy$36$1(this, serviceresponse));
    }

    final String _sEventId;
    final int _iFirst;
    final int _iCount;
    final IGetOrdersListener _listener;
}
