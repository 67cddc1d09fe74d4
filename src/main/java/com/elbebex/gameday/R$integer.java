/*
 * Maps one integer resource name to its id; Resources.getInteger reads the value.
 */
package com.elbebex.gameday;

/** Application resource identifiers */
public final class R$integer
{
	public static final int			google_play_services_version		= 0x7f090000;

}
