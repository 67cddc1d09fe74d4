/*
 * Pairs the name of the configuration assigned to a Gimbal beacon with the name of the one applied
 * to it. There is no no-arg constructor, so both names are supplied when the object is built, and
 * setters can change them later.
 */
package com.elbebex.datamodel.payments.gimbal;

/**
 * Stores the gimbal beacon configuration
 *
 */
public class GimbalBeaconConfig
{
    private String m_sAssignedConfigName;
    private String m_sAppliedConfigName;


    public GimbalBeaconConfig(String sAssignedConfigName, String sAppliedConfigName)
    {
        m_sAssignedConfigName = sAssignedConfigName;
        m_sAppliedConfigName = sAppliedConfigName;
    }


    public String getAppliedConfigName()
    {
        return m_sAppliedConfigName;
    }


    public String getAssignedConfigName()
    {
        return m_sAssignedConfigName;
    }


    public void setAppliedConfigName(String sAppliedConfigName)
    {
        m_sAppliedConfigName = sAppliedConfigName;
    }


    public void setAssignedConfigName(String sAssignedConfigName)
    {
        m_sAssignedConfigName = sAssignedConfigName;
    }
}
