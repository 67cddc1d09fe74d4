/*
 * Carries one EventWeather set once in the constructor; getEventWeather returns that same
 * reference, null included.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.weather.EventWeather;

public class GetEventWeatherReply
{
    private final EventWeather m_eventWeather;
    
    public GetEventWeatherReply(EventWeather eventWeather)
    {
        m_eventWeather = eventWeather;
    }

    public EventWeather getEventWeather()
    {
        return m_eventWeather;
    }
}
