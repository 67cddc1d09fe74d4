/*
 * Converts a GetSitesOfSaleByIdsRequest to and from a BSON Document with the single key
 * "site_ids", and both directions must use that same key for a written document to read back.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetSitesOfSaleByIdsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetSitesOfSaleByIdsRequestBson implements ICustomBsonSerializer<GetSitesOfSaleByIdsRequest> {
  @Override public Document toDocument(GetSitesOfSaleByIdsRequest request) {
    return new Document("site_ids", BsonUtils.toDocumentList(request.getSiteIds()));
  }

  @Override public GetSitesOfSaleByIdsRequest fromDocument(Document document) {
    return new GetSitesOfSaleByIdsRequest(BsonUtils.getList(document, "site_ids", String.class));
  }

  @Override public Class getSupportedClass() {
    return GetSitesOfSaleByIdsRequest.class;
  }
}
