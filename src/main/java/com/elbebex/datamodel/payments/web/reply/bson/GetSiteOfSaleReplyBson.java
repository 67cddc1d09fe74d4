/*
 * Converts a GetSiteOfSaleReply to and from a Document whose one key, "site", holds a nested
 * SiteOfSale document. BsonSerializer builds that nested document when writing, and
 * BsonUtils.getDocument turns it back into a SiteOfSale when reading.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.reply.GetSiteOfSaleReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetSiteOfSaleReplyBson implements ICustomBsonSerializer {

	@Override
	public GetSiteOfSaleReply fromDocument(Document d) {
		return new GetSiteOfSaleReply(BsonUtils.getDocument(d, "site", SiteOfSale.class));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any argument that is not a GetSiteOfSaleReply fails this cast with a ClassCastException.
		return toDocument((GetSiteOfSaleReply)obj);
	}
	
	public Document toDocument(GetSiteOfSaleReply myObj) {
		return new Document("site", BsonSerializer.toDocument(myObj.getSite()));
	}

	@Override
	public Class getSupportedClass() {
		return GetSiteOfSaleReply.class;
	}

}
