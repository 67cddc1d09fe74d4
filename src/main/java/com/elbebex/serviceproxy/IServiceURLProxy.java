package com.elbebex.serviceproxy;

/**
 * Rewrites a fully built service URL before a request is sent (see PaymentsServiceProxy.URL_PROXY).
 */
public interface IServiceURLProxy
{
	String modifyURL(String sUrl);
}
