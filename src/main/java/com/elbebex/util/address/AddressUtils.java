/*
 * Keeps a fixed list of the fifty US states, each as a name and two-letter abbreviation, and turns
 * free text into an upper-case key made only of letters, digits and spaces. Both members are
 * static and need no setup. The list is built once when the class loads, and every getStates call
 * returns that same collection.
 */
package com.elbebex.util.address;

import java.util.Arrays;
import java.util.Collection;

public abstract class AddressUtils {

	/**
	 * Arrays.asList wraps the array directly, so the collection has a fixed size and add or remove
	 * throws UnsupportedOperationException. It is a raw Collection of USState, ordered
	 * alphabetically by name.
	 */
	private static final Collection m_collStates = Arrays.asList(
		new USState[] {
			new USState("Alabama", "AL"),
			new USState("Alaska", "AK"),
			new USState("Arizona", "AZ"),
			new USState("Arkansas", "AR"),
			new USState("California", "CA"),
			new USState("Colorado", "CO"),
			new USState("Connecticut", "CT"),
			new USState("Delaware", "DE"),
			new USState("Florida", "FL"),
			new USState("Georgia", "GA"),
			new USState("Hawaii", "HI"),
			new USState("Idaho", "ID"),
			new USState("Illinois", "IL"),
			new USState("Indiana", "IN"),
			new USState("Iowa", "IA"),
			new USState("Kansas", "KS"),
			new USState("Kentucky", "KY"),
			new USState("Louisiana", "LA"),
			new USState("Maine", "ME"),
			new USState("Maryland", "MD"),
			new USState("Massachusetts", "MA"),
			new USState("Michigan", "MI"),
			new USState("Minnesota", "MN"),
			new USState("Mississippi", "MS"),
			new USState("Missouri", "MO"),
			new USState("Montana", "MT"),
			new USState("Nebraska", "NE"),
			new USState("Nevada", "NV"),
			new USState("New Hampshire", "NH"),
			new USState("New Jersey", "NJ"),
			new USState("New Mexico", "NM"),
			new USState("New York", "NY"),
			new USState("North Carolina", "NC"),
			new USState("North Dakota", "ND"),
			new USState("Ohio", "OH"),
			new USState("Oklahoma", "OK"),
			new USState("Oregon", "OR"),
			new USState("Pennsylvania", "PA"),
			new USState("Rhode Island", "RI"),
			new USState("South Carolina", "SC"),
			new USState("South Dakota", "SD"),
			new USState("Tennessee", "TN"),
			new USState("Texas", "TX"),
			new USState("Utah", "UT"),
			new USState("Vermont", "VT"),
			new USState("Virginia", "VA"),
			new USState("Washington", "WA"),
			new USState("West Virginia", "WV"),
			new USState("Wisconsin", "WI"),
			new USState("Wyoming", "WY")
		}
	);

    /**
     * Upper-cases the text and keeps only letters, digits and spaces.
     */
    public static String getKey(final String sText) {

    	// Upper-casing comes before the filter, so lower-case letters are kept as capitals. A null
    	// sText throws NullPointerException here.
    	final String sUpcased = sText.toUpperCase();
    	final StringBuilder strb = new StringBuilder();
    	for(int i = 0, x = sUpcased.length(); i < x; ++i) {

    		final String sChar = sUpcased.substring(i, i+1);
    		// Each character is matched on its own, so punctuation, tabs and accented letters are
    		// dropped and empty input gives an empty key. Example: "St. Louis, mo" becomes "ST
    		// LOUIS MO".
    		if(sChar.matches("[A-Z0-9 ]"))
    			strb.append(sChar);
    	}
    	
    	return strb.toString();
    }

    public static Collection getStates() {
    	
    	// Returns the shared instance itself, so an element replaced through it is seen by every
    	// later caller.
    	return m_collStates;
    }
}
