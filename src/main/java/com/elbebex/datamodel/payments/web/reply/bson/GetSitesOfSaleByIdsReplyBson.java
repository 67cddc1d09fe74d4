package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.reply.GetSitesOfSaleByIdsReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * The getter is getSitesOfSale but the key is "sites". fromDocument reads that same key back as
 * SiteOfSale entries.
 */
public class GetSitesOfSaleByIdsReplyBson implements ICustomBsonSerializer {

	@Override
	public GetSitesOfSaleByIdsReply fromDocument(bc d) {
		return new GetSitesOfSaleByIdsReply(BsonUtils.getList(d, "sites", SiteOfSale.class));
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetSitesOfSaleByIdsReply)obj);
	}
	
	public bc toDocument(GetSitesOfSaleByIdsReply myObj) {
		return new bc("sites", BsonUtils.toDocumentList(myObj.getSitesOfSale()));
	}

	@Override
	public Class getSupportedClass() {
		return GetSitesOfSaleByIdsReply.class;
	}

}
