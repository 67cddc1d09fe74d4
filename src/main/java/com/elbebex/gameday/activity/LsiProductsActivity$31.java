/*
 * Sorts restrictions by quantity threshold, highest first: compare on thresholds 2 and 5 returns a
 * positive value, so 5 comes ahead.
 */
package com.elbebex.gameday.activity;

import com.elbebex.datamodel.payments.restriction.Restriction;

import java.util.Comparator;

class LsiProductsActivity$31 implements Comparator<Restriction> {
	final LsiProductsActivity activity;

	LsiProductsActivity$31( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public int compare( Restriction r1, Restriction r2 ) {
		return new Integer( r2.getQuantityThreshold() ).compareTo( Integer.valueOf( r1.getQuantityThreshold() ) );
	}
}
