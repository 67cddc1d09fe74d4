package com.elbebex.serialization.apns;

import a.b.bc;

public interface IAPNSSerializer {
  /**
   * Lookup matches this class exactly first, then falls back to instanceof.
   */
  public Class getSupportedClass();

  public bc toDocument(Object object);
}
