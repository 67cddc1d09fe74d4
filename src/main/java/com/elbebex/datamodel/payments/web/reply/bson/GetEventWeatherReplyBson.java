/*
 * Maps a GetEventWeatherReply to and from a BSON document with one "weather" field that nests the
 * reply's EventWeather.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.weather.EventWeather;
import com.elbebex.datamodel.payments.web.reply.GetEventWeatherReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetEventWeatherReplyBson implements ICustomBsonSerializer {
	@Override
	public GetEventWeatherReply fromDocument(Document document) {
		return new GetEventWeatherReply(BsonUtils.<EventWeather>getDocument(document, "weather", EventWeather.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetEventWeatherReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetEventWeatherReply) obj));
	}
	/**
	 * Writes under "weather", the key fromDocument reads. If either side is renamed alone, a
	 * document written here no longer reads back into the same reply.
	 */
	public Document toDocument(GetEventWeatherReply weatherReply) {
		return new Document("weather", BsonSerializer.toDocument(weatherReply.getEventWeather()));
	}
}
