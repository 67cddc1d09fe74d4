/*
 * Stores the beacons of a GetBeaconsReply under the key beacons as nested documents. fromDocument
 * rebuilds each element as a Beacon through BsonUtils.getList.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.web.reply.GetBeaconsReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetBeaconsReplyBson implements ICustomBsonSerializer {
	@Override
	public GetBeaconsReply fromDocument(Document document) {
		return new GetBeaconsReply(
				BsonUtils.getList(document, "beacons", Beacon.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetBeaconsReply.class;
	}

	public Document toDocument(GetBeaconsReply data) {
		return new Document("beacons", BsonUtils.toDocumentList(data.getBeacons()));
	}

	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((GetBeaconsReply) data);
	}
}
