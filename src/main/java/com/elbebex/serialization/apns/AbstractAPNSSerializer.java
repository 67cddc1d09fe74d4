package com.elbebex.serialization.apns;

import a.b.bc;

import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine$SerializationType;

/**
 * Every getter defaults to null, and a null return leaves its key out of the document, so
 * subclasses override only what they send.
 */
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
  public bc toDocument(Object object) {
    bc doc = new bc();

    Object data = getData(object);
    if (data != null) {
      // If serialization returns null, the "data" key is left out rather than written empty.
      String serializedData = SerializationEngine.serializeToString(data, SerializationEngine$SerializationType.BASE64_BSON);
      if (serializedData != null) {
        doc.b("data", serializedData);
      }
    }

    bc aps = new bc();

    // without an alert the push is sent as a silent background notification
    Object alert = getAlert(object);
    if (alert != null) {
      aps.b("alert", alert);
    } else {
      aps.b("content-available", 1);
    }

    Integer badge = getBadge(object);
    if (badge != null) {
      aps.b("badge", badge);
    }
    String sound = getSound(object);
    if (sound != null) {
      aps.b("sound", sound);
    }
    String category = getCategory(object);
    if (category != null) {
      aps.b("category", category);
    }

    // "aps" is always present, even when it only carries content-available.
    doc.b("aps", aps);

    return doc;
  }
}
