/*
 * Builds an APNs-style payload Document with a top-level "data" entry and an "aps" dictionary,
 * filled from five hook methods that return null by default. Subclasses override only the hooks
 * they need, and a null result leaves that key out.
 */
package com.elbebex.serialization.apns;

import org.bson.Document;

import com.elbebex.serialization.SerializationEngine;

public abstract class AbstractAPNSSerializer implements IAPNSSerializer {

  public AbstractAPNSSerializer() {
    super();
  }

  protected Object getAlert(Object object) {
    return null;
  }

  protected Integer getBadge(Object object) {
    return null;
  }

  protected String getCategory(Object object) {
    return null;
  }

  protected Object getData(Object object) {
    return null;
  }

  protected String getSound(Object object) {
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.elbebex.serialization.apns.IAPNSSerializer#toDocument(java.lang.Object
   * )
   */
  public Document toDocument(Object object) {
    Document doc = new Document();

    Object data = getData(object);
    if (data != null) {
      // The data object is stored as a BASE64_BSON string; if serialization yields null, the data
      // key is omitted entirely.
      String serializedData = SerializationEngine.serializeToString(data, SerializationEngine.SerializationType.BASE64_BSON);
      if (serializedData != null) {
        doc.put("data", serializedData);
      }
    }

    Document aps = new Document();

    // without an alert the push is sent as a silent background notification
    Object alert = getAlert(object);
    if (alert != null) {
      aps.put("alert", alert);
    } else {
      aps.put("content-available", 1);
    }

    Integer badge = getBadge(object);
    if (badge != null) {
      aps.put("badge", badge);
    }
    String sound = getSound(object);
    if (sound != null) {
      aps.put("sound", sound);
    }
    String category = getCategory(object);
    if (category != null) {
      aps.put("category", category);
    }

    // aps is always present and holds at least one of alert or content-available.
    doc.put("aps", aps);

    return doc;
  }
}
