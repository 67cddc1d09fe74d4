/*
 * Converts ThirdPartyAlias objects to and from BSON documents under the keys alias_type,
 * lantern_id, third_party and third_party_id. Enum fields are written as their names through
 * NullSafeUtils.toEnumName and read back with BsonUtils.getEnum against the matching enum class.
 * Reading and writing must use the same key strings, or a saved alias comes back with null fields.
 */
package com.elbebex.datamodel.payments.alias.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.alias.AliasType;
import com.elbebex.datamodel.payments.alias.ThirdParty;
import com.elbebex.datamodel.payments.alias.ThirdPartyAlias;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class ThirdPartyAliasBson implements ICustomBsonSerializer {

	@Override
	public ThirdPartyAlias fromDocument(Document document) {
		ThirdPartyAlias retVal = new ThirdPartyAlias();
		// The cast narrows the general value returned by BsonUtils.getEnum to AliasType.
		retVal.setType((AliasType) BsonUtils.getEnum(document, "alias_type", AliasType.class));
		retVal.setLanternId(BsonUtils.getString(document, "lantern_id"));
		retVal.setThirdParty((ThirdParty) BsonUtils.getEnum(document, "third_party", ThirdParty.class));
		retVal.setThirdPartyId(BsonUtils.getString(document, "third_party_id"));
		return retVal;		
	}

	@Override
	public Class getSupportedClass() {
		return ThirdPartyAlias.class;
	}

	/**
	 * Needs a non-null obj, because its getters are called directly; every key is written even
	 * when its value is null.
	 */
	public Document toDocument(ThirdPartyAlias obj) {
		Document document = new Document("alias_type", NullSafeUtils.toEnumName(obj.getType()));
		document.put("lantern_id", obj.getLanternId());
		document.put("third_party", NullSafeUtils.toEnumName(obj.getThirdParty()));
		document.put("third_party_id", obj.getThirdPartyId());
		return document;
	}

	@Override
	public Document toDocument(Object obj) {
		// The cast throws ClassCastException for any argument that is not a ThirdPartyAlias.
		return toDocument((ThirdPartyAlias) obj);
	}

}
