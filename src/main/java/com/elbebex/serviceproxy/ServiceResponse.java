package com.elbebex.serviceproxy;

/**
 * Simple object which represents a response from a web service call.
 */
public class ServiceResponse<T>
{
	private T m_payload;
	private int m_iStatusCode;
	private String m_sMessage;

	public ServiceResponse()
	{
	}

	/**
	 * For local results: status 200 and an empty message.
	 */
	public ServiceResponse(T payload)
	{
		m_payload=payload;
		m_iStatusCode = 200;
		m_sMessage = "";
	}

	/**
	 * Constructs a new ServiceReponse
	 *
	 * @param payload The payload for the response
	 * @param iStatusCode The status code for the response
	 * @param message The message for the response
	 */
	public ServiceResponse(T payload, int iStatusCode, String message)
	{
		m_payload=payload;
		m_iStatusCode = iStatusCode;
		m_sMessage = message;
	}

	/**
	 * Gets the message for this ServiceResponse
	 *
	 * @return returns the message sent with this ServiceResponse
	 */
	public String getMessage()
	{
		// Never returns null; a missing message reads as "".
		return m_sMessage == null ? "" : m_sMessage;
	}

	/**
	 * Gets the payload for this ServiceResponse
	 *
	 * @return returns the payload as an object
	 */
	public T getPayload()
	{
		return m_payload;
	}

	/**
	 * Gets the status code for this ServiceResponse
	 * @return returns the status code as a integer
	 */
	public int getStatusCode()
	{
		return m_iStatusCode;
	}

	/**
	 * 0 counts as success along with 2xx. The no-arg constructor leaves the status at 0, so a
	 * response whose status is never set passes. -1 fails.
	 */
	public boolean isSuccessful()
	{
		return m_iStatusCode == 0 || (m_iStatusCode >= 200 && m_iStatusCode < 300);
	}

	public boolean isValid()
	{
		// Also requires a payload, so a successful reply with no body is successful but not valid.
		return isSuccessful() && (m_payload != null);
	}

	/**
	 * Sets the message for this ServiceResponse
	 */
	public void setMessage(String message)
	{
		m_sMessage = message;
	}

	/**
	 * Sets the payload for this ServiceResponse
	 */
	public void setPayload(T payload)
	{
		m_payload = payload;
	}

	/**
	 * Sets the status code for this ServiceResponse
	 */
	public void setStatusCode(int statusCode)
	{
		m_iStatusCode = statusCode;
	}
}
