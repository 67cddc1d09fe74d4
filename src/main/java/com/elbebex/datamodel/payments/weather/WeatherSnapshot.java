/*
 * Records the weather at one moment and keeps the temperature internally in Fahrenheit, converting
 * only in the Celsius getter and setter.
 */
package com.elbebex.datamodel.payments.weather;

import java.util.Date;

public class WeatherSnapshot 
{
	private Date m_dtSnapshot;
	private String m_sWeatherDescription;
	/**
	 * Always Fahrenheit; setTemperatureCelsius converts before storing.
	 */
	private double m_dTemperature;
	private int m_iPrecipitationProbability;
	private WeatherType m_type;
	
	public int getPrecipitationProbability()
	{
		return m_iPrecipitationProbability;
	}
	
	public Date getSnapshotTime()
	{
		return m_dtSnapshot;
	}
	
	public double getTemperatureCelsius()
	{
		// Computes (5 * (F - 32)) / 9; for example, 212 gives 100.
		return (5d * (m_dTemperature - 32)) / 9d;
	}
	
	public double getTemperatureFahrenheit()
	{
		return m_dTemperature;
	}
	
	public String getWeatherDescription()
	{
		return m_sWeatherDescription;
	}
	
	public WeatherType getWeatherType()
	{
		// A null type is reported as UNKNOWN, so comparing severity never hits a null here.
		return (m_type == null) ? WeatherType.UNKNOWN : m_type;
	}
	
	public void setPrecipitationProbability(int iPrecipitationProbability)
	{
		m_iPrecipitationProbability = iPrecipitationProbability;
	}
	
	public void setSnapshotTime(Date dtSnapshot)
	{
		m_dtSnapshot = dtSnapshot;
	}
	
	public void setTemperatureCelsius(double dTemperatureCelsius)
	{
		// Computes ((9 * C) / 5) + 32; for example, 100 gives 212 and -40 gives -40.
		m_dTemperature = ((9d * dTemperatureCelsius) / 5d) + 32;
	}
	
	public void setTemperatureFahrenheit(double dTemperatureFahrenheit)
	{
		m_dTemperature = dTemperatureFahrenheit;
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
