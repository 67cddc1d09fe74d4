package com.elbebex.datamodel.payments.gimbal.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.gimbal.GimbalBeacon;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GimbalBeaconBson implements ICustomBsonSerializer
{
    /**
     * Get the Gimbal beacon from the document
     * @param doc Document
     * @return Gimbal beacon
     */
    @Override
    public GimbalBeacon fromDocument(bc doc)
    {
    	
        // Arguments follow the constructor's order: id, factory id, name, battery level, hardware,
        // config id. Swapping two of the strings would still compile.
        return new GimbalBeacon(BsonUtils.getString(doc, "id"), BsonUtils.getString(doc, "factory_id"), 
                BsonUtils.getString(doc, "name"), BsonUtils.getString(doc, "battery_level"), 
                BsonUtils.getString(doc, "hardware"), BsonUtils.getInteger(doc, "config_id"));
    }

    @Override
    public Class getSupportedClass()
    {
        return GimbalBeacon.class;
    }

    /**
     * Converts a Gimbal beacon to a bson document.
     * @param beacon Gimbal beacon
     * @return Document
     */
    public bc toDocument(GimbalBeacon beacon)
    {

        bc doc = new bc();
        doc.b("id", beacon.getId());
        doc.b("factory_id", beacon.getFactoryId());
        doc.b("name", beacon.getName());
        doc.b("battery_level", beacon.getBatteryLevel());
        doc.b("hardware", beacon.getHardware());
        doc.b("config_id", beacon.getConfigId());
        return doc;
    }

    /**
     * Converts a Gimbal beacon object to a bson document.
     * @param object Gimbal beacon
     * @return Document
     */
    @Override
    public bc toDocument(Object object)
    {
        return toDocument((GimbalBeacon) object);
    }
}
