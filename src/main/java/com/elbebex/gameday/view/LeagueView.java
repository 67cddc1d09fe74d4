/*
 * Shows one league as a tile inflated from a layout, with its name, a team count text and a
 * background image fetched by key. setItem fills the texts and asks the activity's service proxy
 * for the league background, passing itself as the listener. onImageLoaded takes an image only
 * when it is a league background whose key equals the current league's id, so late results for a
 * league this view no longer shows are ignored. Tapping the tile opens the league when the host is
 * LsiAddTeamActivity.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.IProxyActivity;
import com.elbebex.gameday.activity.LsiAddTeamActivity;
import com.elbebex.gameday.model.LeagueItem;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.id.IIdentifiable;

public class LeagueView extends TileView implements ILoadImageListener
{
    /**
     * Current league; null until setItem receives a LeagueItem.
     */
    LeagueItem m_league;

	public LeagueView(Context context)
	{
		super(context);
		init(context);
	}

	public LeagueView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public LeagueView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	public LeagueView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

	protected void init(Context context)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
		      (Context.LAYOUT_INFLATER_SERVICE);
		// Inflates the layout's views directly into this view, so findViewById below finds the
		// text and background views.
		inflater.inflate(R.layout.layout_league_view, this);
		AndroidUtils.setLatoLight(this, R.id.text_league);
  		AndroidUtils.setLatoLight(this, R.id.text_teams);
  		
  		setOnClickListener(new OnClickListener()
      	{
  			@Override public void onClick(View v)
  			{
  				// In any other hosting context a tap does nothing.
  				if (getContext() instanceof LsiAddTeamActivity)
  				{
  					((LsiAddTeamActivity)getContext()).showLeague(m_league.getId());
  				}
  			}
      	});
	}

	@Override public void onImageLoaded(ImageType imageType, String strKey, Bitmap bitmap)
    {
        // All three checks must pass; the key check drops images for a league that was replaced
        // while loading.
        if (m_league != null       &&
            imageType == ImageType.LEAGUE_BACKGROUND   &&
            NullSafeUtils.isEqual(m_league.getId(), strKey)      )
        {
            BackgroundView view = (BackgroundView)findViewById(R.id.view_back);
            // Centres the image both ways within the background view.
            view.setAnchor(BackgroundView.HorizontalAnchor.CENTER, BackgroundView.VerticalAnchor.CENTER);
            view.setImageBitmap(bitmap);
        }
    }

	@Override
	public void setItem(IIdentifiable item, TileScrollView scrollview, boolean bRefresh)
	{
	    if (m_league != null)
	    {
	        // Sends a null bitmap for the league currently shown, through the same checks, before
	        // another item is applied; it runs even when the new item is not a LeagueItem, in
	        // which case m_league is kept.
	        onImageLoaded(ImageType.LEAGUE_BACKGROUND, m_league.getId(), null);
	    }
	    
		if (item instanceof LeagueItem)
		{
			m_league = (LeagueItem)item;
			((TextView)findViewById(R.id.text_league)).setText(m_league.league.getName());
			((TextView)findViewById(R.id.text_teams)).setText(m_league.getTeamCount());
			
	    	if (getContext() instanceof IProxyActivity)
	    	{
	    	    IProxyActivity activity = ((IProxyActivity)getContext());
	    	    // The league's background-changed value travels with the request; the result comes
	    	    // back through onImageLoaded, possibly after setItem has moved on.
	    	    activity.getServiceProxy().getImage(ImageType.LEAGUE_BACKGROUND, m_league.getId(),
	    	    		m_league.league.getBackgroundChanged(), this);
	    	}
		}
	}
}
