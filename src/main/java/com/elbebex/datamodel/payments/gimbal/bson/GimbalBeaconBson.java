package com.elbebex.datamodel.payments.gimbal.bson;

import org.bson.Document;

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
    public GimbalBeacon fromDocument(Document doc)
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
    public Document toDocument(GimbalBeacon beacon)
    {

        Document doc = new Document();
        doc.put("id", beacon.getId());
        doc.put("factory_id", beacon.getFactoryId());
        doc.put("name", beacon.getName());
        doc.put("battery_level", beacon.getBatteryLevel());
        doc.put("hardware", beacon.getHardware());
        doc.put("config_id", beacon.getConfigId());
        return doc;
    }

    /**
     * Converts a Gimbal beacon object to a bson document.
     * @param object Gimbal beacon
     * @return Document
     */
    @Override
    public Document toDocument(Object object)
    {
        return toDocument((GimbalBeacon) object);
    }
}
