/*
 * Maps each WeatherType to a drawable resource id in a light and a dark icon table. Both tables
 * are filled once in the static block and read by two lookup methods, which return 0 for a null
 * type.
 */
package com.elbebex.gameday.util;

import com.elbebex.datamodel.payments.weather.WeatherType;
import com.elbebex.gameday.R;
import com.elbebex.util.NullSafeUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class WeatherUtil {
	
	/**
	 * These are raw maps from WeatherType to Integer drawable ids, written only in the static
	 * block below.
	 */
	private static Map/*<WeatherType, Integer>*/ WEATHER_ICONS = new HashMap();
	private static Map/*<WeatherType, Integer>*/ WEATHER_ICONS_DARK = new HashMap();
	
	static {
		// Eleven types are mapped here; any WeatherType not listed has no entry and gets no icon
		// id from the map.
		WEATHER_ICONS.put(WeatherType.CLEAR_DAY,           R.drawable.weather_sunny);
		WEATHER_ICONS.put(WeatherType.CLEAR_NIGHT,         R.drawable.weather_clear);
		WEATHER_ICONS.put(WeatherType.PARTLY_CLOUDY_DAY,   R.drawable.weather_overcast);
		WEATHER_ICONS.put(WeatherType.PARTLY_CLOUDY_NIGHT, R.drawable.weather_partly_cloudy);
		WEATHER_ICONS.put(WeatherType.CLOUDY,              R.drawable.weather_cloudy);
		WEATHER_ICONS.put(WeatherType.FOG,                 R.drawable.weather_fog);
		WEATHER_ICONS.put(WeatherType.RAIN,                R.drawable.weather_rain);
		WEATHER_ICONS.put(WeatherType.SNOW,                R.drawable.weather_snow);
		WEATHER_ICONS.put(WeatherType.FREEZING_RAIN,       R.drawable.weather_freezing_rain);
		WEATHER_ICONS.put(WeatherType.THUNDERSTORMS,       R.drawable.weather_thunderstorms);
		WEATHER_ICONS.put(WeatherType.HAIL,                R.drawable.weather_hail);
		// The dark table covers the same eleven types, each pointing to the matching _dark
		// drawable.
		WEATHER_ICONS_DARK.put(WeatherType.CLEAR_DAY,           R.drawable.weather_sunny_dark);
		WEATHER_ICONS_DARK.put(WeatherType.CLEAR_NIGHT,         R.drawable.weather_clear_dark);
		WEATHER_ICONS_DARK.put(WeatherType.PARTLY_CLOUDY_DAY,   R.drawable.weather_overcast_dark);
		WEATHER_ICONS_DARK.put(WeatherType.PARTLY_CLOUDY_NIGHT, R.drawable.weather_partly_cloudy_dark);
		WEATHER_ICONS_DARK.put(WeatherType.CLOUDY,              R.drawable.weather_cloudy_dark);
		WEATHER_ICONS_DARK.put(WeatherType.FOG,                 R.drawable.weather_fog_dark);
		WEATHER_ICONS_DARK.put(WeatherType.RAIN,                R.drawable.weather_rain_dark);
		WEATHER_ICONS_DARK.put(WeatherType.SNOW,                R.drawable.weather_snow_dark);
		WEATHER_ICONS_DARK.put(WeatherType.FREEZING_RAIN,       R.drawable.weather_freezing_rain_dark);
		WEATHER_ICONS_DARK.put(WeatherType.THUNDERSTORMS,       R.drawable.weather_thunderstorms_dark);
		WEATHER_ICONS_DARK.put(WeatherType.HAIL,                R.drawable.weather_hail_dark);
	}
	
	/**
	 * Get the dark weather icon for a given weather type
	 * @param weatherType {@link WeatherType}
	 * @return
	 */
	public static int getDarkWeatherIcon(WeatherType weatherType) {
		// A null type returns 0 without touching the map; callers treat 0 as the no-icon value.
		if (weatherType == null) { return 0; }
		// The cast is needed because the map is raw; an unmapped type passes null to
		// NullSafeUtils.toInteger.
		return NullSafeUtils.toInteger((Integer)WEATHER_ICONS_DARK.get(weatherType));
	}
	
	/**
	 * Get the weather icon for a given weather type
	 * @param weatherType {@link WeatherType}
	 * @return
	 */
	public static int getWeatherIcon(WeatherType weatherType) {
		// This is the same null guard as getDarkWeatherIcon, and the lookup below reads the light
		// table instead.
		if (weatherType == null) { return 0; }
		return NullSafeUtils.toInteger((Integer)WEATHER_ICONS.get(weatherType));
	}
	
}
