/*
 * Builds HTTP requests to backend services and wraps each reply in a ServiceResponse. The public
 * get, post, put, delete and retry methods each build a URL, choose headers and serialize the
 * body. GETs then go to internalGet and every other verb to internalSend. These two private
 * methods hold all of the network I/O: they fill a RawServiceResponse with status, message and raw
 * bytes, and report failures through those fields instead of throwing. The public wrappers copy
 * status and message across and then keep the bytes, convert them to a string, or deserialize them
 * with SerializationEngine. Retry variants resend the same request while the result is not
 * successful, up to a count of extra attempts.
 */
package com.elbebex.serviceproxy;

import org.apache.commons.io.IOUtils;

import com.elbebex.datamodel.Domain;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.timer.DebugTimer;
import com.elbebex.util.url.URLUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

/**
 * Utility class for making proxy calls into the various backend services. All static methods so
 * cannot be instantiated.
 */
public abstract class ServiceProxyUtils
{
	public static final String DEFAULT_DOMAIN = "https://service.example/";

	/**
	 * Enumeration that maps to services in the backend.
	 */
	public enum ServiceType
	{
		DEAL,
		MERCHANT,
		USER,
		DIRECTORY,
		SYSTEM,
		TOUR,
		PAYMENTS,
		ENCRYPTION
	}

	/**
	 * Takes alternating names and values and joins them as name=value pairs separated by "&". Only
	 * the values pass through URLUtils.encode; names are appended as given. For example ("q","x")
	 * gives "q=" followed by the encoded "x", and an empty call gives "".
	 */
	public static String buildParameters(String... param)
	{
		// An odd count means the last name has no value, so the whole result is an empty string
		// rather than a partial one; ("a","1","b") gives "".
		if (param.length % 2 == 1)
			return "";
		StringBuilder p = null;
		for (int i = 0; i < param.length; i += 2)
		{
			// The builder is created on the first pair, so "&" goes only between pairs and never
			// at the start.
			if (p == null)
				p = new StringBuilder();
			else
				p.append("&");
			p.append(param[i]).append("=").append(URLUtils.encode(param[i + 1]));
		}
		return p == null ? "" : p.toString();
	}

	/**
	 * Pairs come out in the map's own iteration order, so a TreeMap yields them sorted by key. An
	 * empty map gives "".
	 */
	public static String buildParameters(Map<String, String> param)
	{
		StringBuilder p = null;
		for (Map.Entry<String, String> entry : param.entrySet())
		{
			if (p == null)
				p = new StringBuilder();
			else
				p.append("&");
			p.append(entry.getKey()).append("=").append(URLUtils.encode(entry.getValue()));
		}
		return p == null ? "" : p.toString();
	}

	/**
	 * Attempts to perform a DELETE against the given URL.  Returns a {@link ServiceResponse} containing the raw contents of the HTTP response.
	 *
	 * @param urlToDelete The URL to DELETE
	 * @return a {@link ServiceResponse} which will contain the raw contents of the HTTP response
	 */
	public static ServiceResponse delete(String urlToDelete, Map<String, String> requestProperties)
	{
		// Passing a null body makes internalSend skip writing request content. The reply bytes are
		// kept raw, with no deserialization.
		RawServiceResponse rawResponse = internalSend(urlToDelete, null, requestProperties, "DELETE");
		ServiceResponse serviceResponse = new ServiceResponse();
		serviceResponse.setMessage(rawResponse.getMessage());
		serviceResponse.setStatusCode(rawResponse.getStatusCode());
		if (rawResponse.getPayload() != null)
			serviceResponse.setPayload(rawResponse.getPayload());
		return serviceResponse;
	}

	public static ServiceResponse get(String urlToGet, Class payloadClass, SerializationEngine.SerializationType st)
	{
		return get(urlToGet, payloadClass, st, null);
	}

