/*
 * Builds and rewrites URL strings. It appends query arguments, assembles https request URLs,
 * extracts bare host names and makes Basic authentication headers. The current host comes from the
 * "host" VM argument, and autoRedirect substitutes that host into redirect URLs.
 */
package com.elbebex.util.url;

import org.apache.commons.codec.binary.Base64;

import com.elbebex.util.NullSafeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public abstract class URLUtils
{
    /**
     * Uses "?" for the first argument and "&" after that, e.g. "/deals" then "/deals?id=7&page=2".
     * Key and value are appended as given, without encoding.
     */
    public static String appendArgument(String strURL, String strKey, String strValue)
    {
    	StringBuilder builder = new StringBuilder(strURL);
        if (strURL.contains("?"))
        {
        	builder.append("&");
        }
        else
        {
        	builder.append("?");
        }
        
        builder.append(strKey);
        builder.append("=");
        builder.append(strValue);

        return builder.toString();
    }

    /**
     * Updates the specified local redirect URL to dynamically change the domain name to the current domain.
     *
     * @param strRedirectURL The redirect URL to update
     * @return The specified local redirect URL with domain name dynamically changed to the current domain
     */
    public static String autoRedirect(String strRedirectURL)
    {
        strRedirectURL = strRedirectURL.replaceFirst("\\b\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\b", getHostNameWithoutProtocol());
        strRedirectURL = strRedirectURL.replaceFirst("://www.", "://");
        return strRedirectURL;
    }

    public static String buildRequestURL(String strHostName, String strRelativePath)
    {
        StringBuilder b = new StringBuilder("https://");

        if (NullSafeUtils.isNotEmpty(strHostName))
        {
        	b.append(strHostName);
            if (!strHostName.endsWith("/"))
            	b.append("/");
        }

        b.append(strRelativePath);
        return b.toString();
    }

    public static String decode(String strValue)
    {
        try
        {
            // UTF-8 is a charset every JVM must support, so the fallback branches here and in
            // encode do not normally run.
            return URLDecoder.decode(strValue, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return strValue;
        }
    }

    public static String encode(String strValue)
    {
        try
        {
            return URLEncoder.encode(strValue, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            return strValue;
        }
    }

    public static String extractHostName(String strURL)
    {
        String strHostName = "";
        if (strURL != null && strURL.length() >= 1)
        {
            strHostName = strURL.replaceFirst("http[s]*://", "");

            int iPort = strHostName.indexOf(":");
            if (iPort > 0)
                strHostName = strHostName.substring(0, iPort);
            int iSlash = strHostName.indexOf("/");
            if (iSlash > 0)
                strHostName = strHostName.substring(0, iSlash);
        }
        return strHostName;
    }

    public static String getBasicAuthKey(String strUsername, String strPassword)
    {
        // Base64 of "user:password" with the "Basic " prefix, as the HTTP Basic scheme expects.
        return "Basic " + NullSafeUtils.toString(Base64.encodeBase64(NullSafeUtils.toByteArray(new StringBuilder(strUsername).append(":").append(strPassword).toString())));
    }

    public static String getHostNameWithoutProtocol()
    {
        // Falls back to a built-in default URL when the "host" VM argument is not set.
        return extractHostName(NullSafeUtils.getVMArg("host", "https://vendor.example"));
    }

    public static String slashTerminated(String strURLPath)
    {
        if (NullSafeUtils.isNotEmpty(strURLPath) && !strURLPath.endsWith("/"))
            return strURLPath+"/";
        return strURLPath;
    }
}
