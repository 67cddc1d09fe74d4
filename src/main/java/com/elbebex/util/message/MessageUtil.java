/*
 * Returns messages from messages.properties files on the classpath, loading each directory's file
 * on its first request and caching it as a key-to-value map. Arguments, when given, are applied
 * with MessageFormat. A missing file or key yields an empty string. destroy nulls the shared
 * cache, so getMessage must not be called after it.
 */
package com.elbebex.util.message;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringEscapeUtils;

import com.elbebex.util.url.URLUtils;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MessageUtil {
  
  /**
   * Single get and put calls are synchronized, but check-then-load is not. Two threads may both
   * load one directory, and each builds the map from the same resource.
   */
  private static Map m_mapMessages = Collections.synchronizedMap(new TreeMap());
  
  public static void destroy() {
    m_mapMessages = null;
  }
  
  public static String getMessage(Class clazz, String strMessageDir, String strKey) {
    return getMessage(clazz, strMessageDir, strKey, (Object[]) null);
  }

  public static String getMessage(Class clazz, String strMessageDir, String strKey, Object... oaArgs) {
    String strRet = "";
    // The normalized directory serves both as the cache key and as the resource prefix.
    strMessageDir = URLUtils.slashTerminated(strMessageDir);
    Map mapMessages = (Map) m_mapMessages.get(strMessageDir);
    if (mapMessages == null) {// Need to load up the properties
      mapMessages = new TreeMap();
      try {
        InputStream is = MessageUtil.class.getClassLoader().getResourceAsStream(strMessageDir + "messages.properties");
        // The clazz loader is tried only when MessageUtil's own loader finds nothing; the
        // overloads without a Class pass MessageUtil.class, so both attempts use the same loader.
        if (is == null) is = clazz.getClassLoader().getResourceAsStream(strMessageDir + "messages.properties");
        if (is != null) {
          try {
          List listLines = IOUtils.readLines(is, "UTF-8");
          for (Object objLine : listLines) {
            String strLine = (String) objLine;
            // Splits at the first '=' with no trimming. For example, "greeting=Hi {0}" stores key
            // "greeting" with value "Hi {0}". Lines without '=', or ending in it, are skipped, and
            // Java escapes such as \n in the value are unescaped.
            int nEq = strLine.indexOf("=");
            if (nEq != -1 && (nEq != strLine.length()-1)) {
              String strK = strLine.substring(0, nEq);
              String strV = StringEscapeUtils.unescapeJava(strLine.substring(nEq+1));
              mapMessages.put(strK, strV);
            }
          }
          } finally {
            is.close();
          }
        }
      } catch (Exception ex) {ex.printStackTrace();}
      m_mapMessages.put(strMessageDir, mapMessages);
    }
    strRet = (String) mapMessages.get(strKey);
    if (strRet == null) strRet = ""; // couldn't find any 
    else if (oaArgs != null && oaArgs.length != 0) { // found: format with arguments
      strRet = MessageFormat.format(strRet, oaArgs);
    }
    return strRet;
  }
  
  public static String getMessage(String strMessageDir, String strKey) {
    // The cast passes a null array rather than a one-element array holding null, so no formatting
    // occurs.
    return getMessage(strMessageDir, strKey, (Object[]) null);
  }

  public static String getMessage(String strMessageDir, String strKey, Object... oaArgs) {
    return getMessage(MessageUtil.class, strMessageDir, strKey, oaArgs);
  }
}