	public static ServiceResponse get(String urlToGet, Class payloadClass, SerializationEngine.SerializationType st, Map<String, String> requestProperties)
	{
		// Appends the serialization type's enum name as the "st" argument; the same type is then
		// used to deserialize the reply.
		String sUrl = URLUtils.appendArgument(urlToGet, "st", st.name());
		RawServiceResponse rawResponse = internalGet(sUrl, requestProperties);
		ServiceResponse serviceResponse = new ServiceResponse();
		serviceResponse.setMessage(rawResponse.getMessage());
		serviceResponse.setStatusCode(rawResponse.getStatusCode());
		// Deserialization runs on whatever payload came back, including the failure paths where
		// internalGet stored none.
		serviceResponse.setPayload(SerializationEngine.deserialize(rawResponse.getPayload(), payloadClass, st));
		return serviceResponse;
	}

	public static ServiceResponse get(String urlToGet, Map<String, String> requestProperties)
	{
		// Unlike the typed overload, this adds no "st" argument and returns the body as raw bytes.
		RawServiceResponse rawResponse = internalGet(urlToGet, requestProperties);
		ServiceResponse serviceResponse = new ServiceResponse();
		serviceResponse.setMessage(rawResponse.getMessage());
		serviceResponse.setStatusCode(rawResponse.getStatusCode());
		serviceResponse.setPayload(rawResponse.getPayload());
		return serviceResponse;
	}

	public static byte[] getBinary(String urlToGet)
	{
		// Only the bytes are returned. Status and message are dropped, and on a non-200 reply or
		// an error internalGet stores no payload.
		return internalGet(urlToGet, null).getPayload();
	}

	public static String getServiceURL(String sService, String sCommand)
	{
		Domain d = Domain.getPrimaryDomain();
		// With no primary domain the URL is empty; a later new URL("") then throws
		// MalformedURLException, which internalGet turns into status -1.
		if (d == null)
			return "";
		StringBuilder sb = new StringBuilder();
		sb.append("https://").append(d.server);
		String sPort = NullSafeUtils.getVMArg(sService+"_port", "");
		if (NullSafeUtils.isNotEmpty(sPort))
			sb.append(":").append(sPort);
		sb.append("/").append(sService).append("/").append(sCommand);
		return sb.toString();
	}

	public static ServiceResponse getString(String urlToGet)
	{
		RawServiceResponse rawResponse = internalGet(urlToGet, null);
		ServiceResponse serviceResponse = new ServiceResponse();
		serviceResponse.setMessage(rawResponse.getMessage());
		serviceResponse.setStatusCode(rawResponse.getStatusCode());
		if (rawResponse.getPayload() != null)
			serviceResponse.setPayload(NullSafeUtils.toString(rawResponse.getPayload()));
		return serviceResponse;
	}

	public static ServiceResponse getWithRetry(ServiceType service, String command, Class payloadClass, SerializationEngine.SerializationType st)
	{
		// One retry by default, so at most two requests.
		return getWithRetry(service, command, payloadClass, st, 1);
	}

	public static ServiceResponse getWithRetry(ServiceType service, String command, Class payloadClass, SerializationEngine.SerializationType st, int iRetries)
	{
		String sUrl = getServiceURL(service.name().toLowerCase(), command);
		ServiceResponse response = get(sUrl, payloadClass, st);
		// iRetries counts extra attempts after the first. With iRetries 2 and every call failing,
		// three requests are made and the last response is returned; zero or a negative count
		// means a single attempt.
		while ((response == null || !response.isSuccessful()) && iRetries > 0)
		{
			iRetries--;
			response = get(sUrl, payloadClass, st);
		}
		return response;
	}

