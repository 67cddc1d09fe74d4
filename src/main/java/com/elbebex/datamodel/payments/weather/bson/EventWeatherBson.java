package com.elbebex.datamodel.payments.weather.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.weather.EventWeather;
import com.elbebex.datamodel.payments.weather.WeatherSnapshot;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class EventWeatherBson implements ICustomBsonSerializer
{
	@Override
	public EventWeather fromDocument(bc doc)
	{
		EventWeather weather = new EventWeather();
		
		weather.setEventId(BsonUtils.getId(doc));
		weather.setUpdatedTime(BsonUtils.getDate(doc, "updated_time"));
		weather.setSnapshots(BsonUtils.getList(doc, "snapshots", WeatherSnapshot.class));
		// Must run after setSnapshots. The summary fields are not persisted and are rebuilt from
		// the snapshots on every read.
		weather.pickBestSnapshot(); // Save the best weather description/type + max temperature
		
		return weather;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return EventWeather.class;
	}
	
	public bc toDocument(EventWeather weather)
	{
		// Only id, updated time and snapshots are persisted. The id here is the same one
		// fromDocument reads with getId.
		bc result = new bc("_id", weather.getEventId());
		result.b("updated_time", BsonUtils.toLong(weather.getUpdatedTime()));
		result.b("snapshots", BsonUtils.toDocumentList(weather.getSnapshots()));
		
		return result;
	}
	
	@Override
	public bc toDocument(Object obj)
	{
		return toDocument((EventWeather) obj);
	}
}
