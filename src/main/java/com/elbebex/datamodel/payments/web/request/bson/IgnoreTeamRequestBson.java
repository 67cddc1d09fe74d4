/*
 * Maps an IgnoreTeamRequest to a BSON Document holding the customer ID and the team ID, and
 * rebuilds the request from those keys.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.IgnoreTeamRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class IgnoreTeamRequestBson implements ICustomBsonSerializer<IgnoreTeamRequest> {
  @Override public Document toDocument(IgnoreTeamRequest request) {
    return new Document("customer_id", request.getCustomerId()).append("team_id", request.getTeamId());
  }

  @Override public IgnoreTeamRequest fromDocument(Document document) {
    // Both values are read with BsonUtils.getString and passed by position, customer ID then team
    // ID.
    return new IgnoreTeamRequest(
        BsonUtils.getString(document, "customer_id"), BsonUtils.getString(document, "team_id")
    );
  }

  @Override public Class getSupportedClass() {
    return IgnoreTeamRequest.class;
  }
}
