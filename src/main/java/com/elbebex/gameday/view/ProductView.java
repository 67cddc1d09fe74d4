package com.elbebex.gameday.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.product.ProductSize;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.listener.IListViewItemChangeListener;
import com.elbebex.gameday.util.AndroidUtils;

import java.util.List;

/**
 * Row for one product: its name, then one ProductSizeView per size. A product without sizes shows
 * its own price and a single quantity spinner instead. Quantities are changed on the product and
 * its sizes themselves, and every change is reported to the listener.
 */
public class ProductView extends LinearLayout {
    private QuantitySpinnerView m_spinner;
    IListViewItemChangeListener m_listener;
    Product m_product;

    public ProductView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        li.inflate(R.layout.lsi_product_view, this);
        m_spinner = (QuantitySpinnerView)findViewById(R.id.lsi_single_size);
        // The first handler decrements and the second increments the sizeless quantity. Decrement
        // stops at zero and notifies the listener only when the quantity changed.
        m_spinner.setChangeHandlers(new Runnable() {
            @Override
            public void run() {
                if(m_product != null && m_product.getQuantity() > 0) {
                    m_product.setQuantity(m_product.getQuantity() - 1);
                    if(m_listener != null)
                        m_listener.onListViewItemChanged();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Needs setProduct to have run first.
                m_product.setQuantity(m_product.getQuantity() + 1);
                if(m_listener != null)
                    m_listener.onListViewItemChanged();
            }
        });
        ((TextView)findViewById(R.id.lsi_product_name)).setTypeface(AndroidUtils.getLatoRegular(context));
        ((TextView)findViewById(R.id.lsi_product_price)).setTypeface(AndroidUtils.getLatoLight(context));
    }

    /**
     * Set before setProduct, which hands the listener on to the size rows it builds.
     */
    public void setChangeListener(IListViewItemChangeListener listener) {
        m_listener = listener;
    }

    public void setProduct(Product product) {
        LinearLayout laySizes = (LinearLayout)findViewById(R.id.lsi_product_sizes);
        List<ProductSize> sizes = product.getSizes();
        int iSingleVisibility = sizes.isEmpty() ? View.VISIBLE : View.GONE;

        m_product = product;
        ((TextView)findViewById(R.id.lsi_product_name)).setText(product.getName());

        // A reused row drops the size rows of its previous product.
        laySizes.removeAllViews();
        for (ProductSize size : sizes) {
            ProductSizeView sizeView = new ProductSizeView(getContext());
            sizeView.setChangeListener(m_listener);
            sizeView.setSize(product, size, true);
            laySizes.addView(sizeView);
        }

        findViewById(R.id.lsi_product_price).setVisibility(iSingleVisibility);
        m_spinner.setVisibility(iSingleVisibility);
        if (sizes.isEmpty()) {
            ((TextView)findViewById(R.id.lsi_product_price)).setText(product.unitPriceDisplay(null, true));
            m_spinner.setQuantity(product.getQuantity());
        }
    }
}
