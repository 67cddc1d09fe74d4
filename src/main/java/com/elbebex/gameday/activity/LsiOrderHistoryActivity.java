/*
 * Shows the order history returned by the service proxy and opens a receipt dialog for an order
 * when a show-receipt broadcast arrives. onCreate starts two independent requests, one for the
 * customer record and one for the order history. The history reaches the adapter through
 * onOrdersLoaded in the order the service returns it, with no sorting. The broadcast receiver
 * stores the Order in m_order and requests its receipt, and onReceiptLoaded builds the dialog from
 * m_order and, if it has arrived, m_customer.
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

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.gameday.R;
import com.elbebex.gameday.dialog.ReceiptDialog;
import com.elbebex.gameday.fragment.adapter.OrderListAdapter;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.service.listener.IGetOrdersListener;
import com.elbebex.gameday.service.listener.ILoadReceiptListener;
import com.elbebex.gameday.util.AndroidUtils;

import java.util.List;

public class LsiOrderHistoryActivity extends LsiAbstractActivity implements IGetOrdersListener, ILoadReceiptListener {

    LanternServiceProxy m_serviceProxy;
    Order m_order;
    Customer m_customer;
    public static String showReceiptEvent = "lantern.intent.action.SHOW_RECEIPT";
    public static String orderId = "ORDER_ID";
    private OrderListAdapter m_adapter;

    @Override
    public int getPrimaryColor() {
        return 0xFF404040;
    }

    private BroadcastReceiver m_receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // Kept in a field so onReceiptLoaded can read the order ID. A later broadcast replaces
            // it before an earlier receipt returns.
            m_order = AndroidUtils.getExtraObject(intent, Order.class);
            if (m_order != null) {
                setProgressMessage(R.string.get_receipt_data_progress_message);
                m_serviceProxy.getReceipt(m_order.getId(), LsiOrderHistoryActivity.this);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        AndroidUtils.setLogo(this, R.drawable.ab_app_logo);

        if (m_adapter == null) {
            m_adapter = new OrderListAdapter(this);
        }

        ListView orderList = (ListView)findViewById(R.id.list);
        orderList.setAdapter(m_adapter);

        m_serviceProxy = new LanternServiceProxy(this);

        setProgressMessage(R.string.get_order_history_progress_message);

        // the customer's e-mail is passed on to the receipt dialog
        m_serviceProxy.getCustomer(new AbstractResponseHandler<Customer>() {
            public void handleResponse(Customer customer) {
                m_customer = customer;
            }
        });

        // The history arrives through onOrdersLoaded or onGetOrdersFailed, and both clear the
        // progress message.
        m_serviceProxy.getOrderHistory(this);
        registerAppReceiver(m_receiver, new IntentFilter(showReceiptEvent));
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the receiver is not exported, so only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Only m_receiver is registered here, so it is the only receiver released.
        AndroidUtils.unregisterReceiver(this, m_receiver);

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
        // Orders are appended in the order the service returns them, without sorting.
        m_adapter.addAll(orders);
    }

    @Override
    public void onLoadReceiptFailed(String requestId, int errorCode) {
        setProgressMessage((String)null);

        AndroidUtils.showToast(this, errorCode);
    }

    @Override
    public void onReceiptLoaded(String url) {
        setProgressMessage((String)null);
        if (m_order != null) {
            ReceiptDialog receipt = new ReceiptDialog();
            receipt.setServiceProxy(m_serviceProxy);
            receipt.setStyle(DialogFragment.STYLE_NORMAL, R.style.LantatausDialog);
            Bundle args = new Bundle();
            args.putString("receipt", url);
            args.putString("order_id", m_order.getId());
            // The e-mail argument is added only when the customer response has already set
            // m_customer.
            if (m_customer != null) {
                args.putString("email", m_customer.getEmail());
            }
            receipt.setArguments(args);
            receipt.show(getFragmentManager(), "");
        }
    }

}
