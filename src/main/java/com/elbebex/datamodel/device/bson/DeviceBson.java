package com.elbebex.datamodel.device.bson;

import a.b.bc;

import com.elbebex.datamodel.App;
import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.device.DeviceType;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class DeviceBson implements ICustomBsonSerializer {

	/**
	 * The type must be set, because it is written with name().
	 */
	public static void getDetails(Device from, bc bson) {
		bson.b("device_id", from.getDeviceId());
		bson.b("subscriber_id", from.getSubscriberId());
		bson.b("device_type", from.getType().name());
		bson.b("version", from.getVersion());
		bson.b("app", NullSafeUtils.toEnumName(from.getApp()));
		bson.b("production", from.isProduction());
	}

	public static void populateDetails(Device to, bc bson) {
		to.setDeviceId(BsonUtils.getString(bson, "device_id"));
		// A missing type reads as ANDROID, and any unrecognised name reads as IOS.
		to.setType(DeviceType.fromString(BsonUtils.getString(bson, "device_type")));
		to.setSubscriberId(BsonUtils.getString(bson, "subscriber_id"));
		to.setVersion(BsonUtils.getInteger(bson, "version"));
		to.setApp(BsonUtils.getEnum(bson, "app", App.class));

		// When the key is absent, the Device default of true is kept, so such documents load as
		// production devices.
		if( bson.get("production") != null)
		{
			to.setProduction(BsonUtils.getBoolean(bson, "production"));
		}
	}

	@Override
	public Device fromDocument(bc document) {
		// A null document gives null, not an empty device.
		if (document == null) {
			return null;
		}
		
		Device result = new Device();
		populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass() {
		return Device.class;
	}

	public bc toDocument(Device from) {
		bc bson = new bc();
		getDetails(from, bson);
		return bson;
	}

	@Override
	public bc toDocument(Object from) {
		return toDocument((Device)from);
	}


}