	private static RawServiceResponse internalGet(String urlToGet, Map<String, String> requestProperties)
	{
		HttpURLConnection cnxn = null;
		RawServiceResponse rawResponse = new RawServiceResponse();
		try
		{
			URL url = new URL(urlToGet);
			// Bypasses any configured proxy, whereas internalSend opens connections with the
			// default proxy selection.
			cnxn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
			cnxn.setRequestMethod("GET");
			cnxn.setDoOutput(false);
			cnxn.setDoInput(true);
			// Only the read timeout is set here, so the connect timeout keeps the connection's
			// default.
			cnxn.setReadTimeout(10000);
			if (requestProperties != null)
				for (Map.Entry<String, String> entry : requestProperties.entrySet())
					cnxn.setRequestProperty(entry.getKey(), entry.getValue());
			// Only exactly 200 counts as success here; any other code, 204 for instance, is
			// recorded with its message and no body is read. On the 200 path no status code is
			// set, so the caller sees whatever RawServiceResponse starts with.
			if (cnxn.getResponseCode() != 200)
			{
				System.out.println(urlToGet + " has failed with reply status " + cnxn.getResponseCode());
				rawResponse.setStatusCode(cnxn.getResponseCode());
				rawResponse.setMessage(cnxn.getResponseMessage());
			}
			else
			{
				InputStream is = cnxn.getInputStream();
				if (is != null)
				{
					// The whole body is read into memory.
					rawResponse.setPayload(IOUtils.toByteArray(is));
					is.close();
				}
			}
		}
		catch (MalformedURLException e)
		{
			// All four handlers do the same thing: record the exception message and status -1. The
			// subclasses are listed before IOException and Exception because Java requires a
			// subclass to be caught before its superclass.
			e.printStackTrace();
			rawResponse.setMessage(e.getMessage());
			rawResponse.setStatusCode(-1);
		}
		catch (ProtocolException e)
		{
			e.printStackTrace();
			rawResponse.setMessage(e.getMessage());
			rawResponse.setStatusCode(-1);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			rawResponse.setMessage(e.getMessage());
			rawResponse.setStatusCode(-1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			rawResponse.setMessage(e.getMessage());
			rawResponse.setStatusCode(-1);
		}
		finally
		{
			// Disconnects in every case, including after a failure once the connection exists.
			if (cnxn != null)
				cnxn.disconnect();
		}
		return rawResponse;
	}

	private static RawServiceResponse internalPost(String sUrl, byte[] bPost, Map<String, String> requestProperties)
	{
		return internalSend(sUrl, bPost, requestProperties, "POST");
	}

	private static RawServiceResponse internalSend(String urlToSend, byte[] bContent, Map<String, String> requestProperties, String sMethod)
	{
		// Applies a fixed 10000 ms read timeout.
		return internalSend(urlToSend, bContent, requestProperties, sMethod, 10000);
	}

	/**
	 * Opens the connection, sets method, timeouts and headers, then writes the body. It reads the
	 * status, message and body into a RawServiceResponse. The timer is stopped and all streams are
	 * closed however the call ends.
	 */
	private static RawServiceResponse internalSend(String urlToSend, byte[] bContent, Map<String, String> requestProperties, String sMethod, int iTimeoutMs)
	{
		URL url;
		HttpURLConnection cnxn = null;
		RawServiceResponse rawResponse = new RawServiceResponse();
		DebugTimer t = new DebugTimer(urlToSend, true);
		InputStream is = null;
		InputStream es = null;
		OutputStream os = null;
		try
		{
			url = new URL(urlToSend);
			cnxn = (HttpURLConnection) url.openConnection();
			cnxn.setRequestMethod(sMethod);
			cnxn.setDoOutput(true);
			cnxn.setDoInput(true);
			cnxn.setReadTimeout(iTimeoutMs);
			// The connect timeout is fixed at 10000 ms and does not depend on iTimeoutMs.
			cnxn.setConnectTimeout(10000);
			if (requestProperties != null)
				for (Map.Entry<String, String> entry : requestProperties.entrySet())
					cnxn.setRequestProperty(entry.getKey(), entry.getValue());
			// Headers must be set before connect, because HttpURLConnection rejects request
			// properties once connected.
			cnxn.connect();
			// A null body writes nothing; delete relies on this.
			if (bContent != null)
			{
				os = cnxn.getOutputStream();
				os.write(bContent);
			}
			// Reading the response code completes the request.
			rawResponse.setStatusCode(cnxn.getResponseCode());
			is = cnxn.getInputStream();
			if (is != null)
				rawResponse.setPayload(IOUtils.toByteArray(is));
			rawResponse.setMessage(cnxn.getResponseMessage());
		}
		catch (SocketTimeoutException ste)
		{
			// SocketTimeoutException is caught ahead of the general handler. It records status -1
			// and the message, with no payload.
			rawResponse.setMessage(ste.getMessage());
			rawResponse.setStatusCode(-1);
			System.out.println("Timeout: " + urlToSend);
			ste.printStackTrace();
		}
		catch (Exception e)
		{
			System.out.println("Crash: " + urlToSend);
			e.printStackTrace();
			try
			{
				// For statuses of 400 and above, getInputStream throws IOException. This block
				// recovers the real status and stores the error body as the payload; the message
				// is not set on this path. If the failure happened before a connection was opened,
				// the inner catch absorbs the resulting error.
				rawResponse.setStatusCode(cnxn.getResponseCode());
				es = cnxn.getErrorStream();
				if (es != null)
					rawResponse.setPayload(IOUtils.toByteArray(es));
			}
			catch (Throwable t2)
			{
				t2.printStackTrace();
			}
		}
		finally
		{
			// closeQuietly accepts null streams, so the streams that were never opened are skipped
			// without error.
			t.stop();
			IOUtils.closeQuietly(os);
			IOUtils.closeQuietly(is);
			IOUtils.closeQuietly(es);
			if (cnxn != null)
				cnxn.disconnect();
		}
		return rawResponse;
	}

	/**
	 * Frames the body as one type byte followed by the serialized object and posts it as
	 * octet-stream. Any exception becomes status -1 with its message.
	 */
	private static RawServiceResponse post(String sUrl, Object post, SerializationEngine.SerializationType st, String sApiKey)
	{
		RawServiceResponse response;
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// write(int) emits only the low 8 bits of st.iType. If serialize returns null, the
			// body is that single byte.
			baos.write(st.iType);
			byte[] bPostBytes =  SerializationEngine.serialize(post, st);
			if (bPostBytes != null)
				baos.write(bPostBytes);
			Map<String, String> properties = new TreeMap<String, String>();
			properties.put("Content-Type", "application/octet-stream");
			// The api_key header is sent only when a non-empty key is given.
			if (NullSafeUtils.isNotEmpty(sApiKey))
				properties.put("api_key", sApiKey);
			response = internalPost(sUrl, baos.toByteArray(), properties);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = new RawServiceResponse();
			response.setMessage(e.getMessage());
			response.setStatusCode(-1);
		}
		return response;
	}

