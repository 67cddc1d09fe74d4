package com.elbebex.datamodel.payments.gimbal.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.gimbal.GimbalBeaconConfig;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Gimbal beacon configuration for a particular gimbal beacon
 *
 */
public class GimbalBeaconConfigBson implements ICustomBsonSerializer
{
    /**
     * Get the Gimbal beacon configuration from the document
     * @param doc Document
     * @return Gimbal beacon configuration
     */
    @Override
    public GimbalBeaconConfig fromDocument(Document doc)
    {
        // Stored keys differ from the property names; the first constructor argument is the
        // assigned name, read from "assigned_configuration".
        return new GimbalBeaconConfig(BsonUtils.getString(doc, "assigned_configuration"),
                BsonUtils.getString(doc, "applied_configuration"));
    }

    @Override
    public Class getSupportedClass()
    {
        return GimbalBeaconConfig.class;
    }

    /**
     * Converts a Gimbal beacon configuration to a bson document.
     * @param gimbalBeaconConfig Gimbal beacon configuration
     * @return Document
     */
    public Document toDocument(GimbalBeaconConfig gimbalBeaconConfig)
    {
        // Uses the same two keys read in fromDocument; renaming either stops existing documents
        // from reading back.
        Document doc = new Document();
        doc.put("assigned_configuration", gimbalBeaconConfig.getAssignedConfigName());
        doc.put("applied_configuration", gimbalBeaconConfig.getAppliedConfigName());
        return doc;
    }

    /**
     * Converts a Gimbal beacon configuration object to a bson document.
     * @param object Gimbal beacon configuration
     * @return Document
     */
    @Override
    public Document toDocument(Object object)
    {
        return toDocument((GimbalBeaconConfig) object);
    }
}
