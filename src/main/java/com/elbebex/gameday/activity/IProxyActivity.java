/*
 * Lets a caller obtain the LanternServiceProxy held by an activity.
 */
package com.elbebex.gameday.activity;

import com.elbebex.gameday.service.LanternServiceProxy;

public interface IProxyActivity
{
    public LanternServiceProxy getServiceProxy();
}