	/**
	 * Sends the given bytes unchanged with the supplied Content-Type as the only header.
	 */
	private static RawServiceResponse post(String urlToPost, byte[] bPost, String sContentType)
	{
		Map<String, String> properties = new TreeMap<String, String>();
		properties.put("Content-Type", sContentType);
		return internalPost(urlToPost, bPost, properties);
	}

	public static ServiceResponse post(ServiceType service, String command, Object post, Class payloadClass, SerializationEngine.SerializationType st, String sApiKey)
	{
		// The enum name is lowercased to form the service path segment, for example PAYMENTS
		// becomes "payments".
		return post(getServiceURL(service.name().toLowerCase(), command), post, payloadClass, st, sApiKey);
	}

	public static ServiceResponse post(String sUrl, Object post, Class payloadClass, SerializationEngine.SerializationType st)
	{
		return post(sUrl, post, payloadClass, st, null);
	}

	public static ServiceResponse post(String sUrl, Object post, Class payloadClass, SerializationEngine.SerializationType st, String sApiKey)
	{
		RawServiceResponse rawResponse = post(sUrl, post, st, sApiKey);
		ServiceResponse serviceResponse = new ServiceResponse();
		serviceResponse.setMessage(rawResponse.getMessage());
		serviceResponse.setStatusCode(rawResponse.getStatusCode());
		// The reply is deserialized with the same type that framed the request.
		serviceResponse.setPayload(SerializationEngine.deserialize(rawResponse.getPayload(), payloadClass, st));
		return serviceResponse;
	}

