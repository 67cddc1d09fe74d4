package com.elbebex.gameday;

/** Application resource identifiers */
public final class R$menu
{
	/**
	 * Menu resource id, type 0x0b. Pass it to MenuInflater.inflate.
	 */
	public static final int			products							= 0x7f0b0000;

}
