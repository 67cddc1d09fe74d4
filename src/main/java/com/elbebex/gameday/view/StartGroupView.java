/*
 * Timeline tile that offers to start a group for an event or invite more people to it. setItem
 * binds an ExperienceItem: it shows the default background picture, asks the service proxy for the
 * event site's banner and swaps it in when it arrives, and styles the button in the team's primary
 * color. The button opens the invite dialog of an enclosing LsiTimelineActivity or starts a new
 * one. The boundTile field ties each asynchronous banner result to the tile currently shown.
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
import android.widget.Button;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.activity.LsiTimelineActivity;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.ExperienceItem;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.id.IIdentifiable;

import java.util.HashMap;
import java.util.Map;

public class StartGroupView extends TileView {
	@SuppressLint("NewApi")
	public StartGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public StartGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StartGroupView(Context context) {
		super(context);
		init(context);
	}

    /**
     * Last tile bound while not animating. The banner callback compares against it by identity, so
     * a banner that arrives after the view was rebound to another tile is dropped.
     */
    private ExperienceItem boundTile;

    /**
     * Centers the image in the background view. A null bmp falls back to the bundled background
     * picture, which is what setItem shows before each banner request.
     */
    final void setBkgnd(Bitmap bmp) {
    	BackgroundView bkgnd = (BackgroundView)findViewById(R.id.backgroundView);
    	bkgnd.setAnchor(BackgroundView.HorizontalAnchor.CENTER, BackgroundView.VerticalAnchor.CENTER);
    	if (bmp == null) 
    		bkgnd.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.backgroundpicture));
    	else
    		bkgnd.setImageBitmap(bmp);
	}
	
	protected void init(Context context) {
		LayoutInflater inflater = 
				(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.start_group_view, this);
		AndroidUtils.setLatoLight(this, R.id.startGroupText);
	}
	
	@Override
	public void setItem(IIdentifiable item, TileScrollView ctr, boolean bAnimating) {
		// The cast runs before the animating check, so every item given to this view must be an
		// ExperienceItem, even during animation.
		final ExperienceItem tile = (ExperienceItem) item;	
		if (!bAnimating) {
	    	// The background is reset first, so the previous tile's banner does not stay visible
	    	// while the new one loads.
	    	setBkgnd(null);
	    	boundTile = tile;
	    	AndroidUtils.getServiceProxy(getContext()).getImage(
			     ImageType.SITE_BANNER,
			     tile.event.eventSite.getId(),
			     tile.event.eventSite.getBannerChanged(),
			     new ILoadImageListener() {
					@Override
					public void onImageLoaded(final ImageType imageType, final String imageId, final Bitmap image) {
						if (boundTile == tile)
							setBkgnd(image);
					}
			     });
		
			Button btn = AndroidUtils.findView(this, R.id.startGroupButton, Button.class);
		
			Map<ButtonDrawable.Padding, Integer> padding = new HashMap<ButtonDrawable.Padding, Integer>();
			padding.put(ButtonDrawable.Padding.LEFT, AndroidUtils.toPixels(10));
			padding.put(ButtonDrawable.Padding.IMAGE, AndroidUtils.toPixels(5));
			padding.put(ButtonDrawable.Padding.RIGHT_OF_IMAGE, -1);
			if (!bAnimating) {
				// Uses the black icon variant when ColorUtils.isBright rates the team's primary
				// color as bright, and the normal one otherwise. The label reads start_group while
				// the event has no primary group and invite_more once it has one.
				int center = ColorUtils.isBright(tile.event.team.getPrimaryColor()) ?
						R.drawable.invitefriendsnormal_black :
						R.drawable.invitefriendsnormal;
				AndroidUtils.setBackground(btn, 
						new ButtonDrawable(getContext(), 
								center, 
								tile.event.team.getPrimaryColor(),
								null, 
								getContext().getString(tile.event.getPrimaryGroup() == null ? R.string.start_group : R.string.invite_more),
								AndroidUtils.getLatoLight(getContext()),
								20,
								padding,
								true));
			}

			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Inside an event activity the invite dialog opens in place. Anywhere else a
					// new LsiTimelineActivity is started, carrying the event and the
					// launch_invitation flag.
					LsiTimelineActivity eventActivity = AndroidUtils.getContext(getContext(), LsiTimelineActivity.class);
					if (eventActivity != null) {
						eventActivity.launchInviteDialog();
					}
					else {
						Intent intent = new Intent(getContext(), LsiTimelineActivity.class);
						AndroidUtils.putExtraObject(intent, tile.event);
						intent.putExtra("launch_invitation", true);
						// Outside a timeline activity, the context must resolve to an
						// LsiAbstractActivity. That activity starts the new one with request code
						// 1016.
						LsiAbstractActivity activity = AndroidUtils.getContext(getContext(), LsiAbstractActivity.class);
						activity.startActivityForResult(intent, 1016);
					}
				}
			});
		}
	}
}
