/*
 * Maps a GetLocationsForSiteReply to and from a BSON document whose "locations" array carries each
 * Location as a sub-document.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.web.reply.GetLocationsForSiteReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetLocationsForSiteReplyBson implements ICustomBsonSerializer {
	@Override
	public GetLocationsForSiteReply fromDocument(Document document) {
		return new GetLocationsForSiteReply(BsonUtils.<Location>getList(document, "locations", Location.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetLocationsForSiteReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		// The cast throws ClassCastException when handed any object that is not a
		// GetLocationsForSiteReply.
		return toDocument(((GetLocationsForSiteReply) obj));
	}

	
	public Document toDocument(GetLocationsForSiteReply lfsr) {
		return new Document("locations",BsonUtils.toDocumentList(lfsr.getLocations()));
	}

}
