/*
 * Holds one Gimbal beacon's id, factory id, name, battery level, hardware and config id, filled
 * either by the six-argument constructor or by the no-arg constructor plus setters.
 * GimbalBeaconBson uses the six-argument constructor when reading, so the argument order here must
 * stay in step with that call.
 */
package com.elbebex.datamodel.payments.gimbal;

/**
 * Stores the gimbal beacon information
 *
 */
public class GimbalBeacon
{
    private String m_sId;
    private String m_sFactoryId;
    private String m_sName;
    /**
     * Battery level is kept as text, read with getString in GimbalBeaconBson, not as a number.
     */
    private String m_sBatteryLevel;
    private String m_sHardware;
    /**
     * The no-arg constructor leaves this at 0 until setConfigId is called.
     */
    private int m_iConfigId;

    public GimbalBeacon()
    {
    }


    public GimbalBeacon(String sId, String sFactoryId, String sName, String sBatteryLevel, String sHardware,
                        int iConfigId)
    {
        m_sId = sId;
        m_sFactoryId = sFactoryId;
        m_sName = sName;
        m_sBatteryLevel = sBatteryLevel;
        m_sHardware = sHardware;
        m_iConfigId = iConfigId;
    }


    public String getBatteryLevel()
    {
        return m_sBatteryLevel;
    }


    public int getConfigId()
    {
        return m_iConfigId;
    }


    public String getFactoryId()
    {
        return m_sFactoryId;
    }


    public String getHardware()
    {
        return m_sHardware;
    }


    public String getId()
    {
        return m_sId;
    }


    public String getName()
    {
        return m_sName;
    }


    public void setBatteryLevel(String sBatteryLevel)
    {
        m_sBatteryLevel = sBatteryLevel;
    }


    public void setConfigId(int iConfigId)
    {
        m_iConfigId = iConfigId;
    }


    public void setFactoryId(String sFactoryId)
    {
        m_sFactoryId = sFactoryId;
    }


    public void setHardware(String sHardware)
    {
        m_sHardware = sHardware;
    }


    public void setId(String sId)
    {
        m_sId = sId;
    }


    public void setName(String sName)
    {
        m_sName = sName;
    }
}
