/*
 * Shows one order as a row with its order id, date, time and a receipt button. init inflates
 * order_view into this LinearLayout, sets a light typeface on the button and labels, and gives the
 * button a rounded primary-color background. setOrder stores the order and fills the id, date and
 * time labels. The button's click handler broadcasts the stored order within this app so a
 * receiver for the show-receipt event can display it. Clicks before a non-null order is set do
 * nothing.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiOrderHistoryActivity;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.date.DateUtils;

import java.util.TimeZone;

//=========================================================================

public class OrderView extends LinearLayout
{
	/**
	 * Null until setOrder receives a non-null order; the click handler reads it at click time.
	 */
	Order m_order;
	
	public OrderView( Context context )
	{
		super( context );
		init( context );
	}

	public OrderView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		init( context );
	}

	@SuppressLint("NewApi")
	public OrderView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
		init( context );
	}

	private void init( Context context )
	{
		Typeface typeface = AndroidUtils.getLatoLight( context );
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( R.layout.order_view, this );
		
		Button button = (Button)findViewById( R.id.btn_view_receipt );
		button.setTypeface( typeface );
		// The intent is limited to this app's package and carries m_order as an extra, so only
		// this app's receivers for the show-receipt event get it.
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( m_order != null )
				{
					Intent intent = new Intent( LsiOrderHistoryActivity.showReceiptEvent );
					intent.setPackage( OrderView.this.getContext().getPackageName() );
					AndroidUtils.putExtraObject( intent, m_order );
					OrderView.this.getContext().sendBroadcast( intent );
				}
			}
		});
		AndroidUtils.setBackground( button, AndroidUtils.roundedDrawable( AndroidUtils.getPrimaryColor( getContext() ), 5 ) );

		// lbl_description only gets its typeface here; setOrder does not write to it.
		setTypeface( R.id.lbl_description, typeface );
		setTypeface( R.id.lbl_order_id, typeface );
		setTypeface( R.id.lbl_date, typeface );
		setTypeface( R.id.lbl_time, typeface );
	}
	
	//--------------------------------------------------------------------------------------
	
	private void setText( int id, String text )
	{
		TextView view = (TextView)findViewById( id );
		view.setText( text );
	}

	//--------------------------------------------------------------------------------------

	private void setTypeface( int id, Typeface typeface )
	{
		TextView view = (TextView)findViewById( id );
		view.setTypeface( typeface );
	}

	//--------------------------------------------------------------------------------------

	public void setOrder( Order order )
	{
		// A null order leaves the stored order and the labels unchanged; date and time use the
		// device's default time zone at call time.
		if( order != null )
		{
			m_order = order;

			setText( R.id.lbl_order_id, order.getOrderNumberShortDisplay() );

			TimeZone tz = TimeZone.getDefault();
			setText( R.id.lbl_date, DateUtils.getShortDateFormat( tz ).format( order.getInitiatedTime() ) );
			setText( R.id.lbl_time, DateUtils.getShortTimeFormat( tz ).format( order.getInitiatedTime() ) );
		}
	}
}

//=========================================================================
