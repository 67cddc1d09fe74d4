package com.elbebex.datamodel.payments.settings.bson;

import org.bson.Document;

import com.elbebex.datamodel.App;
import com.elbebex.datamodel.payments.settings.AppSettings;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class AppSettingsBson implements ICustomBsonSerializer {

	@Override
	public AppSettings fromDocument(Document bson) {
		return new AppSettings(
			BsonUtils.getEnum(bson, "app", App.class),
			BsonUtils.getInteger(bson, "min_iphone_version"),
			BsonUtils.getInteger(bson, "min_android_version"));
	}

	@Override
	public Class getSupportedClass() {
		return AppSettings.class;
	}

	@Override
	public Document toDocument(Object instance) {
		return toDocument((AppSettings) instance);
	}

	public Document toDocument(AppSettings appSettings) {
		Document bson = new Document();
		
		// App is stored by its enum name through a null-safe helper, so renaming an App constant
		// leaves existing documents holding the old name.
		bson.put("app", NullSafeUtils.toEnumName(appSettings.getApp()));
		bson.put("min_iphone_version", appSettings.getMinimumiPhoneAppVersion());
		bson.put("min_android_version", appSettings.getMinimumAndroidAppVersion());
        
        return bson;
	}
}
