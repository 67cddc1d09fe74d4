/*
 * Contract for objects that carry a settable string id, used as the key throughout this package.
 */
package com.elbebex.util.id;

public interface IIdentifiable {

  String getId();
  void setId(String strId);
  
}
