/*
 * Lists products in ProductView rows and hands each row a change listener supplied at
 * construction. addAll adds products one at a time; getView reuses or creates a row, then sets the
 * listener and the product for that position.
 */
package com.elbebex.gameday.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.listener.IListViewItemChangeListener;
import com.elbebex.gameday.view.ProductView;

import java.util.Collection;

public class ProductListAdapter extends ArrayAdapter {

    /**
     * Set on every bind, so each row, whether new or recycled, is given this listener.
     */
    private final IListViewItemChangeListener m_listener;

    public ProductListAdapter(Context context, IListViewItemChangeListener listener) {
        super(context, R.layout.lsi_product_view);
        m_listener = listener;
    }

    @Override
    public void addAll(Collection collProducts) {
        // A null collection throws NullPointerException in this loop.
        for (Product p : (Collection<Product>) collProducts) {
            add(p);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductView view = (ProductView) convertView;
        Product p;

        if (view == null) {
            view = new ProductView(getContext());
        }

        p = (Product) getItem(position);
        view.setChangeListener(m_listener);
        view.setProduct(p);
        view.forceLayout();

        return view;
    }

}
