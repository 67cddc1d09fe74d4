/*
 * Maps a potential site to a flat BSON document and back, field by field, without the common
 * location helpers. Unlike LocationBson it writes no _id, and it stores its grid point under
 * location rather than pt.
 */
package com.elbebex.datamodel.payments.location.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.alias.ThirdParty;
import com.elbebex.datamodel.payments.location.PotentialSite;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;

public class PotentialSiteBson implements ICustomBsonSerializer {

	@Override
	public PotentialSite fromDocument(Document bsonObject) {
		PotentialSite site = new PotentialSite();
		// The third party is stored by enum name and read back as a ThirdParty through
		// BsonUtils.getEnum.
		site.setThirdParty(BsonUtils.getEnum(bsonObject, "third_party",
				ThirdParty.class));
		site.setThirdPartyId(BsonUtils.getString(bsonObject, "third_party_id"));
		site.setName(BsonUtils.getString(bsonObject, "name"));
		// The grid point is nested as its own document, restored by BsonUtils.getDocument for the
		// GridPoint class, then cast.
		GridPoint gridPoint = (GridPoint) BsonUtils.getDocument(bsonObject,
				"location", GridPoint.class);
		site.setLocation(gridPoint);
		site.setRating(BsonUtils.getFloat(bsonObject, "rating"));
		site.setLocationDescription(BsonUtils.getString(bsonObject,
				"loc_description"));
		return site;
	}

	@Override
	public Class getSupportedClass() {
		return PotentialSite.class;
	}

	public Document toDocument(PotentialSite venue) {
		// The document is created with third_party as its first key, and NullSafeUtils.toEnumName
		// gives the name form that getEnum reads back.
		Document bsonObject = new Document("third_party",
				NullSafeUtils.toEnumName(venue.getThirdParty()));
		bsonObject.put("third_party_id", venue.getThirdPartyId());
		bsonObject.put("name", venue.getName());
		Document gridPointBson = BsonSerializer.toDocument(venue
				.getLocation());
		bsonObject.put("location", gridPointBson);
		bsonObject.put("rating", venue.getRating());
		bsonObject.put("loc_description", venue.getLocationDescription());
		return bsonObject;
	}

	@Override
	public Document toDocument(Object object) {
		return toDocument((PotentialSite) object);
	}
}
