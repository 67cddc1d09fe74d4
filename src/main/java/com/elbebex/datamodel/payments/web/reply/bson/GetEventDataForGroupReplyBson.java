package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.GetEventDataForGroupReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Converts GetEventDataForGroupReply: eight nested objects, each under its own key.
 */
public class GetEventDataForGroupReplyBson implements ICustomBsonSerializer {
	@Override
	public GetEventDataForGroupReply fromDocument(bc document) {
		// The three SiteOfSale fields and the two Team fields share a type, so only the key tells
		// them apart. Each key must feed the matching constructor argument.
		return new GetEventDataForGroupReply(
				BsonUtils.getDocument(document, "team", Team.class),
				BsonUtils.getDocument(document, "event", Event.class),
				BsonUtils.getDocument(document, "org", Organization.class),
				BsonUtils.getDocument(document, "event_site", SiteOfSale.class),
				BsonUtils.getDocument(document, "home_site", SiteOfSale.class),
				BsonUtils.getDocument(document, "meeting_site", SiteOfSale.class),
				BsonUtils.getDocument(document, "group", Group.class),
				BsonUtils.getDocument(document, "opponent", Team.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetEventDataForGroupReply.class;
	}

	public bc toDocument(GetEventDataForGroupReply data) {
		// Each object goes through BsonSerializer, so the layout of each nested type shapes this
		// document.
		bc document = new bc("team", BsonSerializer.toDocument(data.getTeam()));
		document.a("event", BsonSerializer.toDocument(data.getEvent()));
		document.a("org", BsonSerializer.toDocument(data.getOrg()));
		document.a("event_site", BsonSerializer.toDocument(data.getEventSite()));
		document.a("home_site", BsonSerializer.toDocument(data.getHomeSite()));
		document.a("meeting_site", BsonSerializer.toDocument(data.getMeetingSite()));
		document.a("group", BsonSerializer.toDocument(data.getGroup()));
		document.a("opponent", BsonSerializer.toDocument(data.getOpponent()));
		return document;		
	}

	@Override
	public bc toDocument(Object data) {
		return toDocument((GetEventDataForGroupReply) data);
	}
}
