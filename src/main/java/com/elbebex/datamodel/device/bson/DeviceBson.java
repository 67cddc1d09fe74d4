package com.elbebex.datamodel.device.bson;

import org.bson.Document;

import com.elbebex.datamodel.App;
import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.device.DeviceType;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class DeviceBson implements ICustomBsonSerializer {

	public static void getDetails(Device from, Document bson) {
		bson.put("device_id", from.getDeviceId());
		bson.put("subscriber_id", from.getSubscriberId());
		// The type must be set, because name() is called on it directly.
		bson.put("device_type", from.getType().name());
		bson.put("version", from.getVersion());
		bson.put("app", NullSafeUtils.toEnumName(from.getApp()));
		bson.put("production", from.isProduction());
	}

	public static void populateDetails(Device to, Document bson) {
		to.setDeviceId(BsonUtils.getString(bson, "device_id"));
		to.setType(DeviceType.fromString(BsonUtils.getString(bson, "device_type")));
		to.setSubscriberId(BsonUtils.getString(bson, "subscriber_id"));
		to.setVersion(BsonUtils.getInteger(bson, "version"));
		to.setApp(BsonUtils.getEnum(bson, "app", App.class));

		// Production is set only when the key is present, so a document without it leaves the
		// Device's current value, which is true for a new Device.
		if( bson.get("production") != null)
		{
			to.setProduction(BsonUtils.getBoolean(bson, "production"));
		}
	}

	@Override
	public Device fromDocument(Document document) {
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

	public Document toDocument(Device from) {
		Document bson = new Document();
		getDetails(from, bson);
		return bson;
	}

	@Override
	public Document toDocument(Object from) {
		return toDocument((Device)from);
	}


}
