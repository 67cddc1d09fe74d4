/*
 * Starts LanternService with the proxy's stored context, then sets m_context to null. A second run
 * would therefore throw NullPointerException.
 */
package com.elbebex.gameday.service;

import android.content.Intent;

class LanternServiceProxy$79
    implements Runnable
{

    final LanternServiceProxy proxy;

    public void run()
    {
        proxy.m_context.startService(new Intent(proxy.m_context, LanternService.class));
        proxy.m_context = null;
    }

    LanternServiceProxy$79(LanternServiceProxy outer)
    {
        proxy = outer;
    }
}
