/*
 * Converts a FollowTeamRequest to and from a BSON Document holding customer_id and team_id
 * strings.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.FollowTeamRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class FollowTeamRequestBson implements ICustomBsonSerializer {

	@Override public Class getSupportedClass() {
		return FollowTeamRequest.class;
	}
	
	@Override
	public FollowTeamRequest fromDocument(Document document) {
		return new FollowTeamRequest(
			BsonUtils.getString(document, "customer_id"),
			BsonUtils.getString(document, "team_id")
		);
	}
	
	public Document toDocument(FollowTeamRequest request) {
		return new Document("customer_id", request.getCustomerId())
			.append("team_id", request.getTeamId());
	}
	
	@Override public Document toDocument(Object o) { return toDocument((FollowTeamRequest) o); }

}
