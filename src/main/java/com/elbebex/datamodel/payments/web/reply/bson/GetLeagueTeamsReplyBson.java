package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.GetLeagueTeamsReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetLeagueTeamsReply. The teams are kept as a list under "teams" and read back as
 * Team.
 */
public class GetLeagueTeamsReplyBson implements ICustomBsonSerializer {
	@Override
	public GetLeagueTeamsReply fromDocument(bc document) {
		return new GetLeagueTeamsReply(BsonUtils.<Team>getList(document, "teams", Team.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetLeagueTeamsReply.class;
	}
	@Override
	public bc toDocument(Object obj) {
		// Any other type throws ClassCastException here.
		return toDocument(((GetLeagueTeamsReply) obj));
	}


	
	public bc toDocument(GetLeagueTeamsReply teamsReply) {
		return new bc("teams", BsonUtils.toDocumentList(teamsReply.getTeams()));
	}

}
