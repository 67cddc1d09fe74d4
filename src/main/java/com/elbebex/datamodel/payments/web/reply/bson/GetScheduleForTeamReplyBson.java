/*
 * Converts a GetScheduleForTeamReply to and from a Document with five list keys: "events", "orgs",
 * "sites", "opponents" and "groups". Reading passes the five lists to the reply's constructor, and
 * writing appends each getter's list in the same order. The "opponents" list holds Team documents.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.GetScheduleForTeamReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetScheduleForTeamReplyBson implements ICustomBsonSerializer {

	@Override
	public GetScheduleForTeamReply fromDocument(Document d) {
		// The lists must be given in the constructor's order (events, orgs, sites, opponents,
		// groups). Swapping two lines of the same element type would still compile but would put
		// data in the wrong field.
		return new GetScheduleForTeamReply(
				BsonUtils.getList(d, "events", Event.class),
				BsonUtils.getList(d, "orgs", Organization.class),
				BsonUtils.getList(d, "sites", SiteOfSale.class),
				BsonUtils.getList(d, "opponents", Team.class),
				BsonUtils.getList(d, "groups", Group.class));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any argument that is not a GetScheduleForTeamReply fails this cast with a
		// ClassCastException.
		return toDocument((GetScheduleForTeamReply)obj);
	}
	
	public Document toDocument(GetScheduleForTeamReply myObj) {
		Document b = new Document();
		b.append("events", BsonUtils.toDocumentList(myObj.getEvents()));
		b.append("orgs", BsonUtils.toDocumentList(myObj.getOrgs()));
		b.append("sites", BsonUtils.toDocumentList(myObj.getSites()));
		// The key "opponents" is filled from getOpponents and read back as Team objects, so it
		// must stay in step with the Team.class lookup in fromDocument.
		b.append("opponents", BsonUtils.toDocumentList(myObj.getOpponents()));
		b.append("groups", BsonUtils.toDocumentList(myObj.getGroups()));
		return b;
	}

	@Override
	public Class getSupportedClass() {
		return GetScheduleForTeamReply.class;
	}

}
