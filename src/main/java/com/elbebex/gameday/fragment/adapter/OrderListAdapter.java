/*
 * Lists orders in OrderView rows: addAll adds orders one by one, and getView fills a reused or new
 * OrderView with the order at that position.
 */
package com.elbebex.gameday.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.gameday.R;
import com.elbebex.gameday.view.OrderView;

import java.util.Collection;

public class OrderListAdapter extends ArrayAdapter {

    public OrderListAdapter(Context context) {
        super(context, R.layout.lsi_order_view);
    }

    @Override
    public void addAll(Collection collOrders) {
        for (Order e : (Collection<Order>) collOrders) {
            add(e);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderView view = (OrderView) convertView;
        Order e;

        if (view == null) {
            view = new OrderView(getContext());
        }

        e = (Order) getItem(position);
        view.setOrder(e);
        // Marks the row for relayout, so the next layout pass measures it again for the newly set
        // order.
        view.forceLayout();

        return view;
    }

}