	public static ServiceResponse post(String urlToPost, Map<String, String> parameters)
	{
		// Because parameters is a Map, the null third argument resolves to the Map-of-headers
		// overload, so no extra headers are sent.
		return post(urlToPost, parameters, null);
	}

	public static ServiceResponse post(String urlToPost, Map<String, String> parameters, String sUsername, String sPassword)
	{
		Map<String, String> props = new TreeMap<String, String>();
		// Adds an Authorization header built by URLUtils.getBasicAuthKey from the credentials.
		props.put("Authorization", URLUtils.getBasicAuthKey(sUsername, sPassword));
		return post(urlToPost, parameters, props);
	}

	public static ServiceResponse post(String urlToPost, Map<String, String> parameters, Map<String, String> requestProperties)
	{
		// Sends the parameters as a form-encoded body and returns the reply as a string.
		String sPostParameters = buildParameters(parameters);
		byte[] bPostParameters = NullSafeUtils.toByteArray(sPostParameters);
		// A copy is taken so the headers added below never change the caller's map.
		if (requestProperties == null)
			requestProperties = new TreeMap<String, String>();
		else
			requestProperties = new TreeMap<String, String>(requestProperties);
		requestProperties.put("Content-Type", "application/x-www-form-urlencoded");
		// The length is a byte count of the encoded body; for example "a=1" gives 3.
		requestProperties.put("Content-Length", String.valueOf(bPostParameters.length));
		RawServiceResponse rawResponse = internalPost(urlToPost, bPostParameters, requestProperties);
		ServiceResponse serviceResponse = new ServiceResponse();
		serviceResponse.setMessage(rawResponse.getMessage());
		serviceResponse.setStatusCode(rawResponse.getStatusCode());
		if (rawResponse.getPayload() != null)
			serviceResponse.setPayload(NullSafeUtils.toString(rawResponse.getPayload()));
		return serviceResponse;
	}

	public static ServiceResponse post(String urlToPost, byte[] postData, Map<String, String> requestProperties)
	{
		RawServiceResponse rawResponse = internalPost(urlToPost, postData, requestProperties);
		// The payload stays raw bytes.
		return new ServiceResponse(rawResponse.getPayload(), rawResponse.getStatusCode(), rawResponse.getMessage());
	}

	public static ServiceResponse post(String urlToPost, byte[] postData, Map<String, String> requestProperties, int iTimeoutMs)
	{
		// Only the read timeout follows iTimeoutMs; the connect timeout stays at 10000 ms.
		RawServiceResponse rawResponse = internalSend(urlToPost, postData, requestProperties, "POST", iTimeoutMs);
		return new ServiceResponse(rawResponse.getPayload(), rawResponse.getStatusCode(), rawResponse.getMessage());
	}

	public static ServiceResponse postJson(String urlToPost, Object post, Class payloadClass, String sApiKey)
	{
		Map<String, String> properties = new TreeMap<String, String>();
		if (NullSafeUtils.isNotEmpty(sApiKey))
			properties.put("api_key", sApiKey);
		return postJson(urlToPost, post, payloadClass, properties);
	}

	public static ServiceResponse postJson(String urlToPost, Object post, Class payloadClass, Map<String, String> requestProperties)
	{
		return sendJson(urlToPost, post, payloadClass, requestProperties, "POST");
	}

	public static ServiceResponse postJson(String urlToPost, byte[] bJson)
	{
		// Posts the bytes as application/json and returns the reply undeserialized.
		RawServiceResponse rawResponse = post(urlToPost, bJson, "application/json");
		ServiceResponse serviceResponse = new ServiceResponse();
		serviceResponse.setMessage(rawResponse.getMessage());
		serviceResponse.setStatusCode(rawResponse.getStatusCode());
		serviceResponse.setPayload(rawResponse.getPayload());
		return serviceResponse;
	}

