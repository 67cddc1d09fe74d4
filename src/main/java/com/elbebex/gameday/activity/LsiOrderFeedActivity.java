/*
 * Shows the orders placed for one event, passed in the launching intent, and keeps that list
 * current while the screen is open. The service proxy loads the orders once and reports back
 * through onOrdersLoaded or onGetOrdersFailed, after which the adapter is sorted by descending
 * order number. A receiver for service event broadcasts applies each OrderChangedEvent whose order
 * falls in the event's activity window, replacing the entry and sorting again. A show-receipt
 * broadcast stores its Order in m_order and asks for the receipt; onReceiptLoaded reads that field
 * to open a ReceiptDialog, so the field must be set before the receipt arrives.
 */
package com.elbebex.gameday.activity;

import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.event.OrderChangedEvent;
import com.elbebex.gameday.R;
import com.elbebex.gameday.dialog.ReceiptDialog;
import com.elbebex.gameday.fragment.adapter.OrderFeedAdapter;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.IGetOrdersListener;
import com.elbebex.gameday.service.listener.ILoadReceiptListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;

import java.util.Comparator;
import java.util.List;

public class LsiOrderFeedActivity extends LsiAbstractActivity implements IGetOrdersListener, ILoadReceiptListener {

    private BroadcastReceiver m_lanternEventBroadcastReceiver;
    Event m_event;
    LanternServiceProxy m_serviceProxy;
    Order m_order;
    public static String showReceiptEvent = "lantern.intent.action.SHOW_RECEIPT";
    public static String orderId = "ORDER_ID";
    OrderFeedAdapter m_adapter;

    @Override
    public int getPrimaryColor() {
        // Opaque ARGB colour: alpha 0xFF with red, green and blue each 0x40, a dark grey.
        return 0xFF404040;
    }

    private BroadcastReceiver m_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // The order is kept in a field because onReceiptLoaded needs its ID later. A second
            // broadcast before the first receipt returns overwrites it, so the dialog then shows
            // the later order's ID.
            m_order = AndroidUtils.getExtraObject(intent, Order.class);
            if (m_order != null) {
                setProgressMessage(R.string.get_receipt_data_progress_message);
                m_serviceProxy.getReceipt(m_order.getId(), LsiOrderFeedActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.setLogo(this, R.drawable.ab_app_logo);
        setContentView(R.layout.activity_orderfeed);

        if (m_adapter == null) {
            m_adapter = new OrderFeedAdapter(this);
        }

        ListView orderList = (ListView)findViewById(R.id.list);
        orderList.setAdapter(m_adapter);

        m_serviceProxy = new LanternServiceProxy(this);

        setProgressMessage(R.string.get_order_history_progress_message);
        m_event = AndroidUtils.getExtraObject(getIntent(), Event.class);
        // Without an event the activity closes and registers neither receiver.
        if (m_event == null) {
            finish();
        } else {
            // The result comes back asynchronously through this activity's listener methods, which
            // also clear the progress message set above.
            m_serviceProxy.getOrdersForEvent(m_event.getId(), 0, 500, this);
            registerAppReceiver(m_receiver, new IntentFilter(showReceiptEvent));

            // Handles service events while the activity is alive; the work runs through
            // runOnUIThread because it changes the adapter behind the ListView.
            m_lanternEventBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, final Intent intent) {

                    AndroidUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {

                            if (NullSafeUtils.isEqual(LanternService.lanternEvent, intent.getAction())) {
                                // The payload is a string extra decoded as BASE64_ZIP_BSON; event
                                // types other than OrderChangedEvent are ignored.
                                ILanternEvent evt = (ILanternEvent) SerializationEngine.deserialize(intent.getStringExtra(LanternService.eventData), ILanternEvent.class, SerializationEngine.SerializationType.BASE64_ZIP_BSON);
                                if (evt instanceof OrderChangedEvent) {
                                    OrderChangedEvent changedEvt = (OrderChangedEvent) evt;
                                    if (m_adapter != null) {
                                        if (changedEvt.getOrder() != null) {

                                            // only orders placed during the event's activity window belong in the feed
                                            if (DateUtils.between(changedEvt.getOrder().getInitiatedTime(), m_event.getActivityStart(), m_event.getActivityEnd())) {
                                                // Removing before adding replaces an order already
                                                // in the list instead of showing it twice, as long
                                                // as the adapter matches it to the changed order. A
                                                // new order is simply added.
                                                m_adapter.remove(changedEvt.getOrder());
                                                m_adapter.add(changedEvt.getOrder());
                                                // The new entry is added last, so the list is sorted
                                                // again. For order numbers 7, 12, 9 the result is
                                                // 12, 9, 7.
                                                m_adapter.sort(new Comparator<Order>() {
                                                    public int compare(Order first, Order second) {
                                                        return NullSafeUtils.compare(second.getOrderNumber(), first.getOrderNumber());
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            };

            registerAppReceiver(m_lanternEventBroadcastReceiver, new IntentFilter(LanternService.lanternEvent));
        }
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // On API 33 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so only
        // broadcasts from this app reach it. Earlier versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered and the proxy is shut down before the superclass tears
        // down the activity.
        AndroidUtils.unregisterReceiver(this, m_receiver);
        AndroidUtils.unregisterReceiver(this, m_lanternEventBroadcastReceiver);

        if (m_serviceProxy != null) {
            m_serviceProxy.shutdown();
        }

        super.onDestroy();
    }

    @Override
    public void onGetOrdersFailed() {
        setProgressMessage((String)null);
        AndroidUtils.showToast(this, R.string.toast_get_order_history_failure);
    }

    @Override
    public void onOrdersLoaded(List orders) {
        setProgressMessage((String)null);
        m_adapter.addAll(orders);
        // highest order number first
        m_adapter.sort(new Comparator<Order>() {
            public int compare(Order first, Order second) {
                // Comparing second to first reverses the natural order of order numbers, which
                // puts the highest number first.
                return NullSafeUtils.compare(second.getOrderNumber(), first.getOrderNumber());
            }
        });
    }

    @Override
    public void onLoadReceiptFailed(String requestId, int errorCode) {
        setProgressMessage((String)null);

        AndroidUtils.showToast(this, errorCode);
    }

    @Override
    public void onReceiptLoaded(String url) {
        // The progress message is always cleared; the dialog opens only if a show-receipt
        // broadcast has set m_order.
        setProgressMessage((String)null);
        if (m_order != null) {
            ReceiptDialog receipt = new ReceiptDialog();
            receipt.setServiceProxy(m_serviceProxy);
            receipt.setStyle(DialogFragment.STYLE_NORMAL, R.style.LantatausDialog);
            Bundle args = new Bundle();
            // The receipt URL and order ID go to the dialog as string arguments under these keys.
            args.putString("receipt", url);
            args.putString("order_id", m_order.getId());
            receipt.setArguments(args);
            receipt.show(getFragmentManager(), "");
        }
    }

}
