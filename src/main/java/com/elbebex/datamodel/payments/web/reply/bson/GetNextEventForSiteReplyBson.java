package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.GetNextEventForSiteReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetNextEventForSiteReplyBson implements ICustomBsonSerializer {
	@Override
	public GetNextEventForSiteReply fromDocument(Document document) {
		// Values are passed in the constructor's order: org, site, event, teams. Since org, site
		// and event have distinct types, mixing them up fails to compile, but the key names are
		// only checked at run time.
		return new GetNextEventForSiteReply(
			BsonUtils.<Organization>getDocument(document, "org", Organization.class),
			BsonUtils.<SiteOfSale>getDocument(document, "site", SiteOfSale.class),
			BsonUtils.<Event>getDocument(document, "event", Event.class),
			BsonUtils.<Team>getList(document, "teams", Team.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetNextEventForSiteReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetNextEventForSiteReply) obj));
	}


	
	/**
	 * Each key written here matches one read in fromDocument.
	 */
	public Document toDocument(GetNextEventForSiteReply nextEventForSiteReply) {
		return new Document("org", BsonSerializer.toDocument(nextEventForSiteReply.getOrg()))
			.append("site", BsonSerializer.toDocument(nextEventForSiteReply.getSite()))
			.append("event", BsonSerializer.toDocument(nextEventForSiteReply.getEvent()))
			.append("teams", BsonUtils.toDocumentList(nextEventForSiteReply.getTeams()));
	}

}
