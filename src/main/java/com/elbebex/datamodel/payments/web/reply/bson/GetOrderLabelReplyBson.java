/*
 * Maps a GetOrderLabelReply to and from a BSON document holding the label bytes under "data".
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.GetOrderLabelReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetOrderLabelReplyBson implements ICustomBsonSerializer {
	@Override
	public GetOrderLabelReply fromDocument(Document document) {
		byte[]  data = BsonUtils.getByteArray(document, "data");
		return new GetOrderLabelReply(data);
	}

	@Override
	public Class getSupportedClass() {
		return GetOrderLabelReply.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((GetOrderLabelReply) obj);
	}

	public Document toDocument(GetOrderLabelReply reply) {
		Document doc =  new Document();
		// With null data the result is an empty document. fromDocument then passes whatever
		// getByteArray returns for the missing key into the reply.
		if(reply.getData() != null)
			doc.put("data",reply.getData());
		return doc;
	}
}
