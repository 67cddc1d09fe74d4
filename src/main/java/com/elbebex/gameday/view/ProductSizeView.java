/*
 * A row for one product size: a name, a price and a quantity spinner. The spinner's change
 * handlers edit the bound ProductSize in place and notify an optional listener. setSize binds a
 * size and fills the spinner, name and price text.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.product.ProductSize;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.listener.IListViewItemChangeListener;
import com.elbebex.gameday.util.AndroidUtils;

public class ProductSizeView extends LinearLayout {
    private QuantitySpinnerView m_spinner;
    IListViewItemChangeListener m_listener;
    /**
     * The same object passed to setSize; changes made here are visible to whoever holds that
     * ProductSize.
     */
    ProductSize m_size;

    public ProductSizeView(Context context) {
        super(context);
        init(context);
    }

    public ProductSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public ProductSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        li.inflate(R.layout.v_product_size, this);
        m_spinner = (QuantitySpinnerView)findViewById(R.id.v_spinner);
        // The first handler decreases the quantity and the second increases it.
        m_spinner.setChangeHandlers(new Runnable() {
            @Override
            public void run() {
                // Does nothing, and notifies no one, when no size is bound or the quantity is
                // already 0, so the quantity never goes below zero.
                if(m_size != null && m_size.getQuantity() > 0) {
                    m_size.setQuantity(m_size.getQuantity() - 1);
                    if(m_listener != null)
                        m_listener.onListViewItemChanged();
                }
            }
        }, new Runnable() {
        @Override
        public void run() {
            // No upper bound is checked here; each increase notifies the listener.
            m_size.setQuantity(m_size.getQuantity() + 1);
            if(m_listener != null)
                m_listener.onListViewItemChanged();
        }
        });
        setStyles(R.id.tv_size, AndroidUtils.getLatoRegular(context));
        setStyles(R.id.tv_cost, AndroidUtils.getLatoLight(context));
    }

    private void setStyles(int id, Typeface typeface) {
        TextView view = (TextView)findViewById(id);

        view.setTypeface(typeface);
    }

    private void setText(int id, String text) {
        TextView view = (TextView)findViewById(id);

        view.setText(text);
    }

    public void setChangeListener(IListViewItemChangeListener listener) {
        m_listener = listener;
    }

    /**
     * A null size is ignored, and the row keeps showing its previous values.
     */
    public void setSize(Product product, ProductSize size, boolean includeTax) {
        if(size != null) {
            m_size = size;
            m_spinner.setQuantity(m_size.getQuantity());
            setText(R.id.tv_size, m_size.getName());
            // The price text comes from the product for this size, with or without tax according
            // to includeTax.
            setText(R.id.tv_cost, product.unitPriceDisplay(m_size, includeTax));
        }
    }
}
