package com.elbebex.serviceproxy;

/**
 * Undecoded result of an HTTP call, used inside ServiceProxyUtils before the payload is turned into
 * a ServiceResponse.
 */
public class RawServiceResponse
{
	private byte[] m_payload;
	/**
	 * Starts at 200 because ServiceProxyUtils.internalGet never sets the status on a 200 reply.
	 */
	private int m_iStatusCode = 200;
	private String m_sMessage;

	public RawServiceResponse()
	{
	}

	public String getMessage()
	{
		return m_sMessage;
	}

	public byte[] getPayload()
	{
		return m_payload;
	}

	public int getStatusCode()
	{
		return m_iStatusCode;
	}

	public void setMessage(String sMessage)
	{
		m_sMessage = sMessage;
	}

	public void setPayload(byte[] payload)
	{
		m_payload = payload;
	}

	public void setStatusCode(int iStatusCode)
	{
		m_iStatusCode = iStatusCode;
	}
}
