/*
 * Converts DeviceAlias objects to and from BSON documents with the keys device_id, type and value.
 * The type is written through NullSafeUtils.toEnumName and read back as a DeviceAliasType enum.
 */
package com.elbebex.datamodel.device.bson;

import org.bson.Document;

import com.elbebex.datamodel.device.DeviceAlias;
import com.elbebex.datamodel.device.DeviceAliasType;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class DeviceAliasBson implements ICustomBsonSerializer {

	@Override
	public DeviceAlias fromDocument(Document document) {
		// A null document gives null rather than an empty alias.
		if (document == null) {
			return null;
		}
		
		return new DeviceAlias(BsonUtils.getString(document, "device_id"),
				BsonUtils.getEnum(document, "type", DeviceAliasType.class),
				BsonUtils.getString(document, "value"));
	}
	
	@Override
	public Class getSupportedClass() {
		return DeviceAlias.class;
	}

	public Document toDocument(DeviceAlias from) {
		Document bson = new Document("device_id", from.getDeviceId())
			.append("type", NullSafeUtils.toEnumName(from.getType()))
			.append("value", from.getValue());
		return bson;
	}

	@Override
	public Document toDocument(Object from) {
		// The cast is unchecked, so a non-DeviceAlias argument throws ClassCastException.
		return toDocument((DeviceAlias)from);
	}


}
