/*
 * Name-value pair for a system-wide setting, with the name held as a string. The enum constructor
 * stores NullSafeUtils.toEnumName of a SystemPreferenceName constant. The string constructor and
 * setName accept any name, including ones not listed in the enum.
 */
package com.elbebex.datamodel.payments.system;

import com.elbebex.util.NullSafeUtils;

public class SystemPreference
{
    /**
     * Known preference names; adding a constant here is enough for the enum constructor to accept
     * it.
     */
    public enum SystemPreferenceName
    {
        GRANTMEBEER_OPEN,
    }

    private String m_sName;

    private String m_sValue;

    public SystemPreference(SystemPreferenceName name, String sValue)
    {
        m_sName = NullSafeUtils.toEnumName(name);
        m_sValue = sValue;
    }

    public SystemPreference(String sName, String sValue)
    {
        m_sName = sName;
        m_sValue = sValue;
    }

    public String getName() { return m_sName; }

    public String getValue() { return m_sValue; }

    public void setName(String sName) { m_sName = sName; }

    public void setValue(String sValue) { m_sValue = sValue; }
}
