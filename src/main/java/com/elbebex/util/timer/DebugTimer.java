/*
 * Measures wall-clock milliseconds from construction to stop and prints "name: Nms" to standard
 * output unless printing was disabled.
 */
package com.elbebex.util.timer;

import java.util.Date;

public class DebugTimer
{
    private final String m_sName;
    private final boolean m_bPrintTime;
    private final long m_lStart;

    public DebugTimer(String strName)
    {
        this(strName, true);
    }

    public DebugTimer(String strName, boolean bPrintTime)
    {
        m_sName = strName;
        m_bPrintTime = bPrintTime;
        // The start time is fixed here, so the construction point defines what gets timed.
        m_lStart = new Date().getTime();
    }

    public void stop()
    {
        if (m_bPrintTime)
            System.out.println(m_sName + ": " + String.valueOf(new Date().getTime() - m_lStart) + "ms");
    }
}
