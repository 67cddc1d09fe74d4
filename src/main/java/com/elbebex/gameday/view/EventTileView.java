/*
 * Shows an experience item as a tile: a background image with a translucent black layer over it
 * and the event's details on top, all stacked in one frame built in init. setItem binds the event
 * view for every item. Outside list mode, it also fills the background either with a bundled
 * stadium image or with the site banner fetched asynchronously.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.gameday.R;
import com.elbebex.gameday.model.ExperienceItem;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.id.IIdentifiable;

public class EventTileView extends TileView
{
  ExperienceItem						m_experience;
  BackgroundView						m_bkgnd;
  EventView								m_eventView;


  
  public EventTileView(Context context)
  {
    super(context);
    init(context);
  }


  
  
  public EventTileView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }


  
  
  public EventTileView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context);
  }

  
  
  
  
  public EventTileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
	super(context, attrs, defStyleAttr, defStyleRes);
	init(context);
  }




  
  
  /**
   * Children of the frame draw in insertion order. The background is at the bottom, the 0x70000000
   * layer (alpha 112 of 255, about 44 percent black) sits over it, and the event view draws above
   * both.
   */
  protected void init(Context context)
  {
	FrameLayout					    	frame;
	LinearLayout.LayoutParams			lp;
	FrameLayout.LayoutParams			lp2;
	View								highlander;

    m_bkgnd = new BackgroundView(context);
    m_bkgnd.setAnchor(BackgroundView.HorizontalAnchor.CENTER, BackgroundView.VerticalAnchor.CENTER);
    
    m_eventView = new EventView(context);

    highlander = new View(context);
    highlander.setBackgroundColor(0x70000000);
    lp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    highlander.setLayoutParams(lp2);
    
    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    frame = new FrameLayout(context);
    frame.setLayoutParams(lp);
    frame.addView(m_bkgnd);
    frame.addView(highlander);
    frame.addView(m_eventView);
    
    addView(frame);
  }

  

  

  
  @Override
  public void setItem(IIdentifiable item, TileScrollView parent, boolean bInList)
  {
	if (item instanceof ExperienceItem)
	{
	  m_experience = (ExperienceItem)item;

	  // The event view is bound in both modes; only the background depends on bInList.
	  m_eventView.setEvent(m_experience.event, false, bInList);
	  
	  // With no event site there is nothing to fetch, so the bundled image is used directly.
	  if (!bInList && m_experience.event.eventSite == null)
	    m_bkgnd.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.stadrion));
	  else if (!bInList)
      {
	    AndroidUtils.getServiceProxy(getContext()).getImage(ImageType.SITE_BANNER, m_experience.event.eventSite.getId(), m_experience.event.eventSite.getBannerChanged(), new ILoadImageListener()
		{
		  @Override
		  public void onImageLoaded(ImageType imageType, final String sId, final Bitmap bmp)
		  {
		    // The load completes later, possibly after this tile has been rebound to another item;
		    // comparing references drops such stale results so an old banner never replaces the
		    // current one.
		    if (m_experience != item)
		      return;
		    // A missing site banner falls back to the bundled image; a null bitmap for any other
		    // type is set as it is.
		    if (imageType == ImageType.SITE_BANNER && bmp == null)
		    	m_bkgnd.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.stadrion));
		    else m_bkgnd.setImageBitmap(bmp);
		  }
		});
      }
	}
  }
}
