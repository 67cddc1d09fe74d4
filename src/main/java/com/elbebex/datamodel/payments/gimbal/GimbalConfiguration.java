/*
 * Describes a Gimbal configuration by id, name and beacon mode, plus a proximity UUID, major and
 * minor that GimbalConfigurationBson reads and writes only when the mode is iBEACON. The
 * two-argument constructor suits the GIMBAL case and leaves the UUID null and major and minor at
 * 0. No constructor sets the id, so it stays 0 until setId is called.
 */
package com.elbebex.datamodel.payments.gimbal;

import com.elbebex.datamodel.payments.beacon.Beacon.BeaconMode;

/**
 * Gimbal configuration data
 *
 */
public class GimbalConfiguration
{
    private int m_iId;
    private String m_sName;
    private BeaconMode m_mode;
    private String m_sUuid;
    private int m_iMajor;
    private int m_iMinor;

    public GimbalConfiguration()
    {
    }


    public GimbalConfiguration(String sName, BeaconMode mode)
    {

        m_sName = sName;
        m_mode = mode;
    }


    public GimbalConfiguration(String sName, BeaconMode mode, String sUuid, 
                                int iMajor, int iMinor)
    {
        m_sName = sName;
        m_mode = mode;
        m_sUuid = sUuid;
        m_iMajor = iMajor;
        m_iMinor = iMinor;
    }


    public int getId()
    {
        return m_iId;
    }


    public int getMajor()
    {
        return m_iMajor;
    }


    public int getMinor()
    {
        return m_iMinor;
    }


    public BeaconMode getMode()
    {
        return m_mode;
    }


    public String getName()
    {
        return m_sName;
    }

    public String getUuid()
    {
        return m_sUuid;
    }


    public void setId(int iId)
    {
        m_iId = iId;
    }


    public void setMajor(int iMajor)
    {
        m_iMajor = iMajor;
    }


    public void setMinor(int iMinor)
    {
        m_iMinor = iMinor;
    }


    public void setMode(BeaconMode mode)
    {
        m_mode = mode;
    }


    public void setName(String sName)
    {
        m_sName = sName;
    }

    
    public void setUuid(String sUuid)
    {
        m_sUuid = sUuid;
    }
}
