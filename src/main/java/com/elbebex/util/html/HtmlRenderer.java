/*
 * Static entry point that turns a template resource and a data map into text by handing both to an
 * IHtmlRenderer fetched from LanternServiceLoader. The static block passes an implementation class
 * name and IHtmlRenderer.class to LanternServiceLoader.loadClass when this class initializes,
 * before any render call runs. The single-value overloads wrap one key and value in a map, and the
 * overloads without a Class pass null for it.
 */
package com.elbebex.util.html;

import com.elbebex.util.LanternServiceLoader;

import java.util.Map;
import java.util.TreeMap;

public abstract class HtmlRenderer {
  
  static {
    // Runs once at class initialization, so it always comes before the getInstance lookup inside
    // render.
    LanternServiceLoader.loadClass("com.elbebex.util.heavy.html.HtmlRenderer", IHtmlRenderer.class);
  }

  public static String render(Class clazz, String strResource, String strVelocityContextKey, String strMainKey, Object objMain) {
    // A TreeMap with natural ordering throws NullPointerException on a null key, so strMainKey
    // must not be null.
    Map mapTemp = new TreeMap();
    mapTemp.put(strMainKey, objMain);
    return render(clazz, strResource, strVelocityContextKey, mapTemp);
  } 

  public static String render(Class clazz, String strResource, String strVelocityContextKey, Map mapDataModel) {
    IHtmlRenderer renderer = (IHtmlRenderer) LanternServiceLoader.getInstance(IHtmlRenderer.class);
    // When getInstance returns null the caller gets an empty string instead of null.
    return renderer != null ? renderer.render(clazz, strResource, strVelocityContextKey, mapDataModel) : ""; 
  }

  public static String render(String strResource, String strVelocityContextKey, String strMainKey, Object objMain) {
    Map mapTemp = new TreeMap();
    mapTemp.put(strMainKey, objMain);
    return render(strResource, strVelocityContextKey, mapTemp);
  } 

  public static String render(String strResource, String strVelocityContextKey, Map mapDataModel) {
    // The cast is required: a bare null would fit both this overload and render(String, String,
    // String, Object), and the call would be ambiguous.
    return render((Class) null, strResource, strVelocityContextKey, mapDataModel);
  }
  
}
