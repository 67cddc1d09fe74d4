/*
 * Links a Gimbal id to an integer configuration id under an alias.
 * GimbalBeaconConfigAssociationBson passes the stored fields to the constructor in this same
 * order: gimbal id, config id, alias.
 */
package com.elbebex.datamodel.payments.gimbal;

/**
 * Stores the beacon to configuration mapping
 *
 */
public class GimbalBeaconConfigAssociation
{
    private String m_sGimbalId;
    /**
     * An int, like GimbalBeacon's config id and GimbalConfiguration's id.
     */
    private int m_iConfigId;
    private String m_sAlias;


    public GimbalBeaconConfigAssociation(String sGimbalId, int iConfigId, String sAlias)
    {

        m_sGimbalId = sGimbalId;
        m_iConfigId = iConfigId;
        m_sAlias = sAlias;
    }


    public String getAlias()
    {
        return m_sAlias;
    }


    public int getConfigId()
    {
        return m_iConfigId;
    }


    public String getGimbalId()
    {
        return m_sGimbalId;
    }


    public void setAlias(String sAlias)
    {
        m_sAlias = sAlias;
    }


    public void setConfigId(int iConfigId)
    {
        m_iConfigId = iConfigId;
    }


    public void setGimbalId(String sGimbalId)
    {
        m_sGimbalId = sGimbalId;
    }
}
