/*
 * Converts a GetEventDataForGroupReply to and from a BSON Document of eight nested objects: team,
 * event, org, three sites, group and opponent. Each one is written by the general BsonSerializer
 * and read back by getDocument with its class. The same field names and order appear in both
 * directions.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.GetEventDataForGroupReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetEventDataForGroupReplyBson implements ICustomBsonSerializer {
	@Override
	public GetEventDataForGroupReply fromDocument(Document document) {
		// Arguments are positional, and three of them are SiteOfSale (event, home, meeting) and
		// two are Team (team, opponent). Swapping two lines of the same type would compile but
		// would store one place or team under another's role.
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

	public Document toDocument(GetEventDataForGroupReply data) {
		// The keys are appended in the same order as the constructor arguments above, which keeps
		// the two methods easy to compare when a field is added.
		Document document = new Document("team", BsonSerializer.toDocument(data.getTeam()));
		document.append("event", BsonSerializer.toDocument(data.getEvent()));
		document.append("org", BsonSerializer.toDocument(data.getOrg()));
		document.append("event_site", BsonSerializer.toDocument(data.getEventSite()));
		document.append("home_site", BsonSerializer.toDocument(data.getHomeSite()));
		document.append("meeting_site", BsonSerializer.toDocument(data.getMeetingSite()));
		document.append("group", BsonSerializer.toDocument(data.getGroup()));
		document.append("opponent", BsonSerializer.toDocument(data.getOpponent()));
		return document;		
	}

	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((GetEventDataForGroupReply) data);
	}
}
