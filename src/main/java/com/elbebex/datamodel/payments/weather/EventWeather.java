/*
 * Holds an event's weather: a list of snapshots plus three summary fields (description, type and
 * max temperature) that pickBestSnapshot works out from them. Callers set the snapshots first and
 * then call pickBestSnapshot. The summary fields keep their old values until that call.
 */
package com.elbebex.datamodel.payments.weather;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class EventWeather 
{
	private String m_sEventId;
	private Date m_dtUpdated;
	/**
	 * Expected to hold WeatherSnapshot elements, since the comparators in pickBestSnapshot take
	 * that type.
	 */
	private List m_listSnapshots;
	
	private String m_sWeatherDescription;
	private WeatherType m_type;
	private double m_dMaxTemperature;
	
	public String getEventId()
	{
		return m_sEventId;
	}
	
	public double getMaxTemperature()
	{
		return m_dMaxTemperature;
	}
	
	public List getSnapshots()
	{
		return m_listSnapshots;
	}
	
	public Date getUpdatedTime()
	{
		return m_dtUpdated;
	}
	
	public String getWeatherDescription()
	{
		return m_sWeatherDescription;
	}
	
	public WeatherType getWeatherType()
	{
		return m_type;
	}
	
	/**
	 * Takes the description and type from the most severe snapshot, and the max temperature from
	 * the hottest one, so the two can come from different snapshots. For example, RAIN at 60 and
	 * CLEAR_DAY at 80 give RAIN with a max of 80.
	 */
	public void pickBestSnapshot()
	{
		// First find the maximum weather severity
		WeatherSnapshot maxSeverity = (WeatherSnapshot)
			CollectionUtils.getLargest(m_listSnapshots, new Comparator<WeatherSnapshot>(){
				public int compare(WeatherSnapshot arg0, WeatherSnapshot arg1)
				{
					return NullSafeUtils.compare(arg0.getWeatherType().severity, arg1.getWeatherType().severity);
				}
			});
		
		// A null result leaves the description and type unchanged.
		if (maxSeverity != null)
		{
			m_sWeatherDescription = maxSeverity.getWeatherDescription();
			m_type = maxSeverity.getWeatherType();
		}
		
		// Then find the maximum temperature
		WeatherSnapshot maxTemperature = (WeatherSnapshot)
			CollectionUtils.getLargest(m_listSnapshots, new Comparator<WeatherSnapshot>(){
				public int compare(WeatherSnapshot arg0, WeatherSnapshot arg1)
				{
					return NullSafeUtils.compare(
						arg0.getTemperatureFahrenheit(), 
						arg1.getTemperatureFahrenheit());
				}
			});
		
		// A null result leaves the max temperature unchanged, which is 0.0 if it was never set.
		if (maxTemperature != null)
		{
			m_dMaxTemperature = maxTemperature.getTemperatureFahrenheit();
		}
	}
	
	public void setEventId(String sEventId)
	{
		m_sEventId = sEventId;
	}
	
	public void setMaxTemperature(double dMaxTemperature)
	{
		m_dMaxTemperature = dMaxTemperature;
	}
	
	public void setSnapshots(List listSnapshots)
	{
		m_listSnapshots = listSnapshots;
	}
	
	public void setUpdatedTime(Date dtUpdated)
	{
		m_dtUpdated = dtUpdated;
	}
	
	public void setWeatherDescription(String sWeatherDescription)
	{
		m_sWeatherDescription = sWeatherDescription;
	}
	
	public void setWeatherType(WeatherType type)
	{
		m_type = type;
	}
}
