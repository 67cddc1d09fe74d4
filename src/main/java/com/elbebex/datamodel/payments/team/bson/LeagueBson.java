package com.elbebex.datamodel.payments.team.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.team.League;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class LeagueBson implements ICustomBsonSerializer
{
	public League fromDocument(Document doc)
	{
		League league = new League();
		
		league.setId(BsonUtils.getId(doc));
		
		league.setName(BsonUtils.getString(doc, "name"));
		league.setLogoChanged(BsonUtils.getDate(doc, "logo_time"));
		league.setBackgroundChanged(BsonUtils.getDate(doc, "bkgnd_time"));
		league.setTeamNoun(BsonUtils.getString(doc, "team_noun"));
		
		return league;
	}

	public Class getSupportedClass() {
		return League.class;
	}

	public Document toDocument(League league)
	{
		Document doc = new Document("_id", league.getId());
		
		doc.put("name", league.getName());
		// Times are written as longs through BsonUtils.toLong and read back through
		// BsonUtils.getDate, so the two calls must stay paired for each key.
		doc.put("logo_time", BsonUtils.toLong(league.getLogoChanged()));
		doc.put("bkgnd_time", BsonUtils.toLong(league.getBackgroundChanged()));
		doc.put("team_noun", league.getTeamNoun());
		
		return doc;
	}

	public Document toDocument(Object obj) {
		return toDocument((League) obj);
	}
}
