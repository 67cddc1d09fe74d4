/*
 * Shows an event's lowest ticket price in whole dollars, with a spinning icon while the price
 * loads. setEvent starts an endless rotation and asks the service proxy for the event's ticket
 * info. In the callback it stops the spinner, then either swaps in the ticket icon with the price
 * or hides the whole view. init clears the price and dollar-sign texts so that nothing shows
 * before the reply.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbebex.datamodel.payments.web.reply.GetEventTicketInfoReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;

public class TicketsPreView extends LinearLayout
  {

    public TicketsPreView(Context context)
      {
        super(context);
        init(context);
      }

    public TicketsPreView(Context context, AttributeSet attrs)
      {
        super(context, attrs);
        init(context);
      }

    @SuppressLint("NewApi")
    public TicketsPreView(Context context, AttributeSet attrs, int defStyle)
      {
        super(context, attrs, defStyle);
        init(context);
      }

    protected void init(Context context)
      {
        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tickets_preview, this);

        AndroidUtils.setText(this, R.id.ticketPriceDollarSign, "");
        AndroidUtils.setText(this, R.id.ticketPrice, "");
        
        AndroidUtils.setLatoLight(this, R.id.ticketPrice);
        AndroidUtils.setLatoLight(this, R.id.ticketPriceDollarSign);
      }

    public void setEvent(EventData event, boolean placeholder)
      {
      
        // Placeholders get fixed text and skip both the spinner and the request.
        if (placeholder) {
            AndroidUtils.setText(this, R.id.ticketPrice, "300");
            AndroidUtils.setText(this, R.id.ticketPriceDollarSign, "$");
            return;
        }
       
        Animation loading = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_shape_infinitely);
        // The repeat count is forced in code so the rotation keeps running until clearAnimation in
        // the handler.
        loading.setRepeatCount(Animation.INFINITE);
        
        // Declared final so the anonymous handler can still reach the icon after setEvent has
        // returned.
        final ImageView icon = (ImageView) findViewById(R.id.icon);
        icon.setImageResource(R.drawable.ew_spinner);
        icon.startAnimation(loading);
        
        // The proxy comes from AndroidUtils using this view's context, because LinearLayout offers
        // no getProxy.
        AndroidUtils.getServiceProxy(getContext())
	        .getEventTicketInfo(event.event.getId(),
	            new AbstractServiceResponseHandler()
	              {
	                @Override
	                public void handleResponse(final ServiceResponse response)
	                  {
	                    // The spinner stops on every reply, whether it is valid or not.
	                    icon.clearAnimation();
	                    
	                    if (response.isValid() && (((GetEventTicketInfoReply) response.getPayload()).getEventTicketInfo() != null))
	                    {
	                      icon.setImageResource(R.drawable.ew_ticket);
	                      // The price is divided by 100 and shown with no currency formatting. For
	                      // an integral value such as 2599 the remainder is dropped and 25 is
	                      // shown.
	                      AndroidUtils.setText(
	                          TicketsPreView.this,
	                          R.id.ticketPrice,
	                          String.valueOf(((GetEventTicketInfoReply) response.getPayload()).getEventTicketInfo().getLowestPrice() / 100));
	                      
	                      AndroidUtils.setText(TicketsPreView.this, R.id.ticketPriceDollarSign, "$");
	                    }
	                    else
	                    {
	                        // INVISIBLE rather than GONE, so the view still keeps its space in the
	                        // layout.
	                        TicketsPreView.this.setVisibility(INVISIBLE);
	                    }
	                  }
	
	              });
      }

  }
