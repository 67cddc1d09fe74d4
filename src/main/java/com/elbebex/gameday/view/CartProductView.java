/*
 * Shows one receipt line item as a tile. init inflates the product row layout and sets its three
 * text fields to Lato Light, and setItem then fills in the name, quantity and unit price from a
 * ReceiptLineItem.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.elbebex.datamodel.payments.ReceiptLineItem;
import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.id.IIdentifiable;

public class CartProductView extends TileView {

	public CartProductView(Context context) {
		super(context);
		
		init(context);
	}
	
	public CartProductView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}
	
	@SuppressLint("NewApi")
	public CartProductView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	
	/**
	 * The id must belong to a TextView in the inflated row; before init has inflated the layout,
	 * findViewById finds nothing.
	 */
	private void setText(int iTextViewId, String strText) {
		((TextView)findViewById(iTextViewId)).setText(strText);
	}
	
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.prod_item, this);
		
		AndroidUtils.setLatoLight(this, R.id.name);
		AndroidUtils.setLatoLight(this, R.id.tx_product_quantity);
		AndroidUtils.setLatoLight(this, R.id.tx_product_price);
	}

	@Override
	public void setItem(IIdentifiable item, TileScrollView scrollView, boolean bMeasuring) {
		// Items of any other type are ignored, so a reused tile keeps whatever text it showed
		// before.
		if (item instanceof ReceiptLineItem) {
			ReceiptLineItem product = (ReceiptLineItem)item;
			setText(R.id.name, product.getDisplay());
			// Quantity is shown as its plain decimal value, so 3 becomes "3"; the price uses the
			// item's own display string.
			setText(R.id.tx_product_quantity, String.valueOf(product.getQuantity()));
			setText(R.id.tx_product_price, product.getUnitPriceDisplay());
		}
	}

}
