/*
 * Maps a GetSitesOfSaleForOrgRequest to a one-field BSON Document keyed "org_id" and rebuilds it
 * from that same key.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetSitesOfSaleForOrgRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetSitesOfSaleForOrgRequestBson implements ICustomBsonSerializer<GetSitesOfSaleForOrgRequest> {
  @Override public Document toDocument(GetSitesOfSaleForOrgRequest request) {
    // The org ID is stored as it is, with no conversion, so fromDocument can read it with
    // BsonUtils.getString.
    return new Document("org_id", request.getOrgId());
  }

  @Override public GetSitesOfSaleForOrgRequest fromDocument(Document document) {
    return new GetSitesOfSaleForOrgRequest(BsonUtils.getString(document, "org_id"));
  }

  @Override public Class getSupportedClass() {
    return GetSitesOfSaleForOrgRequest.class;
  }
}
