/*
 * Names the two environments a charge runs in: production or sandbox.
 */
package com.elbebex.datamodel.payments;

public enum ChargeEnvironment {
  PRODUCTION,
  SANDBOX
}
