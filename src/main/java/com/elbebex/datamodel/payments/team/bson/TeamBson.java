package com.elbebex.datamodel.payments.team.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.team.League;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.draw.ColorUtils;

public class TeamBson implements ICustomBsonSerializer
{
	public Team fromDocument(Document doc)
	{
		Team team = new Team();
		
		team.setId(BsonUtils.getId(doc));
		
		team.setName(BsonUtils.getString(doc, "name"));
		team.setCity(BsonUtils.getString(doc, "city"));
		team.setOrgId(BsonUtils.getString(doc, "org_id"));
		team.setHomeSiteId(BsonUtils.getString(doc, "home_site_id"));
		team.setLogoChanged(BsonUtils.getDate(doc, "logo_changed_time"));
		team.setBannerChanged(BsonUtils.getDate(doc, "banner_changed_time"));
		// League.class tells getDocument which type to rebuild the nested "league" sub-document
		// as; the cast assumes it returns that type.
		team.setLeague((League) BsonUtils.getDocument(doc, "league", League.class));
		team.setPrimaryColor(ColorUtils.withAlpha(255, BsonUtils.getInteger(doc, "primary_color")));
		team.setSecondaryColor(ColorUtils.withAlpha(255, BsonUtils.getInteger(doc, "secondary_color")));
		team.setAutoFollowOnInvite(BsonUtils.getBoolean(doc, "auto_follow_on_invite"));
		team.setPrincipal(BsonUtils.getBoolean(doc, "principal"));
		team.setAbbreviation(BsonUtils.getString(doc, "abbr"));
		
		return team;
	}

	public Class getSupportedClass() {
		return Team.class;
	}

	public Document toDocument(Team team)
	{
		// The team id becomes "_id", the counterpart of BsonUtils.getId in fromDocument.
		Document doc = new Document("_id", team.getId());
		
		doc.put("name", team.getName());
		doc.put("city", team.getCity());
		doc.put("org_id", team.getOrgId());
		doc.put("home_site_id", team.getHomeSiteId());
		doc.put("logo_changed_time", BsonUtils.toLong(team.getLogoChanged()));
		doc.put("banner_changed_time", BsonUtils.toLong(team.getBannerChanged()));
		doc.put("league", BsonSerializer.toDocument(team.getLeague()));
		doc.put("primary_color", team.getPrimaryColor());
		doc.put("secondary_color", team.getSecondaryColor());
		doc.put("auto_follow_on_invite", team.isAutoFollowOnInvite());
		doc.put("principal", team.isPrincipal());
		doc.put("abbr", team.getAbbreviation());
		
		return doc;
	}

	public Document toDocument(Object obj) {
		return toDocument((Team) obj);
	}
}
