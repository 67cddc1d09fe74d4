/*
 * Renders one event as a summary card: team, opponent, venue and start date at the top, followed
 * by rows for the event's active groups, a ticket view and a button for adding tickets. setItem
 * does all the binding and rebuilds the lower list from scratch on each call. The layout and fonts
 * come from init, which every constructor runs first. Colors follow the home team's primary color,
 * with a fixed dark gray when no team is set. Both the card and the button open the timeline
 * activity for the event with request code 1016; the button also passes a flag asking it to launch
 * an invitation.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.web.reply.GetEventTicketInfoReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.activity.LsiTimelineActivity;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.ExperienceItem;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.id.IIdentifiable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class EventSummaryView extends TileView
{
  EventData							m_event;
  private ExperienceItem			m_experience;
  private BackgroundView			m_bkgnd;
  private EventView					m_eventView;


  
  public EventSummaryView(Context context)
  {
    super(context);
    init(context);
  }


  
  
  public EventSummaryView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }


  
  
  public EventSummaryView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context);
  }

  
  
  
  /**
   * Inflates the event layout into this view and sets fonts on the four header text views; setItem
   * relies on these ids being present.
   */
  protected void init(Context context)
  {
    LayoutInflater                      	inflater;

    inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    inflater.inflate(R.layout.ll_event, this);

    AndroidUtils.setLatoRegular(this, R.id.homeTeam);
    AndroidUtils.setLatoRegular(this, R.id.date);
    AndroidUtils.setLatoLight(this, R.id.opponent);
    AndroidUtils.setLatoLight(this, R.id.venue);
  }

  

  

  
  @Override
  public void setItem(IIdentifiable item, TileScrollView parent, boolean bInList)
  {
    TextView       			texty = null;
	
	// Items other than EventData are ignored, leaving the view as it was.
	if (item instanceof EventData)
	{
	  LinearLayout   			layout = AndroidUtils.findView(this, R.id.container, LinearLayout.class);

	  m_event = (EventData)item;

	  if (m_event == null) layout.setBackgroundColor(0xff404040);
      else
      {
        // With a team, every header text color is a contrast of the team's primary color, so the
        // text stays readable over the team-colored background.
        if (m_event.team != null)
        {
          ((TextView)findViewById(R.id.homeTeam)).setText(NullSafeUtils.makeNotNull(m_event.team.getName()).toUpperCase());
          ((TextView)findViewById(R.id.homeTeam)).setTextColor(ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
          ((TextView)findViewById(R.id.opponent)).setTextColor(ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
          ((TextView)findViewById(R.id.date)).setTextColor(ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
          ((TextView)findViewById(R.id.venue)).setTextColor(ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));

          if (m_event.opponent != null)
          {
        	findViewById(R.id.opponent).setVisibility(View.VISIBLE);
            // The opponent is shown with the "at" string when the event's site is the opponent's
            // home site, otherwise with "vs". Names pass through NullSafeUtils.makeNotNull before
            // being upper-cased.
            if (m_event.eventSite != null && NullSafeUtils.isEqual(m_event.opponent.getHomeSiteId(), m_event.eventSite.getId()))
            {
              ((TextView)findViewById(R.id.opponent)).setText(getResources().getString(R.string.atteam, NullSafeUtils.makeNotNull(m_event.opponent.getName()).toUpperCase()));  
            }
            else
            {
              ((TextView)findViewById(R.id.opponent)).setText(getResources().getString(R.string.vsteam, NullSafeUtils.makeNotNull(m_event.opponent.getName()).toUpperCase()));  
            }
          }
          else findViewById(R.id.opponent).setVisibility(View.GONE);

          
          // The background gets the primary color forced to full opacity, so a translucent team
          // color still paints a solid card.
          AndroidUtils.setClickableBackground(layout, ColorUtils.withAlpha(0xff, m_event.team.getPrimaryColor()));
          layout.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View v)
            {
        	  Intent			intent;
        	  
        	  // The event travels to the timeline activity as an intent extra, and the activity is
        	  // started for a result through the hosting LsiAbstractActivity.
        	  intent = new Intent(getContext(), LsiTimelineActivity.class);
        	  AndroidUtils.putExtraObject(intent, m_event);

			  AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).startActivityForResult(intent, 1016);
            }
          });
	      
        }
          
        else
        {
          ((TextView)findViewById(R.id.homeTeam)).setText("");
          // Without a team, the opponent line is hidden and the background is the fixed gray
          // 0xff404040. The card also stops reacting to clicks, clearing any listener a previous
          // item set.
          findViewById(R.id.opponent).setVisibility(View.GONE);
          layout.setBackgroundColor(0xff404040);
          ((TextView)findViewById(R.id.homeTeam)).setTextColor(ColorUtils.getContrastingColor(0xff404040));
          ((TextView)findViewById(R.id.date)).setTextColor(ColorUtils.getContrastingColor(0xff404040));
          ((TextView)findViewById(R.id.venue)).setTextColor(ColorUtils.getContrastingColor(0xff404040));
          layout.setOnClickListener(null);
          layout.setClickable(false);
        }
        texty = (TextView)findViewById(R.id.venue);
        // The venue line shows only when the event has a site.
        if (m_event.eventSite != null)
        {
          texty.setText(m_event.eventSite.getName());
          texty.setVisibility(View.VISIBLE);
        }
        else texty.setVisibility(View.GONE);

        texty = (TextView)findViewById(R.id.date);
        // The date shows only when a start time exists, formatted in the device's default time
        // zone with the pattern "MMM d, h:mm a z" and upper-cased.
        if (m_event.event != null && m_event.event.getEventStart() != null)
        {
          texty.setText(DateUtils.format(TimeZone.getDefault(), m_event.event.getEventStart(), "MMM d, h:mm a z").toUpperCase());
          texty.setVisibility(View.VISIBLE);
        }
        else texty.setVisibility(View.GONE);
      
        LinearLayout                    	contentLayout;
 
        contentLayout = AndroidUtils.findView(this, R.id.experiences, LinearLayout.class);
        // Clearing the container first means a rebind replaces the group rows, ticket view and
        // button instead of appending a second set.
        contentLayout.removeAllViews();
    	// Groups come in creation-time order. Each row gets a selector background, 10 dp padding
    	// on every side but the left, and a 1 dp bottom margin.
    	for (Group group : (List<Group>)getOrderedGroups())
        {
   	      GroupSummaryView2		groupView = new GroupSummaryView2(getContext());
   	      groupView.setEvent(m_event, group, bInList, true);
  		  groupView.setBackgroundResource(R.drawable.selector);
  		  int         nPadding = AndroidUtils.toPixels(10);
  		  groupView.setPadding(0, nPadding, nPadding, nPadding);
          LinearLayout.LayoutParams		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          lp.bottomMargin = AndroidUtils.toPixels(1);
          groupView.setLayoutParams(lp);
   	      contentLayout.addView(groupView);
        }
    	
    	final BuyTicketsView		btView = new BuyTicketsView(getContext());
        LinearLayout.LayoutParams		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = AndroidUtils.toPixels(1);
    	btView.setLayoutParams(lp);
    	contentLayout.addView(btView);
    	
    	// Ticket info is requested only when the event has an event record. The reply is written
    	// into the BuyTicketsView made by this call, so it is filled only if a reply arrives.
    	if (m_event.event != null)
    	AndroidUtils.getServiceProxy(getContext()).getEventTicketInfo(m_event.event.getId(), new AbstractServiceResponseHandler()
    	{
		  @Override
		  public void handleResponse(ServiceResponse response)
		  {
		    btView.setTickets((GetEventTicketInfoReply)response.getPayload());
		  }
    	});
    	
    	Button button = new Button(getContext());
    	Map<ButtonDrawable.Padding, Integer>		mapPadding = new HashMap<ButtonDrawable.Padding, Integer>();
  
    	// The button drawable gets left padding -1 and right padding 20 dp, with the add-tickets
    	// string as its label in the regular font at size 20.
    	mapPadding.put(ButtonDrawable.Padding.LEFT, -1);
    	mapPadding.put(ButtonDrawable.Padding.RIGHT, AndroidUtils.toPixels(20));
		AndroidUtils.setBackground(button, new ButtonDrawable(null, 0, getContext().getString(R.string.add_tickets), null, 
				                                              AndroidUtils.getLatoRegular(getContext()), 20, mapPadding, false, AndroidUtils.getColor(getContext(), R.color.gray_dark)));
		// The height is held at 35 dp by both the layout params and the minimum height.
		LinearLayout.LayoutParams		lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtils.toPixels(35));
		button.setMinHeight(AndroidUtils.toPixels(35));
		button.setLayoutParams(lp2);
		button.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
        	Intent			intent;
        	  
        	intent = new Intent(getContext(), LsiTimelineActivity.class);
        	AndroidUtils.putExtraObject(intent, m_event);
        	// Same launch as the card, plus the launch_invitation flag set to true.
        	intent.putExtra("launch_invitation", true);

			AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).startActivityForResult(intent, 1016);
          }
        });
    	
		contentLayout.addView(button);
      }
	}
  }
  
  
  
  
  /**
   * Sorts the event's active groups by created time through NullSafeUtils.compare and returns that
   * same list, sorted in place. With no event, it returns a new empty list.
   */
  private List getOrderedGroups()
  {
	List        orderedGroups;

	orderedGroups = (m_event == null) ? new ArrayList() : m_event.getActiveGroups();
	Collections.sort(orderedGroups, new Comparator<Group>()
	{
	  @Override
	  public int compare(Group group1, Group group2)
	  {
	    return(NullSafeUtils.compare(group1.getCreatedTime(), group2.getCreatedTime(), false));
	  }
	});				
		
	return orderedGroups;
  }
}
