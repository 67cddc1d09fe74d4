package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.web.reply.GetLocationsForSiteReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetLocationsForSiteReply. The Location list sits under "locations", and both
 * directions must spell that key the same way.
 */
public class GetLocationsForSiteReplyBson implements ICustomBsonSerializer {
	@Override
	public GetLocationsForSiteReply fromDocument(bc document) {
		return new GetLocationsForSiteReply(BsonUtils.<Location>getList(document, "locations", Location.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetLocationsForSiteReply.class;
	}
	@Override
	public bc toDocument(Object obj) {
		// Any other type throws ClassCastException here.
		return toDocument(((GetLocationsForSiteReply) obj));
	}

	
	public bc toDocument(GetLocationsForSiteReply lfsr) {
		return new bc("locations",BsonUtils.toDocumentList(lfsr.getLocations()));
	}

}
