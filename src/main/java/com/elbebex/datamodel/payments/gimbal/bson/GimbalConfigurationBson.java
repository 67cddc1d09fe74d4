package com.elbebex.datamodel.payments.gimbal.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.beacon.Beacon.BeaconMode;
import com.elbebex.datamodel.payments.gimbal.GimbalConfiguration;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * Bson serializer for Gimbal configurations
 *
 */
public class GimbalConfigurationBson implements ICustomBsonSerializer
{
    /**
     * Converts the stored beacon type to the java beacon mode
     */
    private BeaconMode getBeaconMode(String sMode)
    {
        // Default to Gimbal
        if (NullSafeUtils.isEqual(sMode, "iBeacon"))
        {
            // Only a value equal to "iBeacon" gives iBEACON; every other stored type becomes
            // GIMBAL.
            return BeaconMode.iBEACON;
        }
        else
        {
            return BeaconMode.GIMBAL;
        }
    }


    /**
     * Converts the java beacon mode to the stored beacon type
     */
    private String getGimbalBeaconType(BeaconMode mode)
    {
        // A null mode is stored as "Gimbal", so it reads back as GIMBAL.
        if (mode == BeaconMode.iBEACON)
        {
            // Must match the string tested in getBeaconMode, or iBeacon configurations reload as
            // GIMBAL.
            return "iBeacon";
        }
        else
        {
            return "Gimbal";
        }
    }


    /**
     * Get the Gimbal configuration from the document
     * @param doc Document
     * @return Gimbal configuration
     */
    @Override
    public GimbalConfiguration fromDocument(Document doc)
    {

        GimbalConfiguration gimbalConfiguration = new GimbalConfiguration();
        // The id is read from "id", not "_id".
        gimbalConfiguration.setId(BsonUtils.getInteger(doc, "id"));
        gimbalConfiguration.setName(BsonUtils.getString(doc, "name"));
        gimbalConfiguration.setMode(getBeaconMode(BsonUtils.getString(doc, "beacon_type")));

        // UUID, major and minor are read only for iBEACON; a GIMBAL configuration keeps a null
        // UUID and zero major and minor.
        if (gimbalConfiguration.getMode() == BeaconMode.iBEACON)
        {
            gimbalConfiguration.setUuid(BsonUtils.getString(doc, "proximity_uuid"));
            gimbalConfiguration.setMajor(BsonUtils.getInteger(doc, "major"));
            gimbalConfiguration.setMinor(BsonUtils.getInteger(doc, "minor"));
        }

        return gimbalConfiguration;
    }

    @Override
    public Class getSupportedClass()
    {
        return GimbalConfiguration.class;
    }

    /**
     * Converts a Gimbal configuration to a bson document.
     * @param gimbalConfiguration Gimbal configuration
     * @return Document
     */
    public Document toDocument(GimbalConfiguration gimbalConfiguration)
    {
        Document doc = new Document();

        doc.put("id", gimbalConfiguration.getId());
        doc.put("name", gimbalConfiguration.getName());
        doc.put("beacon_type", getGimbalBeaconType(gimbalConfiguration.getMode()));

        // Written only for iBEACON, so a GIMBAL configuration's UUID, major and minor are not
        // stored and are lost on reload.
        if (gimbalConfiguration.getMode() == BeaconMode.iBEACON)
        {
            doc.put("proximity_uuid", gimbalConfiguration.getUuid());
            doc.put("major", gimbalConfiguration.getMajor());
            doc.put("minor", gimbalConfiguration.getMinor());
        }
        
        return doc;
    }

    /**
     * Converts a Gimbal configuration object to a bson document.
     * @param object Gimbal configuration
     * @return Document
     */
    @Override
    public Document toDocument(Object object)
    {
        return toDocument((GimbalConfiguration) object);
    }
}
