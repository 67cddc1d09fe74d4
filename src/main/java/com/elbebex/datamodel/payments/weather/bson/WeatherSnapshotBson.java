package com.elbebex.datamodel.payments.weather.bson;

import a.b.bc;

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
	public WeatherSnapshot fromDocument(bc doc)
	{
		WeatherSnapshot snapshot = new WeatherSnapshot();
		
		snapshot.setSnapshotTime(BsonUtils.getDate(doc, "snapshot_time"));
		snapshot.setWeatherDescription(BsonUtils.getString(doc, "weather_description"));
		snapshot.setWeatherType(BsonUtils.getEnum(doc, "type", WeatherType.class));
		snapshot.setTemperatureFahrenheit(BsonUtils.getDouble(doc, "temperature"));
		snapshot.setPrecipitationProbability(BsonUtils.getInteger(doc, "precipitation_probability"));
		
		return snapshot;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return WeatherSnapshot.class;
	}
	
	public bc toDocument(WeatherSnapshot snapshot)
	{
		bc result = new bc("snapshot_time", BsonUtils.toLong(snapshot.getSnapshotTime()));
		result.b("weather_description", snapshot.getWeatherDescription());
		// An untyped snapshot passes UNKNOWN here, because getWeatherType never returns null.
		result.b("type", NullSafeUtils.toEnumName(snapshot.getWeatherType()));
		result.b("temperature", snapshot.getTemperatureFahrenheit());
		result.b("precipitation_probability", snapshot.getPrecipitationProbability());
		
		return result;
	}
	
	@Override
	public bc toDocument(Object obj)
	{
		return toDocument((WeatherSnapshot) obj);
	}
}
