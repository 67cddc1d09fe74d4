package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.weather.EventWeather;
import com.elbebex.datamodel.payments.web.reply.GetEventWeatherReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetEventWeatherReplyBson implements ICustomBsonSerializer {
	@Override
	public GetEventWeatherReply fromDocument(bc document) {
		return new GetEventWeatherReply(BsonUtils.<EventWeather>getDocument(document, "weather", EventWeather.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetEventWeatherReply.class;
	}
	@Override
	public bc toDocument(Object obj) {
		// Any other type throws ClassCastException here.
		return toDocument(((GetEventWeatherReply) obj));
	}
	public bc toDocument(GetEventWeatherReply weatherReply) {
		return new bc("weather", BsonSerializer.toDocument(weatherReply.getEventWeather()));
	}
}
