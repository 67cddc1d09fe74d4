/*
 * Contract for a serializer tied to one supported class that produces a BSON Document.
 */
package com.elbebex.serialization.apns;

import org.bson.Document;

public interface IAPNSSerializer {
  public Class getSupportedClass();

  public Document toDocument(Object object);
}
