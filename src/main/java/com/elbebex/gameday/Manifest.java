/*
 * An empty final class with no members.
 */
package com.elbebex.gameday;

public final class Manifest {

}
