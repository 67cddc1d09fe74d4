/*
 * Converts a WeatherSnapshot to and from a document under five keys, with the temperature stored
 * in Fahrenheit.
 */
package com.elbebex.datamodel.payments.weather.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.weather.WeatherSnapshot;
import com.elbebex.datamodel.payments.weather.WeatherType;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class WeatherSnapshotBson implements ICustomBsonSerializer
{
	public WeatherSnapshotBson()
	{
		// DEFAULT CONSTRUCTOR
	}
	
	@Override
	public WeatherSnapshot fromDocument(Document doc)
	{
		WeatherSnapshot snapshot = new WeatherSnapshot();
		
		snapshot.setSnapshotTime(BsonUtils.getDate(doc, "snapshot_time"));
		snapshot.setWeatherDescription(BsonUtils.getString(doc, "weather_description"));
		snapshot.setWeatherType(BsonUtils.getEnum(doc, "type", WeatherType.class));
		// The temperature key holds Fahrenheit, so it goes through the Fahrenheit setter with no
		// conversion.
		snapshot.setTemperatureFahrenheit(BsonUtils.getDouble(doc, "temperature"));
		snapshot.setPrecipitationProbability(BsonUtils.getInteger(doc, "precipitation_probability"));
		
		return snapshot;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return WeatherSnapshot.class;
	}
	
	public Document toDocument(WeatherSnapshot snapshot)
	{
		Document result = new Document("snapshot_time", BsonUtils.toLong(snapshot.getSnapshotTime()));
		result.put("weather_description", snapshot.getWeatherDescription());
		// getWeatherType turns a null type into UNKNOWN, so an unset type reaches toEnumName as
		// UNKNOWN, not as null.
		result.put("type", NullSafeUtils.toEnumName(snapshot.getWeatherType()));
		result.put("temperature", snapshot.getTemperatureFahrenheit());
		result.put("precipitation_probability", snapshot.getPrecipitationProbability());
		
		return result;
	}
	
	@Override
	public Document toDocument(Object obj)
	{
		// Any argument that is not a WeatherSnapshot throws ClassCastException.
		return toDocument((WeatherSnapshot) obj);
	}
}
