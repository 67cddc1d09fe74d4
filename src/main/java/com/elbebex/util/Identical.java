package com.elbebex.util;

/**
 * Indicates a Identical implementation able to test identicality of 
 * itself with another object.
 *
 */
public interface Identical {

  /**
   * Tests for identical content; this is a separate test from equals.
   */
  public boolean isIdentical(Object other);
}
