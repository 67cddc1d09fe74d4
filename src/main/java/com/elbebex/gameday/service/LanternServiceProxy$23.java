/*
 * Executor that passes a verification code to the service's check and returns its ServiceResponse.
 * The code is captured at construction, so each check needs a new executor.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.service.listener.IServiceExecutor;
import com.elbebex.serviceproxy.ServiceResponse;

 class LanternServiceProxy$23
    implements IServiceExecutor
{   final LanternServiceProxy proxy;

    LanternServiceProxy$23(LanternServiceProxy outer, String verificationCode)
    {
        proxy = outer;
        _sVerificationCode = verificationCode;
    }

    public ServiceResponse execute()
    {
        return proxy.m_serviceConnection.service.checkVerificationCode(_sVerificationCode);
    }

    final String _sVerificationCode;
}
