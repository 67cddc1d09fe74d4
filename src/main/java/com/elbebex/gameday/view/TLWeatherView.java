/*
 * Fills a timeline tile with the event's forecast, all read from the TimelineTile passed to
 * setItem. It shows a weather icon, the Fahrenheit temperature rounded to a whole number and the
 * precipitation chance as a percentage. Once data is shown, a click opens a web search for the
 * weather at the event site's zip code on the event date, formatted in the site's time zone.
 * Placeholder calls, and items without weather, leave the view as inflated.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.model.TimelineTile;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.WeatherUtil;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.id.IIdentifiable;

public class TLWeatherView extends TileView {

    TimelineTile m_tile;

    public TLWeatherView(Context context) {
        super(context);
        init(context);
    }

    public TLWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public TLWeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressLint("NewApi")
    public TLWeatherView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this after super, so setItem can find icon1, value1 and title2 by
     * id.
     */
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
    			Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_timeline_weather, this);

        AndroidUtils.setLatoRegular(this, R.id.value1);
        AndroidUtils.setLatoRegular(this, R.id.title1);
        AndroidUtils.setLatoRegular(this, R.id.title2);
        AndroidUtils.setClickableBackground(this, Color.TRANSPARENT);
    }

    @Override
    public void setItem(IIdentifiable item, TileScrollView tileScrollView, boolean placeholder) {
        
        // This returns before the type check, so placeholders never set m_tile or the click
        // listener.
        if (placeholder) {
            return;
        }
        
        if (item instanceof TimelineTile) {
            
            m_tile = (TimelineTile) item;
            
            // Without weather data, nothing is written and no listener is attached, so the tile
            // stays non-interactive.
            if (m_tile.weather != null) {
                ImageView imgView = AndroidUtils.findView(this, R.id.icon1, ImageView.class);
                imgView.setImageResource(WeatherUtil.getDarkWeatherIcon(m_tile.weather.getWeatherType()));
                
                // %.0f rounds rather than truncates, so 71.6 shows as 72. %d needs an integral
                // value from getPrecipitationProbability, and %% prints a literal percent sign, so
                // 40 shows as 40%.
                AndroidUtils.setText(this, R.id.value1, String.format("%.0f", m_tile.weather.getTemperatureFahrenheit()));
                AndroidUtils.setText(this, R.id.title2, String.format("%d%%", m_tile.weather.getPrecipitationProbability()));
                
                setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        
                        try {
                        	// The pattern MMMM'+'d gives the full month name, a literal plus and
                        	// the day, for example March+5. The query therefore becomes
                        	// weather+<zip>+March+5, and the plus signs act as spaces in the query
                        	// string.
                        	String url = String.format("https://www.google.com/search?q=weather+%s+%s", 
                        			m_tile.event.eventSite.getZipCode(),
                        			DateUtils.format(AndroidUtils.getTimeZone(m_tile.event.eventSite.getTimeZoneId()), 
                        					m_tile.event.event.getEventStart(), "MMMM'+'d"));
                        	getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Throwable t) {
                        	// Any failure, such as missing event-site data or no activity for the
                        	// URL, is only printed, and the click then does nothing.
                        	t.printStackTrace();
                        }
                        
                    }
                });
            }
        }
    }

}
