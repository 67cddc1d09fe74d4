/*
 * Shows a weather icon with a temperature and unit beside it for one event, built from the
 * outlook_preview layout inflated into this LinearLayout. setEvent either writes fixed sample text
 * with no request, or starts a spinning loading icon and asks the service proxy for the event's
 * weather. When the reply arrives, the handler stops the spinner and either fills in the icon and
 * the rounded maximum temperature or hides the view. The icon and the text fields are found by id
 * in the inflated children, so the layout must contain those ids.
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

import com.elbebex.datamodel.payments.web.reply.GetEventWeatherReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.WeatherUtil;
import com.elbebex.serviceproxy.ServiceResponse;

public class WeatherPreView extends LinearLayout {

    public WeatherPreView(Context context) {
        super(context);
        init(context);
    }

    public WeatherPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public WeatherPreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here. Passing this as the parent attaches the inflated views as
     * children, so later findViewById and AndroidUtils.setText lookups on this view reach them.
     * Both text fields start empty, so nothing shows until setEvent runs.
     */
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.outlook_preview, this);
        AndroidUtils.setLatoLight(this,R.id.txt_temperature);
        AndroidUtils.setLatoLight(this,R.id.txt_map_temp);
        AndroidUtils.setText(this,R.id.txt_temperature,"");
        AndroidUtils.setText(this,R.id.txt_map_temp,"");
    }

    public void setEvent(EventData event,boolean empty) {

        // In the empty case no request is made and the icon is left as the layout defines it.
        if(empty) {
            AndroidUtils.setText(this,R.id.txt_temperature,"84");
            AndroidUtils.setText(this,R.id.txt_map_temp,"F");
        } else {
            final Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
            // The spin repeats without end, so it keeps turning until the response handler calls
            // clearAnimation.
            rotation.setRepeatCount(Animation.INFINITE);

            final ImageView   icon = (ImageView) WeatherPreView.this.findViewById(R.id.img_weather_view);
            icon.setImageResource(R.drawable.loading_icon);

            icon.startAnimation(rotation);
            // The request is keyed by event.event.getId(), so both event and its inner event must
            // be non-null. The handler captures icon and updates the views when the reply comes
            // back.
            AndroidUtils.getServiceProxy(getContext()).getEventWeather(event.event.getId(), new AbstractServiceResponseHandler() {
                @Override
                public void handleResponse(ServiceResponse response) {
                    // The spinner is stopped before either branch runs, so it also stops when the
                    // request fails.
                    icon.clearAnimation();


                    // The payload is cast to GetEventWeatherReply and its weather is checked for
                    // null before any field is read.
                    if (response.isValid() &&
                            ((GetEventWeatherReply) response.getPayload()).getEventWeather() != null) {
                        WeatherPreView.this.setVisibility(VISIBLE);
                          icon.setImageResource(WeatherUtil.getWeatherIcon( ((GetEventWeatherReply) response.getPayload()).getEventWeather().getWeatherType()));

                        // "%.0f" rounds to a whole number, so a maximum of 71.6 is shown as "72".
                        AndroidUtils.setText(WeatherPreView.this,R.id.txt_temperature,
                                String.format("%.0f",((GetEventWeatherReply) response.getPayload()).getEventWeather().getMaxTemperature()));
                        AndroidUtils.setText(WeatherPreView.this,R.id.txt_map_temp,"F");
                    } else {
                        // INVISIBLE keeps the view's space in the layout. A later successful reply
                        // sets it back to VISIBLE.
                        WeatherPreView.this.setVisibility(INVISIBLE);
                    }
                }
            });
        }
    }
}