	public static ServiceResponse postJson(String urlToPost, byte[] bJson, Class payloadClass)
	{
		RawServiceResponse rawResponse = post(urlToPost, bJson, "application/json");
		ServiceResponse serviceResponse = new ServiceResponse();
		serviceResponse.setMessage(rawResponse.getMessage());
		serviceResponse.setStatusCode(rawResponse.getStatusCode());
		serviceResponse.setPayload(SerializationEngine.deserialize(rawResponse.getPayload(), payloadClass, SerializationEngine.SerializationType.JSON));
		return serviceResponse;
	}

	public static ServiceResponse postJsonWithRetry(ServiceType service, String command, Object post, Class payloadClass)
	{
		// The object is serialized once here, and the same bytes are reused on every attempt.
		return postJsonWithRetry(service, command, SerializationEngine.serialize(post, SerializationEngine.SerializationType.JSON), payloadClass, 1);
	}

	public static ServiceResponse postJsonWithRetry(ServiceType service, String command, String sJson, Class payloadClass)
	{
		return postJsonWithRetry(service, command, NullSafeUtils.toByteArray(sJson), payloadClass, 1);
	}

	public static ServiceResponse postJsonWithRetry(ServiceType service, String command, byte[] post, Class payloadClass, int iRetries)
	{
		String sUrl = getServiceURL(service.name().toLowerCase(), command);
		ServiceResponse response = postJson(sUrl, post, payloadClass);
		while ((response == null || !response.isSuccessful()) && iRetries > 0)
		{
			iRetries--;
			response = postJson(sUrl, post, payloadClass);
		}
		return response;
	}

	public static ServiceResponse postWithRetry(ServiceType service, String command, Object post, Class payloadClass, SerializationEngine.SerializationType st)
	{
		return postWithRetry(service, command, post, payloadClass, st, null, 1);
	}

	public static ServiceResponse postWithRetry(ServiceType service, String command, Object post, Class payloadClass, SerializationEngine.SerializationType st, String sApiKey)
	{
		return postWithRetry(service, command, post, payloadClass, st, sApiKey, 1);
	}

	public static ServiceResponse postWithRetry(ServiceType service, String command, Object post, Class payloadClass, SerializationEngine.SerializationType st, String sApiKey, int iRetries)
	{
		String sUrl = getServiceURL(service.name().toLowerCase(), command);
		// Each attempt goes through post, which serializes the object again every time.
		ServiceResponse response = post(sUrl, post, payloadClass, st, sApiKey);
		while ((response == null || !response.isSuccessful()) && iRetries > 0)
		{
			iRetries--;
			response = post(sUrl, post, payloadClass, st, sApiKey);
		}
		return response;
	}

	public static ServiceResponse putJson(String urlToPut, Object put, Class payloadClass, Map<String, String> requestProperties)
	{
		return sendJson(urlToPut, put, payloadClass, requestProperties, "PUT");
	}

	public static ServiceResponse sendJson(String urlToSend, Object put, Class payloadClass, Map<String, String> requestProperties, String sMethod)
	{
		if (requestProperties == null)
			requestProperties = new TreeMap<String, String>();
		// When the caller supplies a map, Content-Type is written into that same map and stays in
		// it after the call.
		requestProperties.put("Content-Type", "application/json");
		// If serialization yields null, internalSend writes no body.
		byte[] bPutParameters = SerializationEngine.serialize(put, SerializationEngine.SerializationType.JSON);
		RawServiceResponse rawResponse = internalSend(urlToSend, bPutParameters, requestProperties, sMethod);
		ServiceResponse serviceResponse = new ServiceResponse();
		serviceResponse.setMessage(rawResponse.getMessage());
		serviceResponse.setStatusCode(rawResponse.getStatusCode());
		serviceResponse.setPayload(SerializationEngine.deserialize(rawResponse.getPayload(), payloadClass, SerializationEngine.SerializationType.JSON));
		return serviceResponse;
	}
}
