/*
 * Parses a URL once, in the constructor, into a list of path segments and a sorted map of decoded
 * query parameters. getParameter and getPathAfter only read those two collections. A null or
 * unparseable URL leaves both empty.
 */
package com.elbebex.util.url;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class URLParser
{
    private final URI m_uri;
    private final Map m_mapParameters = new TreeMap();
    private final List m_path = new ArrayList();

    public URLParser(String strURL)
    {
        URI uriObj = null;
        try
        {
            if (strURL != null)
                uriObj = new URI(strURL);
        }
        catch (URISyntaxException e)
        {
            e.printStackTrace();
        }

        m_uri = uriObj;
        if (m_uri != null)
        {
            // Splitting keeps the empty segment before the leading slash, so "/api/deals/42" gives
            // ["", "api", "deals", "42"].
            String[] arrPath = m_uri.getPath().split("/");
            for (String strPath : arrPath)
            {
                m_path.add(strPath);
            }
            String strQuery = m_uri.getRawQuery();
            if (strQuery != null)
            {
                // Pairs without "=" are skipped. The split is at the first "=" only, and a
                // repeated key keeps its last value.
                String[] arrEntity = strQuery.split("&");
                if (arrEntity != null)
                {
                    for (String strEntity : arrEntity)
                    {
                        int iEquals = strEntity.indexOf("=");
                        if (iEquals >= 0)
                        {
                            // An "=" left in the decoded value is re-escaped, so "k=a=b" stores
                            // "a%3Db".
                            m_mapParameters.put(decode(strEntity.substring(0, iEquals)), decode(strEntity.substring(iEquals + 1)).replace("=", "%3D"));
                        }
                    }
                }
            }
        }
    }

    private static String decode(String strRaw)
    {
        try
        {
            // Prefixing "?" makes URI percent-decode the text as a query, e.g. "a%20b" becomes "a
            // b". Text that URI rejects is returned unchanged.
            String strDecoded = new URI("?" + strRaw).getQuery();
            return strDecoded != null ? strDecoded : "";
        }
        catch (URISyntaxException e)
        {
            return strRaw;
        }
    }

    public String getParameter(String strName)
    {
        return (String) m_mapParameters.get(strName);
    }

    /**
     * Returns the segment after the first match, e.g. "deals" gives "42". It returns "" when there
     * is no match or the match is the last segment.
     */
    public String getPathAfter(String strPath)
    {
        String strValue = "";
        int i = m_path.indexOf(strPath);
        if (i >= 0 && i != m_path.size() - 1)
            strValue = (String) m_path.get(i + 1);
        return strValue;
    }
}
