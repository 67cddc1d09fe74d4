/*
 * Shows a timeline tile's ticket price range and remaining ticket count for the tile's event,
 * fetched through getProxy. setItem either writes fixed values for a placeholder and returns, or
 * stores the tile and sends an asynchronous ticket-info request. The response handler fills the
 * text, and it makes the whole view clickable only when the reply has a URL and tickets remain. A
 * click opens the partner app's deep link if that package is installed, and the ticket URL through
 * ACTION_VIEW otherwise.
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
import com.elbebex.gameday.model.TimelineTile;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.currency.CurrencyUtils;
import com.elbebex.util.id.IIdentifiable;

public class TLTicketsView extends TileView {

    /**
     * Assigned only for non-placeholder TimelineTile items, and read for the event id when the
     * request is sent.
     */
    TimelineTile m_tile;

    public TLTicketsView(Context context) {
        super(context);
        init(context);
    }

    public TLTicketsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public TLTicketsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("NewApi")
    public TLTicketsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this after super, so the inflated children exist before setItem
     * looks them up by id. Passing this as the root attaches them directly to the view.
     */
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
    			Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_timeline_tickets, this);
        
        AndroidUtils.setLatoRegular(this, R.id.title);
        AndroidUtils.setLatoLight(this, R.id.value2);
        AndroidUtils.setLatoLight(this, R.id.value3);
    }

    @Override
    public void setItem(IIdentifiable item, TileScrollView tileScrollView, boolean placeholder) {
        
        // Items of any other type are ignored and leave the view unchanged.
        if (item instanceof TimelineTile) {
            
            // Placeholders return before m_tile is assigned, so no service call and no click
            // listener are set up for them.
            if (placeholder) {
                AndroidUtils.setText(this, R.id.value3, getResources().getString(
                        R.string.timeline_tickets_value,
                        CurrencyUtils.toDollarsFloor(10000L),
                        CurrencyUtils.toDollarsFloor(20000L), 
                        5000));
                return;
            }
            
            m_tile = (TimelineTile) item;
        
            // The reply arrives later through the handler and nothing here waits for it, so value3
            // keeps its previous text until then.
            getProxy().getEventTicketInfo(m_tile.event.event.getId(),
                    new AbstractServiceResponseHandler() {
    
                        @Override
                        public void handleResponse(final ServiceResponse response) {
    
                            // An invalid response, or a reply without ticket info, leaves the tile
                            // as it was. The cast assumes a ticket-info request always yields a
                            // GetEventTicketInfoReply payload.
                            if (response.isValid() &&
                                ((GetEventTicketInfoReply) response.getPayload()).getEventTicketInfo() != null) {
                                
                                final EventTicketInfo eventTicketInfo = ((GetEventTicketInfoReply) response.getPayload()).getEventTicketInfo();
                                
                                // A null or empty URL skips both the text and the listener,
                                // because every click path that does not use the deep link ends at
                                // this URL.
                                if (NullSafeUtils.isNotEmpty(eventTicketInfo.getURL()))
                                {
	                                // Make sure the events have not sold out
	                                if (eventTicketInfo.getAvailableTicketCount() > 0)
	                                {
	                                	AndroidUtils.setText(TLTicketsView.this, R.id.value3, getResources().getString(
	                                            R.string.timeline_tickets_value,
	                                            CurrencyUtils.toDollarsFloor(eventTicketInfo.getLowestPrice()),
	                                            CurrencyUtils.toDollarsFloor(eventTicketInfo.getHighestPrice()), 
	                                            eventTicketInfo.getAvailableTicketCount()));
	                                	
	                                    TLTicketsView.this.setOnClickListener(new View.OnClickListener() {
	
	                                        @Override
	                                        public void onClick(View v) {
	                                            
	                                            // getLaunchIntentForPackage returns null when the
	                                            // package is not installed, which selects the web
	                                            // URL branch below.
	                                            if (getContext().getPackageManager().getLaunchIntentForPackage("com.seatgeek.android") != null) {
	                                                try {
	                                                	// The deep link is built as
	                                                	// events/<thirdPartyId>?aid=<partnerId>, and a null
	                                                	// id is concatenated as the text null.
	                                                	String thirdPartyId = ((GetEventTicketInfoReply) response.getPayload()).getEventTicketInfo().getThirdPartyId();
	                                                	String partnerId = ((GetEventTicketInfoReply) response.getPayload()).getEventTicketInfo().getPartnerId();
	                                                    // startActivity throws ActivityNotFoundException
	                                                    // when nothing handles the scheme, and the catch
	                                                    // then opens the web URL instead.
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
