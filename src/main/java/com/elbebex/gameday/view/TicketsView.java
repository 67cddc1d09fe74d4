/*
 * Shows an experience item's ticket price range and remaining ticket count, with a button painted
 * in the event team's primary colour. setItem writes fixed values for placeholders. Otherwise it
 * stores the item, paints the button and requests the event's ticket info through getProxy. When
 * the reply has ticket info with a URL and tickets left, the handler fills the range and count and
 * attaches a click listener to the button alone. That listener opens the partner app's deep link
 * if the app is installed, and the ticket URL otherwise.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.elbebex.datamodel.payments.ticket.EventTicketInfo;
import com.elbebex.datamodel.payments.web.reply.GetEventTicketInfoReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.ExperienceItem;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.currency.CurrencyUtils;
import com.elbebex.util.id.IIdentifiable;

public class TicketsView extends TileView {

    /**
     * Assigned only for non-placeholder ExperienceItem items, and supplies both the team colour
     * and the event id.
     */
    ExperienceItem m_experience;

    public TicketsView(Context context) {
        super(context);
        init(context);
    }

    public TicketsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public TicketsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("NewApi")
    public TicketsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this after super, so title, value, count and button exist before
     * setItem looks them up.
     */
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
    			Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_experience_tickets, this);
        
        AndroidUtils.setLatoRegular(this, R.id.title);
        AndroidUtils.setLatoLight(this, R.id.value);
        AndroidUtils.setLatoRegular(this, R.id.count);
    }

    @Override
    public void setItem(IIdentifiable item, TileScrollView tileScrollView, boolean placeholder) {
        
        // Items of any other type are ignored and leave the view unchanged.
        if (item instanceof ExperienceItem) {
            
            // Placeholders return before the button background is painted and before any request
            // is sent.
            if (placeholder) {
                AndroidUtils.setText(TicketsView.this, R.id.value, getResources().getString(
                        R.string.game_experience_tickets_value,
                        CurrencyUtils.toDollarsFloor(10000L),
                        CurrencyUtils.toDollarsFloor(20000L)));
                
                AndroidUtils.setText(TicketsView.this, R.id.count, String.valueOf(150));
               
                return;
            }
            
            m_experience = (ExperienceItem) item;
        
            // The button is painted before the request, so it shows in the team colour even if the
            // reply never fills in the price.
            AndroidUtils.setBackground(findViewById(R.id.button),
                    new ButtonDrawable(getResources().getString(R.string.view), 
                            m_experience.event.team.getPrimaryColor(), 
                            AndroidUtils.getLatoLight(getContext()), 20, 0));
            
            getProxy().getEventTicketInfo(m_experience.event.event.getId(),
                    new AbstractServiceResponseHandler() {
    
                        @Override
                        public void handleResponse(final ServiceResponse response) {
    
                            // An invalid response, or a reply without ticket info, leaves the
                            // value, the count and the button listener untouched.
                            if (response.isValid() &&
                                ((GetEventTicketInfoReply) response.getPayload()).getEventTicketInfo() != null) {
                                
                                final EventTicketInfo eventTicketInfo = ((GetEventTicketInfoReply) response.getPayload()).getEventTicketInfo();
                                
                                // A null or empty URL skips the text and the listener, since the
                                // fallback paths on click both open this URL.
                                if (NullSafeUtils.isNotEmpty(eventTicketInfo.getURL()))
                                {
	                                // Make sure the events have not sold out
	                                if (eventTicketInfo.getAvailableTicketCount() > 0)
	                                {
	                                	// The count goes to its own text view, so this format
	                                	// string takes only the low and high prices, unlike the
	                                	// timeline tile's.
	                                	AndroidUtils.setText(TicketsView.this, R.id.value, getResources().getString(
	                                            R.string.game_experience_tickets_value,
	                                            CurrencyUtils.toDollarsFloor(eventTicketInfo.getLowestPrice()),
	                                            CurrencyUtils.toDollarsFloor(eventTicketInfo.getHighestPrice())));
	                                	
	                                	// The count is written as a plain integer string, for
	                                	// example 42.
	                                	AndroidUtils.setText(TicketsView.this, R.id.count, String.valueOf(eventTicketInfo.getAvailableTicketCount()));
	                                	
	                                	// Only the button gets the listener, so taps elsewhere on
	                                	// the tile do nothing.
	                                	TicketsView.this.findViewById(R.id.button)
	                                        .setOnClickListener(new View.OnClickListener() {
	
	                                        @Override
	                                        public void onClick(View v) {
	                                            
	                                            // A null launch intent means the package is not
	                                            // installed, which sends the click straight to the
	                                            // web URL.
	                                            if (getContext().getPackageManager().getLaunchIntentForPackage("com.seatgeek.android") != null) {
	                                                try {
	                                                	// The deep link is built as
	                                                	// events/<thirdPartyId>?aid=<partnerId>, and a null
	                                                	// id becomes the text null.
	                                                	String thirdPartyId = ((GetEventTicketInfoReply) response.getPayload()).getEventTicketInfo().getThirdPartyId();
	                                                	String partnerId = ((GetEventTicketInfoReply) response.getPayload()).getEventTicketInfo().getPartnerId();
	                                                    // If no activity handles the scheme, startActivity
	                                                    // throws, and the catch opens the web URL instead.
	                                                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("seatgeek://events/" + thirdPartyId + "?aid=" + partnerId)));
	                                                } catch (Throwable t) {
	                                                	// open the default URL if any error occurs
	                                                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventTicketInfo.getURL())));
	                                                }
	                                            } else {
	                                                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventTicketInfo.getURL())));
	                                            }
	                                        }
	                                    });
	                                }
                                }
                                
    
                            }
                        }
    
                    });
        }
    }

}
