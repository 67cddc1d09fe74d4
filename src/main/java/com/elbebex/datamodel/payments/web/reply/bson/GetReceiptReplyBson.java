/*
 * Maps a GetReceiptReply to and from a Document that holds the receipt's HTML as one string under
 * "html". Both directions use that key.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.GetReceiptReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetReceiptReplyBson implements ICustomBsonSerializer {

	@Override
	public GetReceiptReply fromDocument(Document d) {
		return new GetReceiptReply(BsonUtils.getString(d, "html"));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any argument that is not a GetReceiptReply fails this cast with a ClassCastException.
		return toDocument((GetReceiptReply)obj);
	}
	
	public Document toDocument(GetReceiptReply myObj) {
		return new Document("html", myObj.getHtml());
	}

	@Override
	public Class getSupportedClass() {
		return GetReceiptReply.class;
	}

}
