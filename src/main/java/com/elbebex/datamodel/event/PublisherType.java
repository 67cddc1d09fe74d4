/*
 * Three publisher kinds as plain constants: GCM, APNS and WEBSOCKET.
 */
package com.elbebex.datamodel.event;

public enum PublisherType {
  GCM, APNS, WEBSOCKET;

}
