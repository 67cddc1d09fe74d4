package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.reply.GetSitesOfSaleForOrgReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetSitesOfSaleForOrgReplyBson implements ICustomBsonSerializer {

	@Override
	public GetSitesOfSaleForOrgReply fromDocument(Document d) {
		return new GetSitesOfSaleForOrgReply(BsonUtils.getList(d, "sites", SiteOfSale.class));
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetSitesOfSaleForOrgReply)obj);
	}

	public Document toDocument(GetSitesOfSaleForOrgReply myObj) {
		// The list returned by getSitesOfSale is stored under "sites", the same key fromDocument
		// reads.
		return new Document("sites", BsonUtils.toDocumentList(myObj.getSitesOfSale()));
	}

	@Override
	public Class getSupportedClass() {
		return GetSitesOfSaleForOrgReply.class;
	}

}
