package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.GetStartupDataReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetStartupDataReplyBson implements ICustomBsonSerializer {

	/**
	 * Fills dest rather than building a new Document, and put replaces any value dest already
	 * holds under these keys.
	 */
	public static void getDetails(GetStartupDataReply myObj, Document dest) {
		dest.put("orgs", BsonUtils.toDocumentList(myObj.getOrgs()));
		dest.put("sites", BsonUtils.toDocumentList(myObj.getSites()));
		dest.put("teams", BsonUtils.toDocumentList(myObj.getTeams()));
		dest.put("events", BsonUtils.toDocumentList(myObj.getEvents()));
		dest.put("groups", BsonUtils.toDocumentList(myObj.getGroups()));
		dest.put("followed_teams", myObj.getFollowedTeamIds());
		dest.put("ignored_teams", myObj.getIgnoredTeamIds());
	}

	/**
	 * Uses setters on an already built reply, so each of the seven fields is overwritten with
	 * whatever BsonUtils.getList returns for its key.
	 */
	public static void populateDetails(GetStartupDataReply myObj, Document reader) {
		myObj.setOrgs(BsonUtils.getList(reader, "orgs", Organization.class));
		myObj.setSites(BsonUtils.getList(reader, "sites", SiteOfSale.class));
		myObj.setTeams(BsonUtils.getList(reader, "teams", Team.class));
		myObj.setEvents(BsonUtils.getList(reader, "events", Event.class));
		myObj.setGroups(BsonUtils.getList(reader, "groups", Group.class));
		myObj.setFollowedTeamIds(BsonUtils.getList(reader, "followed_teams", String.class));
		myObj.setIgnoredTeamIds(BsonUtils.getList(reader, "ignored_teams", String.class));
	}

	@Override
	public GetStartupDataReply fromDocument(Document d) {
		// The reply is built with its no-argument constructor and then filled in place, unlike the
		// other replies, which get their values through the constructor.
		GetStartupDataReply rval = new GetStartupDataReply();
		populateDetails(rval, d);
		return rval;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetStartupDataReply)obj);
	}

	public Document toDocument(GetStartupDataReply myObj) {
		Document b = new Document();
		getDetails(myObj, b);
		return b;
	}

	@Override
	public Class getSupportedClass() {
		return GetStartupDataReply.class;
	}

}
