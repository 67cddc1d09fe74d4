/*
 * Shows one followed team as a tile. setItem binds an EventData and paints the team bar, name and
 * city in the team colour. It hands the next game to an embedded EventView2, or shows a
 * no-upcoming notice, and asks the service proxy for the team logo, league logo and site banner
 * with this view as listener. onImageLoaded passes each arrival to setImage, which ignores it
 * unless its id matches the currently bound event. The team logo outranks the league logo on the
 * shared team_logo view.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiScheduleActivity;
import com.elbebex.gameday.activity.LsiTeamsActivity;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.id.IIdentifiable;

import java.lang.ref.WeakReference;

public class FollowedTeamView extends TileView implements ILoadImageListener {
	EventData					m_event = null;
	/**
	 * Last team logo delivered for the bound team, which may be null. While it is null a league
	 * logo may fill team_logo, and once it is set a later league logo is ignored.
	 */
	private Bitmap 				m_bmpTeam;

	/**
	 * Holds the parent scroll view without keeping it alive, and is replaced on every setItem.
	 */
	public WeakReference<TileScrollView> m_parent;

	public FollowedTeamView(Context context) {
		super(context);
		init(context);
	}
	
	public FollowedTeamView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public FollowedTeamView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.followed_team_view, this, true);
		AndroidUtils.setLatoRegular(this, R.id.team_name);
		AndroidUtils.setLatoLight(this, R.id.team_city);
		AndroidUtils.setLatoLight(this, R.id.no_upcoming_text);
	}

	/**
	 * Fixes the height at toPixels(60) and scales the width to keep the bitmap's aspect ratio,
	 * multiplying before the integer division. Example: a 120 px height and a 200 by 100 bitmap
	 * give a width of 240 px. A null bitmap gives a square.
	 */
	private void setImage(ImageView iv, Bitmap bmp) {
		int cHeight = AndroidUtils.toPixels(60);
		iv.setImageBitmap(bmp);
		iv.getLayoutParams().height = cHeight;
		if (bmp != null) {
			iv.getLayoutParams().width = (cHeight * bmp.getWidth() / bmp.getHeight());
		} else {
			iv.getLayoutParams().width = cHeight;
		}
	}
	
	/**
	 * Each branch compares the delivered id with the bound event, so an image for another team,
	 * league or site is discarded. A null team logo is recorded but not drawn.
	 */
	private void setImage(ImageType image, String id, Bitmap bmp) {
		if (m_event != null) {
			if (image == ImageType.TEAM_LOGO) {
				if (NullSafeUtils.isEqual(m_event.team.getId(), id)) {
					m_bmpTeam = bmp;
					
					if (m_bmpTeam != null) setImage((ImageView)findViewById(R.id.team_logo), bmp);
				}
			} else if (image == ImageType.LEAGUE_LOGO) {
				if (m_event.team.getLeague() != null && NullSafeUtils.isEqual(m_event.team.getLeague().getId(), id) && m_bmpTeam == null)
					setImage((ImageView)findViewById(R.id.team_logo), bmp);
			} else if (image == ImageType.SITE_BANNER && m_event.eventSite != null) {
				if (NullSafeUtils.isEqual(m_event.eventSite.getId(), id)) {
					BackgroundView bv = (BackgroundView)findViewById(R.id.background_view);
					bv.setAnchor(BackgroundView.HorizontalAnchor.CENTER, BackgroundView.VerticalAnchor.CENTER);
					bv.setImageBitmap(bmp);
				}
			}
		}
	}

	@Override
	public void onImageLoaded(ImageType imageType, String szId, Bitmap bmp) {
		// A missing site banner falls back to the bundled dark background, while missing logos
		// pass through as null.
		if (imageType == ImageType.SITE_BANNER && bmp == null) {
			setImage(imageType, szId, BitmapFactory.decodeResource(getResources(), R.drawable.background_dark));			
		} else {
			setImage(imageType, szId, bmp);
		}
	}
	
	@Override
	public void setItem(IIdentifiable item, TileScrollView aParent, boolean bSkipImages) {
		// Any item that is not an EventData clears the binding and skips every view update,
		// leaving the previous content on screen.
		if (item instanceof EventData) m_event = (EventData)item; else m_event = null;
		m_parent = new WeakReference<TileScrollView>(aParent);
		
		if (m_event != null) {
			// Clears the recorded logo and both images before new requests, so the previous item's
			// pictures never appear against this team.
			m_bmpTeam = null;
			setImage((ImageView)findViewById(R.id.team_logo), null);
			((BackgroundView)findViewById(R.id.background_view)).setImageBitmap(null);

			LanternServiceProxy proxy = getProxy();
			// Without a proxy, nothing beyond the clearing above is applied.
			if (proxy != null) {
				if (NullSafeUtils.isEmpty(m_event.team.getCity())) {
					AndroidUtils.setVisibility(this, R.id.team_city, View.GONE);
				} else {
					AndroidUtils.setText(this, R.id.team_city, m_event.team.getCity(), ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
					AndroidUtils.setVisibility(this, R.id.team_city, View.VISIBLE);
				}
				AndroidUtils.setText(this, R.id.team_name, NullSafeUtils.makeNotNull(m_event.team.getName()).toUpperCase(), ColorUtils.getContrastingColor(m_event.team.getPrimaryColor()));
				findViewById(R.id.team_bar).setBackgroundColor(ColorUtils.withAlpha(0xdd, m_event.team.getPrimaryColor()));

				EventView2 vgEvent = (EventView2)findViewById(R.id.event_view2);
				if (m_event.event != null) {
					AndroidUtils.findView(this, R.id.opponent_logo_view, OpponentView.class).setEvent(m_event, false);
					// bSkipImages is passed as EventView2's readOnly, so skipping images also
					// leaves the invite button's background unbuilt.
					vgEvent.setEvent(m_event, false, bSkipImages);
					vgEvent.setVisibility(View.VISIBLE);
					AndroidUtils.setVisibility(this, R.id.no_upcoming, View.GONE);
				} else {
					AndroidUtils.findView(this, R.id.opponent_logo_view, OpponentView.class).setEvent(null, false);
					vgEvent.setVisibility(View.GONE);
					AndroidUtils.setVisibility(this, R.id.no_upcoming, View.VISIBLE);
				}
								
				int nImage = ColorUtils.isBright(m_event.team.getPrimaryColor()) ? R.drawable.button_arrow_dark : R.drawable.button_arrow_light;
				((ImageView)findViewById(R.id.team_arrow)).setImageResource(nImage);
				
				findViewById(R.id.team_bar).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// each team (tile) launches the schedule with this team open
						Intent intent = new Intent(getContext(), LsiScheduleActivity.class);
						AndroidUtils.putExtraObject(intent, m_event);
						((LsiTeamsActivity)getContext()).startActivityForResult(intent, 1013);
					}
				});
				
				// When images are skipped, no requests go out and the cleared images stay empty,
				// including the dark fallback background.
				if (!bSkipImages) {
					proxy.getImage(ImageType.TEAM_LOGO, m_event.team.getId(), m_event.team.getLogoChanged(), this);
					if (m_event.team.getLeague() != null) proxy.getImage(ImageType.LEAGUE_LOGO, m_event.team.getLeague().getId(), m_event.team.getLeague().getLogoChanged(), this);
					if (m_event.eventSite != null) proxy.getImage(ImageType.SITE_BANNER, m_event.eventSite.getId(), m_event.eventSite.getBannerChanged(), this);
					else {
						BackgroundView bv = (BackgroundView)findViewById(R.id.background_view);
						bv.setAnchor(BackgroundView.HorizontalAnchor.CENTER, BackgroundView.VerticalAnchor.CENTER);
						bv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.background_dark));
					}
				}
			}
		}
	}
}
