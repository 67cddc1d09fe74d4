/*
 * Lists weather conditions, each with a severity score that EventWeather uses to pick the most
 * severe snapshot.
 */
package com.elbebex.datamodel.payments.weather;

public enum WeatherType 
{
	UNKNOWN(-1),
	
	CLEAR_DAY(0),
	CLEAR_NIGHT(1),
	PARTLY_CLOUDY_DAY(2),
	PARTLY_CLOUDY_NIGHT(3),
	CLOUDY(4),
	FOG(5),
	RAIN(6),
	SNOW(7),
	FREEZING_RAIN(8),
	THUNDERSTORMS(9),
	HAIL(10);
	
	public final int severity;
	
	WeatherType(int iSeverity)
	{
		severity = iSeverity;
	}
}
