package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.PotentialSite;
import com.elbebex.datamodel.payments.web.reply.GetPotentialGroupSitesReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetPotentialGroupSitesReplyBson implements ICustomBsonSerializer {

	@Override
	public GetPotentialGroupSitesReply fromDocument(Document d) {
		return new GetPotentialGroupSitesReply(BsonUtils.getList(d, "sites", PotentialSite.class));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any other type fails this cast with a ClassCastException.
		return toDocument((GetPotentialGroupSitesReply)obj);
	}
	
	public Document toDocument(GetPotentialGroupSitesReply myObj) {
		return new Document("sites", BsonUtils.toDocumentList(myObj.getSites()));
	}

	@Override
	public Class getSupportedClass() {
		return GetPotentialGroupSitesReply.class;
	}

}
