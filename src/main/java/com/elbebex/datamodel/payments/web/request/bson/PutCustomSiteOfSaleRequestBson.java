/*
 * Converts a PutCustomSiteOfSaleRequest to a BSON Document that holds the site as a nested
 * document under "site", and rebuilds the request from it.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.request.PutCustomSiteOfSaleRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutCustomSiteOfSaleRequestBson implements ICustomBsonSerializer<PutCustomSiteOfSaleRequest> {
  @Override public Document toDocument(PutCustomSiteOfSaleRequest request) {
    return new Document("site", BsonSerializer.toDocument(request.getSite()));
  }

  @Override public PutCustomSiteOfSaleRequest fromDocument(Document document) {
    return new PutCustomSiteOfSaleRequest(BsonUtils.getDocument(document, "site", SiteOfSale.class));
  }

  @Override public Class getSupportedClass() {
    return PutCustomSiteOfSaleRequest.class;
  }
}
