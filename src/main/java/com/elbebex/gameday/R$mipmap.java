/*
 * Maps seven mipmap drawable names to ids 0x7f030000 through 0x7f030006, one per declaration in
 * order, for calls such as setImageResource.
 */
package com.elbebex.gameday;

/** Application resource identifiers */
public final class R$mipmap
{
	public static final int			ic_launcher							= 0x7f030000;

	public static final int			lsi_home_pin						= 0x7f030001;

	public static final int			lsi_meet_here_pin					= 0x7f030002;

	public static final int			lsi_minus							= 0x7f030003;

	public static final int			lsi_my_location						= 0x7f030004;

	public static final int			lsi_notification					= 0x7f030005;

	public static final int			lsi_plus							= 0x7f030006;

}
