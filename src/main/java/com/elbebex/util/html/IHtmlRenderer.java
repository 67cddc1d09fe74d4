/*
 * Contract that HtmlRenderer delegates to for turning a resource and data map into text.
 */
package com.elbebex.util.html;

import java.util.Map;

public interface IHtmlRenderer {

  String render(Class clazz, String strResource, String strVelocityContextKey, Map mapDataModel);
}
