/*
 * Shows a ticket summary for an event and, when tapped with tickets available, opens them in a
 * specific installed ticketing app or at the ticket URL. setTickets stores the reply in m_rep,
 * which the click listener reads at tap time.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.elbebex.datamodel.payments.web.reply.GetEventTicketInfoReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.currency.CurrencyUtils;

public class BuyTicketsView extends LinearLayout
{
	GetEventTicketInfoReply m_rep;

	public BuyTicketsView(Context context)
		{ super(context); init(context); }
	
	public BuyTicketsView(Context context, AttributeSet attrs)
		{ super(context, attrs); init(context); }
	
	@SuppressLint("NewApi")
	public BuyTicketsView(Context context, AttributeSet attrs, int defStyle)
		{ super(context, attrs, defStyle); init(context); }	
	
	protected void init(Context ctx)
	{
		LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_buy_tickets, this);				
		AndroidUtils.setLatoRegular(this, R.id.buyTicketsBuyButton);
		AndroidUtils.setLatoLight(this, R.id.buyTicketsInfoTextView);		
		setBackgroundColor(AndroidUtils.getColor(getContext(), R.color.post_game_main_background));
		setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
		    	// Taps do nothing until a reply with ticket info and at least one available ticket
		    	// is set.
		    	if ((m_rep != null) && (m_rep.getEventTicketInfo() != null) && (m_rep.getEventTicketInfo().getAvailableTicketCount() > 0))
		    	{
		    		// A launch intent for that package means the app is installed. Its deep link
		    		// carries the third-party event id and the partner id as the affiliate
		    		// parameter.
		    		if (getContext().getPackageManager().getLaunchIntentForPackage("com.seatgeek.android") != null)
					{
						// Any Throwable while building or starting the deep link falls back to
						// opening the ticket URL.
						try
						{
				    		String eventId = m_rep.getEventTicketInfo().getThirdPartyId();
				    		String affiliateId = m_rep.getEventTicketInfo().getPartnerId();
				    		getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("seatgeek://events/" + eventId + "?aid=" + affiliateId)));
						}
						catch(Throwable e)
							{ getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(m_rep.getEventTicketInfo().getURL()))); }
				    }
					else
						{ getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(m_rep.getEventTicketInfo().getURL()))); }		    	
		    	}				
			}
		});
		// Clears the no-draw flag that LinearLayout keeps by default, so this view's own draw pass
		// runs.
		setWillNotDraw(false);
	}

	public void setTickets(GetEventTicketInfoReply eventTicketRep)
	{
		m_rep = eventTicketRep;
		if ((m_rep != null) && (m_rep.getEventTicketInfo() != null))
		{
			AndroidUtils.setText(this, R.id.buyTicketsInfoTextView, getResources().getString(R.string.str_buy_tickets_description, CurrencyUtils.toDollarsFloor(m_rep.getEventTicketInfo().getLowestPrice()), CurrencyUtils.toDollarsFloor(m_rep.getEventTicketInfo().getHighestPrice()), m_rep.getEventTicketInfo().getAvailableTicketCount()));
			AndroidUtils.setClickableBackground(this, AndroidUtils.getColor(getContext(), R.color.post_game_main_background));
		}
		else			
		{
			// A null reply or missing info restores the plain background and the no-tickets text,
			// so a later call clears an earlier reply.
			setBackgroundColor(AndroidUtils.getColor(getContext(), R.color.post_game_main_background));
			AndroidUtils.setText(this, R.id.buyTicketsInfoTextView, R.string.str_buy_tickets_no_tickets);
		}
	}

}
