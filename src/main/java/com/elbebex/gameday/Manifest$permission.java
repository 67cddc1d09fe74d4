/*
 * Holds the fully qualified name of the C2D_MESSAGE permission as a string constant.
 */
package com.elbebex.gameday;

public final class Manifest$permission {
   public static final String C2D_MESSAGE = "com.elbebex.gameday.permission.C2D_MESSAGE";
}
