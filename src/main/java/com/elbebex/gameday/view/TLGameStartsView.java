/*
 * Timeline tile marking the start of a game, with the event site's banner behind its text. When
 * not animating, setItem shows the default background picture, records the tile and asks the
 * service proxy for the banner. The callback applies the image only if that tile is still the
 * bound one. Calls made while animating change nothing.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.gameday.R;
import com.elbebex.gameday.model.TimelineTile;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.id.IIdentifiable;

public class TLGameStartsView extends TileView {
	@SuppressLint("NewApi")
	public TLGameStartsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public TLGameStartsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public TLGameStartsView(Context context) {
		super(context);
		this.init(context);
	}
	
	/**
	 * The banner callback compares against this by identity, so a late result for a tile this view
	 * no longer shows is ignored.
	 */
	private TimelineTile boundTile;
	
	/**
	 * A null bitmap restores the bundled background picture; in both cases the image is centered.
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
				(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tile_gamestarts_view, this);
		AndroidUtils.setLatoRegular(this, R.id.gameStartsText);		
	}
	
	@Override
	public void setItem(IIdentifiable item, TileScrollView ctr, boolean bAnimating) {
		// The cast runs before the animating check, so every item must be a TimelineTile.
		TimelineTile tile = (TimelineTile)item;
		if (!bAnimating) {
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
		}
	}
}
