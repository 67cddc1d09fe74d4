package com.elbebex.datamodel.device.bson;

import a.b.bc;

import com.elbebex.datamodel.device.DeviceAlias;
import com.elbebex.datamodel.device.DeviceAliasType;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class DeviceAliasBson implements ICustomBsonSerializer {

	/**
	 * A null document gives null, not an empty alias.
	 */
	@Override
	public DeviceAlias fromDocument(bc document) {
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

	/**
	 * The keys "device_id", "type" and "value" must match the ones read in fromDocument.
	 */
	public bc toDocument(DeviceAlias from) {
		bc bson = new bc("device_id", from.getDeviceId())
			.a("type", NullSafeUtils.toEnumName(from.getType()))
			.a("value", from.getValue());
		return bson;
	}

	/**
	 * Non-DeviceAlias arguments throw ClassCastException.
	 */
	@Override
	public bc toDocument(Object from) {
		return toDocument((DeviceAlias)from);
	}


}
