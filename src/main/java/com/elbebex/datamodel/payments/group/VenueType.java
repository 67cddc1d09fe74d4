/*
 * Venue kinds that Group stores alongside its venue site id.
 */
package com.elbebex.datamodel.payments.group;

public enum VenueType
{
	EVENT, BAR, HOME;
}
