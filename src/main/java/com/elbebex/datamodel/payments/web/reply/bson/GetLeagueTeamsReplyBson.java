/*
 * Maps a GetLeagueTeamsReply to and from a BSON document holding one "teams" array. Each Team is
 * written as a sub-document and read back as a typed list.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.datamodel.payments.web.reply.GetLeagueTeamsReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetLeagueTeamsReplyBson implements ICustomBsonSerializer {
	@Override
	public GetLeagueTeamsReply fromDocument(Document document) {
		return new GetLeagueTeamsReply(BsonUtils.<Team>getList(document, "teams", Team.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetLeagueTeamsReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetLeagueTeamsReply) obj));
	}


	
	/**
	 * The key "teams" must match the getList read in fromDocument.
	 */
	public Document toDocument(GetLeagueTeamsReply teamsReply) {
		return new Document("teams", BsonUtils.toDocumentList(teamsReply.getTeams()));
	}

}
