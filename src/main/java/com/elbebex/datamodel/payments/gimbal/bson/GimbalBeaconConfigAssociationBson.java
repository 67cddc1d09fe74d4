package com.elbebex.datamodel.payments.gimbal.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.gimbal.GimbalBeaconConfigAssociation;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Gimbal beacon configuration id association
 *
 */
public class GimbalBeaconConfigAssociationBson implements ICustomBsonSerializer
{
    /**
     * Get the Gimbal beacon configuration association from the document
     * @param doc Document
     * @return Gimbal beacon configuration association
     */
    @Override
    public GimbalBeaconConfigAssociation fromDocument(Document doc)
    {
        // Argument order matches the constructor: gimbal id, config id, alias.
        return new GimbalBeaconConfigAssociation(BsonUtils.getString(doc, "gimbal_id"), 
                BsonUtils.getInteger(doc, "config_id"), BsonUtils.getString(doc, "alias"));
    }

    @Override
    public Class getSupportedClass()
    {
        return GimbalBeaconConfigAssociation.class;
    }

    /**
     * Converts a Gimbal beacon configuration association to a bson document.
     * @param gimbalBeaconConfigAssociation Gimbal beacon configuration association
     * @return Document
     */
    public Document toDocument(GimbalBeaconConfigAssociation gimbalBeaconConfigAssociation)
    {
        // The document holds only these three keys and no _id; fromDocument reads nothing else.
        return new Document("gimbal_id", gimbalBeaconConfigAssociation.getGimbalId())
                .append("config_id", gimbalBeaconConfigAssociation.getConfigId())
                .append("alias", gimbalBeaconConfigAssociation.getAlias());
    }

    /**
     * Converts a Gimbal beacon configuration association object to a bson document.
     * @param object Gimbal beacon configuration association
     * @return Document
     */
    @Override
    public Document toDocument(Object object)
    {
        // Any object that is not an association throws ClassCastException here.
        return toDocument((GimbalBeaconConfigAssociation) object);
    }
}
