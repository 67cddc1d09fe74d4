package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.reply.GetOrderLabelReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetOrderLabelReply, which carries only the label bytes under "data".
 */
public class GetOrderLabelReplyBson implements ICustomBsonSerializer {
	@Override
	public GetOrderLabelReply fromDocument(bc document) {
		byte[]  data = BsonUtils.getByteArray(document, "data");
		return new GetOrderLabelReply(data);
	}

	@Override
	public Class getSupportedClass() {
		return GetOrderLabelReply.class;
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetOrderLabelReply) obj);
	}

	public bc toDocument(GetOrderLabelReply reply) {
		bc doc =  new bc();
		// A null label writes nothing, so the output has no keys at all.
		if(reply.getData() != null)
			doc.b("data",reply.getData());
		return doc;
	}
}
