package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.GetCustomerDetailsReply;
import com.elbebex.datamodel.payments.web.reply.GetNextEventForTeamReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetCustomerDetailsReplyBson implements ICustomBsonSerializer {
	@Override
	public GetCustomerDetailsReply fromDocument(Document document) {
		// Arguments are positional, and followed_teams and potential_teams share the Team type, so
		// swapping those two lines would still compile but would exchange the lists.
		return new GetCustomerDetailsReply(
				BsonUtils.getList(document, "orgs", Organization.class),
				BsonUtils.getList(document, "sites", SiteOfSale.class),
				BsonUtils.getList(document, "followed_teams", Team.class),
				BsonUtils.getList(document, "potential_teams", Team.class),
				BsonUtils.getList(document, "events", GetNextEventForTeamReply.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetCustomerDetailsReply.class;
	}

	public Document toDocument(GetCustomerDetailsReply data) {
		Document document = new Document();
		document.put("orgs", BsonUtils.toDocumentList(data.getOrgs()));
		document.put("sites", BsonUtils.toDocumentList(data.getSites()));
		document.put("followed_teams", BsonUtils.toDocumentList(data.getFollowedTeams()));
		document.put("potential_teams", BsonUtils.toDocumentList(data.getPotentialTeams()));
		document.put("events", BsonUtils.toDocumentList(data.getEvents()));
		return document;
	}

	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((GetCustomerDetailsReply) data);
	}
	
}
