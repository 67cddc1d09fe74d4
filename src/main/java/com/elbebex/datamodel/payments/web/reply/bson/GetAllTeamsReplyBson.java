/*
 * Stores the team list of a GetAllTeamsReply under the key teams as a list of nested documents.
 * fromDocument rebuilds each element as a Team through BsonUtils.getList.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.GetAllTeamsReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetAllTeamsReplyBson implements ICustomBsonSerializer {
	@Override
	public GetAllTeamsReply fromDocument(Document document) {
		return new GetAllTeamsReply(
				BsonUtils.getList(document, "teams", Team.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetAllTeamsReply.class;
	}

	public Document toDocument(GetAllTeamsReply data) {
		return new Document("teams", BsonUtils.toDocumentList(data.getTeams()));
	}
	
	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((GetAllTeamsReply) data);
	}

}
