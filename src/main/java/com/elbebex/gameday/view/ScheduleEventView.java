/*
 * Displays one scheduled event as a tile drawn over a background banner. setItem binds a new
 * EventData, clears the old background and hands the event to the embedded EventView2. Unless the
 * tile is in the user item position, it then asks the service proxy for the site banner, naming
 * this view as the listener. onImageLoaded substitutes a bundled background when the banner comes
 * back null. setImage applies the bitmap only if it still matches the current event's site,
 * because the tile may have been rebound while the load was pending.
 */
package com.elbebex.gameday.view;

import com.elbebex.gameday.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.id.IIdentifiable;

public class ScheduleEventView extends TileView implements ILoadImageListener {

    /**
     * Null until setItem binds an EventData, and reset to null when it receives any other item.
     */
    private EventData m_event = null;

    public ScheduleEventView(Context context) {
        super(context);
        init(context);
    }

    public ScheduleEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public ScheduleEventView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.eventview_schedule, this);
    }

    private void setImage(ImageType imageType, String id, Bitmap bitmap) {

        // Other image types are ignored, and so is everything before an event has been bound.
        if ((m_event != null) && (imageType == ImageType.SITE_BANNER)) {
            // The site-id check drops late banners meant for an event this tile no longer shows.
            if ((m_event.eventSite != null) && NullSafeUtils.isEqual(m_event.eventSite.getId(), id)) {
                BackgroundView bgView = (BackgroundView) findViewById(R.id.eventBackground);
                bgView.setAnchor(BackgroundView.HorizontalAnchor.CENTER, BackgroundView.VerticalAnchor.CENTER);
                bgView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onImageLoaded(ImageType imageType, String id, Bitmap bitmap) {

        // Only a missing site banner gets the fallback. Other image types pass through unchanged
        // and setImage discards them.
        if ((imageType == ImageType.SITE_BANNER) && (bitmap == null)) {
            setImage(imageType, id, BitmapFactory.decodeResource(getResources(), R.drawable.background1));
        } else {
            setImage(imageType, id, bitmap);
        }
    }

    @Override
    public void setItem(IIdentifiable tileItem, TileScrollView parentScrollView, boolean isInUserItemPosition) {

        // This compares references, so rebinding the same object skips all work, including the
        // image request.
        if (m_event != tileItem) {
            if (tileItem instanceof EventData) {
                m_event = (EventData) tileItem;
            } else {
                // A non-event item clears the binding but leaves the views showing whatever they
                // had.
                m_event = null;
            }
            if (m_event != null) {
                BackgroundView bgView = (BackgroundView) findViewById(R.id.eventBackground);
                // The old banner is cleared first so the previous event's image is not shown while
                // the new one loads.
                bgView.setImageBitmap(null);

                LanternServiceProxy proxy = getProxy();
                // Without a proxy, the tile keeps the cleared background and the event view is
                // left untouched.
                if (proxy != null) {
                    EventView2 eventView = (EventView2) findViewById(R.id.eventView2);
                    if (m_event.event != null) {
                        eventView.setEvent(m_event, true, isInUserItemPosition);
                        eventView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the event view's layout space, so the tile's size does
                        // not change.
                        eventView.setVisibility(View.INVISIBLE);
                    }

                    // In the user item position no background is requested, so it stays cleared.
                    if (!isInUserItemPosition) {
                        if (m_event.eventSite != null) {
                            proxy.getImage(ImageType.SITE_BANNER, m_event.eventSite.getId(), m_event.eventSite.getBannerChanged(), this);
                        } else {
                            // An event with no site gets the bundled background right away, with
                            // the same centred anchor the banner path uses.
                            bgView = (BackgroundView) findViewById(R.id.eventBackground);
                            bgView.setAnchor(BackgroundView.HorizontalAnchor.CENTER, BackgroundView.VerticalAnchor.CENTER);
                            bgView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.background1));
                        }
                    }
                }
            }
        }
    }
}
