/*
 * Shows the opponent for an event: city, school name in upper case, and a home or road label.
 * setEvent clears the text and returns if the event or opponent is missing. Otherwise it styles
 * the view as the next game or an earlier one and fills each field in a color chosen for that
 * style.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;

public class OpponentView extends LinearLayout {

    public OpponentView(Context context) {
        super(context);
        init(context);
    }

    public OpponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public OpponentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.opponent, this);

        AndroidUtils.setLatoLight(this, R.id.tvSquare);
        AndroidUtils.setLatoLight(this, R.id.tvCityState);
        AndroidUtils.setLatoLight(this, R.id.tvSchool);
    }

    public void setEvent(EventData eventData, boolean isNext) {
        // Clearing first means an early return below leaves no text from a previously bound event.
        AndroidUtils.setText(this, R.id.tvCityState, "");
        AndroidUtils.setText(this, R.id.tvSchool, "");

        if (eventData == null || eventData.event == null || eventData.opponent == null) {
            return;
        }

        // The margin casts require this view to sit in a LinearLayout and already hold layout
        // params, or they fail.
        if (isNext) {
            setBackgroundColor(ColorUtils.withAlpha(0xdd, eventData.opponent.getPrimaryColor()));
            ((LinearLayout.LayoutParams)this.getLayoutParams()).bottomMargin = AndroidUtils.toPixels(15);
        } else {
            ((LinearLayout.LayoutParams)this.getLayoutParams()).topMargin = AndroidUtils.toPixels(20);
        }
        // The next game is drawn on the opponent's primary color at alpha 0xdd, so its text uses a
        // contrasting color; otherwise the text is white.
        int textColor = isNext ? ColorUtils.getContrastingColor(eventData.opponent.getPrimaryColor()) : Color.WHITE;

        // An empty city removes the field with GONE so it takes no space.
        if (NullSafeUtils.isEmpty(eventData.opponent.getCity())) {
            AndroidUtils.setVisibility(this, R.id.tvCityState, GONE);
        } else {
            AndroidUtils.setText(this, R.id.tvCityState, eventData.opponent.getCity(), textColor);
            AndroidUtils.setVisibility(this, R.id.tvCityState, VISIBLE);
        }

        // Home is shown only when the event site is known and its id equals the opponent's home
        // site id; every other case shows road.
        if (eventData.eventSite != null && NullSafeUtils.isEqual(eventData.opponent.getHomeSiteId(), eventData.eventSite.getId())) {
            ((TextView)this.findViewById(R.id.tvSquare)).setText(R.string.home);
        } else {
            ((TextView)this.findViewById(R.id.tvSquare)).setText(R.string.road);
        }

        AndroidUtils.setText(this, R.id.tvSchool, NullSafeUtils.makeNotNull(eventData.opponent.getName()).toUpperCase(), textColor);

        ((TextView)this.findViewById(R.id.tvSquare)).setTextColor(textColor);
    }
}
