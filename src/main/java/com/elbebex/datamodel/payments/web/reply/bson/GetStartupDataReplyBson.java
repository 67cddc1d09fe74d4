package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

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
	 * Writes every reply field into a caller-supplied dest. The keys must match those read by
	 * populateDetails.
	 */
	public static void getDetails(GetStartupDataReply myObj, bc dest) {
		dest.b("orgs", BsonUtils.toDocumentList(myObj.getOrgs()));
		dest.b("sites", BsonUtils.toDocumentList(myObj.getSites()));
		dest.b("teams", BsonUtils.toDocumentList(myObj.getTeams()));
		dest.b("events", BsonUtils.toDocumentList(myObj.getEvents()));
		dest.b("groups", BsonUtils.toDocumentList(myObj.getGroups()));
		dest.b("followed_teams", myObj.getFollowedTeamIds());
		dest.b("ignored_teams", myObj.getIgnoredTeamIds());
	}

	/**
	 * Fills myObj through its setters, using the keys that getDetails writes.
	 */
	public static void populateDetails(GetStartupDataReply myObj, bc reader) {
		myObj.setOrgs(BsonUtils.getList(reader, "orgs", Organization.class));
		myObj.setSites(BsonUtils.getList(reader, "sites", SiteOfSale.class));
		myObj.setTeams(BsonUtils.getList(reader, "teams", Team.class));
		myObj.setEvents(BsonUtils.getList(reader, "events", Event.class));
		myObj.setGroups(BsonUtils.getList(reader, "groups", Group.class));
		myObj.setFollowedTeamIds(BsonUtils.getList(reader, "followed_teams", String.class));
		myObj.setIgnoredTeamIds(BsonUtils.getList(reader, "ignored_teams", String.class));
	}

	@Override
	public GetStartupDataReply fromDocument(bc d) {
		// The reply is built empty and then filled through setters, unlike the other replies that
		// take their fields in a constructor.
		GetStartupDataReply rval = new GetStartupDataReply();
		populateDetails(rval, d);
		return rval;
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetStartupDataReply)obj);
	}

	public bc toDocument(GetStartupDataReply myObj) {
		bc b = new bc();
		getDetails(myObj, b);
		return b;
	}

	@Override
	public Class getSupportedClass() {
		return GetStartupDataReply.class;
	}

}
