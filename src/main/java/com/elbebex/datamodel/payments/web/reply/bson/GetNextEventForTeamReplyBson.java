/*
 * Maps a GetNextEventForTeamReply to and from a BSON document holding the team id as a string plus
 * four nested objects: the event, the organization, the site of sale and the opposing team.
 * Writing and reading use the same five keys.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.GetNextEventForTeamReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetNextEventForTeamReplyBson implements ICustomBsonSerializer {
	@Override
	public GetNextEventForTeamReply fromDocument(Document document) {
		// The constructor takes the team id first, then event, org, site and opponent. The order
		// of keys in the document does not matter for reading, since each value is fetched by
		// name.
		return new GetNextEventForTeamReply(BsonUtils.getString(document, "team_id"),
				BsonUtils.<Event>getDocument(document, "event", Event.class),
				BsonUtils.<Organization>getDocument(document, "org", Organization.class),
				BsonUtils.<SiteOfSale>getDocument(document, "site", SiteOfSale.class),
				BsonUtils.<Team>getDocument(document, "opponent", Team.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetNextEventForTeamReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetNextEventForTeamReply) obj));
	}


	
	/**
	 * Unlike the site reply, the team appears only as its id, and the other team is a single
	 * "opponent" document rather than a list.
	 */
	public Document toDocument(GetNextEventForTeamReply nextEventForTeamReply) {
		return new Document("team_id", nextEventForTeamReply.getTeamId())
			.append("event", BsonSerializer.toDocument(nextEventForTeamReply.getEvent()))
			.append("org", BsonSerializer.toDocument(nextEventForTeamReply.getOrg()))
			.append("site", BsonSerializer.toDocument(nextEventForTeamReply.getSite()))
			.append("opponent", BsonSerializer.toDocument(nextEventForTeamReply.getOpponent()));
	}

}
