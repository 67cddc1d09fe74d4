/*
 * Holds one floor of a site as a plain mutable record of its id, owning site id, name and integer
 * index, and converts ids to and from an AES string form through SerializationEngine. encryptId
 * and decryptId use the same AES_STRING type, and getEncryptedId applies encryptId to the current
 * id.
 */
package com.elbebex.datamodel.payments.location.config;

import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;

public class SiteFloor {
    private String m_sId;
    private String m_sSiteId;
    private String m_sName;
    private int m_iIndex;

    /**
     * Leaves the id null and the index 0, for callers that have only the site and the name.
     */
    public SiteFloor(String sSiteId, String sName) {
        this(null, sSiteId, sName, 0);
    }

    public SiteFloor(String sId, String sSiteId, String sName, int iIndex) {
        m_sId = sId;
        m_sSiteId = sSiteId;
        m_sName = sName;
        m_iIndex = iIndex;
    }

    /**
     * A null input returns null without calling the engine; other input is turned into bytes with
     * the platform default charset before it is deserialized.
     */
    public static String decryptId(String sEncId) {
        return sEncId == null ? null : (String)SerializationEngine.deserialize(sEncId.getBytes(), String.class, SerializationType.AES_STRING);
    }

    public static String encryptId(String sId) {
        return SerializationEngine.serializeToString(sId, SerializationType.AES_STRING);
    }

    public String getEncryptedId() {
        return encryptId(m_sId);
    }

    public String getId() {
        return m_sId;
    }

    public int getIndex() {
        return m_iIndex;
    }

    public String getName() {
        return m_sName;
    }

    public String getSiteId() {
        return m_sSiteId;
    }

    public void setId(String sId) {
        m_sId = sId;
    }

    public void setIndex(int iIndex) {
        m_iIndex = iIndex;
    }

    public void setName(String sName) {
        m_sName = sName;
    }

    public void setSiteId(String sSiteId) {
        m_sSiteId = sSiteId;
    }
}
