package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.restriction.Restriction;
import com.elbebex.datamodel.payments.web.reply.GetRestrictionsForOrganizationReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetRestrictionsForOrganizationReplyBson implements ICustomBsonSerializer {

	@Override
	public GetRestrictionsForOrganizationReply fromDocument(bc d) {
		return new GetRestrictionsForOrganizationReply(BsonUtils.getList(d, "restrictions", Restriction.class));
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetRestrictionsForOrganizationReply)obj);
	}
	
	public bc toDocument(GetRestrictionsForOrganizationReply myObj) {
		return new bc("restrictions", BsonUtils.toDocumentList(myObj.getRestrictions()));
	}

	@Override
	public Class getSupportedClass() {
		return GetRestrictionsForOrganizationReply.class;
	}

}
