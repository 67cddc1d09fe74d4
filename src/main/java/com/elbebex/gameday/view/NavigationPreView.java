/*
 * Shows a compact travel-time preview for an event, made of an hours and minutes readout plus an
 * icon. setEvent first writes fixed text into the time fields. When useBackground is false it
 * hides those fields, spins a progress icon and asks the service proxy for navigation info to the
 * event's destination. The response callback then stops the spinner and either fills in hours and
 * minutes or hides the icon when the answer is invalid. With no destination the spinner is stopped
 * and hidden at once, and no request is sent.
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

import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.NavigationInfo;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;

public class NavigationPreView extends LinearLayout {

    public NavigationPreView(Context context) {
        super(context);
        init(context);
    }

    public NavigationPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public NavigationPreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * Inflates the preview layout with this view as its root and applies the light font to the
     * four time fields; every constructor calls it, so the child ids used by setEvent exist before
     * it can run.
     */
    protected void init(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.navigation_preview, this);

        AndroidUtils.setLatoLight(this, R.id.tvHours);
        AndroidUtils.setLatoLight(this, R.id.tvHoursLbl);
        AndroidUtils.setLatoLight(this, R.id.tvMinutes);
        AndroidUtils.setLatoLight(this, R.id.tvMinutesLbl);
    }

    /**
     * eventData must be non-null when useBackground is false, because its destination is read
     * there without a null check.
     */
    public void setEvent(EventData eventData, boolean useBackground) {
        // These two values are never replaced when useBackground is true, since that case skips
        // the whole request below.
        AndroidUtils.setText(this, R.id.tvHours, "88");
        AndroidUtils.setText(this, R.id.tvMinutes, "45");

        if (!useBackground) {
            Animation rotation = AnimationUtils.loadAnimation(this.getContext(), R.anim.rotate);
            rotation.setRepeatCount(Animation.INFINITE);

            // INVISIBLE rather than GONE keeps the fields' space while loading, so the layout does
            // not shift until the response decides which fields to show or remove.
            AndroidUtils.setVisibility(this, R.id.tvHours, INVISIBLE);
            AndroidUtils.setVisibility(this, R.id.tvHoursLbl, INVISIBLE);
            AndroidUtils.setVisibility(this, R.id.tvMinutes, INVISIBLE);
            AndroidUtils.setVisibility(this, R.id.tvMinutesLbl, INVISIBLE);

            final ImageView icon = (ImageView)findViewById(R.id.imgIcon);
            icon.setVisibility(VISIBLE);
            icon.setImageResource(R.drawable.icon_progress);
            // The rotation repeats without end; only clearAnimation in the response callback or in
            // the no-destination branch stops it.
            icon.startAnimation(rotation);

            if (eventData.getDestination() != null) {
                AndroidUtils.getServiceProxy(getContext()).getNavigationInfo(eventData.getDestination(), new AbstractServiceResponseHandler() {
                    @Override
                    public void handleResponse(ServiceResponse response) {
                        icon.clearAnimation();
                        if (response.isValid()) {
                            icon.setImageResource(R.drawable.icon_directions_white);
                            // Hours are the whole hours of the duration, for example 5400 s / 3600
                            // = 1; under one hour, for example 3000 s / 3600 = 0, the hour fields
                            // are removed with GONE.
                            if (((NavigationInfo) response.getPayload()).getDurationSeconds() / 3600 > 0) {
                                AndroidUtils.setVisibility(NavigationPreView.this, R.id.tvHours, VISIBLE);
                                AndroidUtils.setVisibility(NavigationPreView.this, R.id.tvHoursLbl, VISIBLE);
                                AndroidUtils.setText(NavigationPreView.this, R.id.tvHours, String.valueOf(((NavigationInfo) response.getPayload()).getDurationSeconds() / 3600));
                            } else {
                                AndroidUtils.setVisibility(NavigationPreView.this, R.id.tvHours, GONE);
                                AndroidUtils.setVisibility(NavigationPreView.this, R.id.tvHoursLbl, GONE);
                            }

                            // Minutes are the remainder after whole hours: 5400 s / 60 = 90 and 90
                            // % 60 = 30, while 3000 s gives 50 % 60 = 50.
                            long minutes = ((NavigationInfo) response.getPayload()).getDurationSeconds() / 60 % 60;
                            if (minutes > 0) {
                                AndroidUtils.setVisibility(NavigationPreView.this, R.id.tvMinutes, VISIBLE);
                                AndroidUtils.setVisibility(NavigationPreView.this, R.id.tvMinutesLbl, VISIBLE);
                                AndroidUtils.setText(NavigationPreView.this, R.id.tvMinutes, String.valueOf(minutes));
                            } else {
                                // When there are zero minutes, for example an exact 7200 s, the
                                // minute fields are removed like the hour fields above.
                                AndroidUtils.setVisibility(NavigationPreView.this, R.id.tvMinutes, GONE);
                                AndroidUtils.setVisibility(NavigationPreView.this, R.id.tvMinutesLbl, GONE);
                            }
                        } else {
                            // On an invalid response the time fields stay INVISIBLE from above and
                            // the icon is hidden too, so the preview shows nothing.
                            icon.setVisibility(INVISIBLE);
                        }
                    }
                });
            } else {
                icon.clearAnimation();
                icon.setVisibility(INVISIBLE);
            }
        }
    }
}
