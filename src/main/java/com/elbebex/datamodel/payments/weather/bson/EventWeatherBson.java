/*
 * Maps EventWeather to a document with the event id as _id, an updated time and a snapshot list.
 * The summary fields are not written, so they are worked out again on each read.
 */
package com.elbebex.datamodel.payments.weather.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.weather.EventWeather;
import com.elbebex.datamodel.payments.weather.WeatherSnapshot;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class EventWeatherBson implements ICustomBsonSerializer
{
	@Override
	public EventWeather fromDocument(Document doc)
	{
		EventWeather weather = new EventWeather();
		
		weather.setEventId(BsonUtils.getId(doc));
		weather.setUpdatedTime(BsonUtils.getDate(doc, "updated_time"));
		// The snapshots must be loaded before pickBestSnapshot runs, because it reads them.
		weather.setSnapshots(BsonUtils.getList(doc, "snapshots", WeatherSnapshot.class));
		weather.pickBestSnapshot(); // Save the best weather description/type + max temperature
		
		return weather;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return EventWeather.class;
	}
	
	public Document toDocument(EventWeather weather)
	{
		Document result = new Document("_id", weather.getEventId());
		// Dates are stored as longs through BsonUtils.toLong and read back with BsonUtils.getDate.
		result.put("updated_time", BsonUtils.toLong(weather.getUpdatedTime()));
		result.put("snapshots", BsonUtils.toDocumentList(weather.getSnapshots()));
		
		return result;
	}
	
	@Override
	public Document toDocument(Object obj)
	{
		return toDocument((EventWeather) obj);
	}
}
