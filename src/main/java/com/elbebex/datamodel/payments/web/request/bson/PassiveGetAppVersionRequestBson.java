/*
 * Converts a PassiveGetAppVersionRequest to a BSON Document holding the device type and the app as
 * enum names, and parses these names back in fromDocument.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.App;
import com.elbebex.datamodel.device.DeviceType;
import com.elbebex.datamodel.payments.web.request.PassiveGetAppVersionRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PassiveGetAppVersionRequestBson implements ICustomBsonSerializer<PassiveGetAppVersionRequest> {

  @Override public Document toDocument(PassiveGetAppVersionRequest request) {
    // name() is called directly on both enums, so getDeviceType() and getApp() must not be null,
    // or a NullPointerException is thrown.
    Document document = new Document("device_type", request.getDeviceType().name());

    document.put("app", request.getApp().name());

    return document;
  }

  @Override public PassiveGetAppVersionRequest fromDocument(Document document) {
    // The stored names are read as strings and turned back by DeviceType.fromString and
    // App.fromString, so these must accept the values name() wrote.
    return new PassiveGetAppVersionRequest(
        DeviceType.fromString(BsonUtils.getString(document, "device_type")),
        App.fromString(BsonUtils.getString(document, "app"))
    );
  }

  @Override public Class getSupportedClass() {
    return PassiveGetAppVersionRequest.class;
  }
}
