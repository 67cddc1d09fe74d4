/*
 * Converts a GetSitesOfSaleByIdsReply to and from a Document with a single "sites" key that holds
 * a list of SiteOfSale documents. Reading passes that list to the reply's constructor.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.reply.GetSitesOfSaleByIdsReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetSitesOfSaleByIdsReplyBson implements ICustomBsonSerializer {

	@Override
	public GetSitesOfSaleByIdsReply fromDocument(Document d) {
		return new GetSitesOfSaleByIdsReply(BsonUtils.getList(d, "sites", SiteOfSale.class));
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetSitesOfSaleByIdsReply)obj);
	}
	
	public Document toDocument(GetSitesOfSaleByIdsReply myObj) {
		// The getter is getSitesOfSale, but the list is stored under "sites" to match the key that
		// fromDocument reads.
		return new Document("sites", BsonUtils.toDocumentList(myObj.getSitesOfSale()));
	}

	@Override
	public Class getSupportedClass() {
		return GetSitesOfSaleByIdsReply.class;
	}

}
