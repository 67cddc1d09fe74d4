package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.restriction.Restriction;
import com.elbebex.datamodel.payments.web.reply.GetRestrictionsForOrganizationReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetRestrictionsForOrganizationReplyBson implements ICustomBsonSerializer {

	@Override
	public GetRestrictionsForOrganizationReply fromDocument(Document d) {
		return new GetRestrictionsForOrganizationReply(BsonUtils.getList(d, "restrictions", Restriction.class));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any argument that is not a GetRestrictionsForOrganizationReply fails this cast with a
		// ClassCastException.
		return toDocument((GetRestrictionsForOrganizationReply)obj);
	}
	
	public Document toDocument(GetRestrictionsForOrganizationReply myObj) {
		return new Document("restrictions", BsonUtils.toDocumentList(myObj.getRestrictions()));
	}

	@Override
	public Class getSupportedClass() {
		return GetRestrictionsForOrganizationReply.class;
	}

}
