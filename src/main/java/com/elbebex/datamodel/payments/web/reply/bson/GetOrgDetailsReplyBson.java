package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.GetOrgDetailsReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetOrgDetailsReplyBson implements ICustomBsonSerializer {

	@Override
	public GetOrgDetailsReply fromDocument(Document d) {
		// Values are read in the constructor's argument order (organization, sites, teams), so
		// reordering these lines would hand the wrong data to the reply.
		return new GetOrgDetailsReply(
				BsonUtils.getDocument(d, "org", Organization.class),
				BsonUtils.getList(d, "sites", SiteOfSale.class),
				BsonUtils.getList(d, "teams", Team.class));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any argument that is not a GetOrgDetailsReply fails this cast with a ClassCastException.
		return toDocument((GetOrgDetailsReply)obj);
	}
	
	public Document toDocument(GetOrgDetailsReply myObj) {
		return new Document("org", BsonSerializer.toDocument(myObj.getOrg()))
			.append("sites", BsonUtils.toDocumentList(myObj.getSites()))
			.append("teams", BsonUtils.toDocumentList(myObj.getTeams()));
	}

	@Override
	public Class getSupportedClass() {
		return GetOrgDetailsReply.class;
	}

}
