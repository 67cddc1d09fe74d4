/*
 * Holds a state's full name and abbreviation as given, null included, with no setters after
 * construction.
 */
package com.elbebex.util.address;

public class USState {

	private final String m_sName;
	private final String m_sAbbreviation;
	
	public USState(
		final String sName, 
		final String sAbbreviation
	) {
		
		m_sName = sName;
		m_sAbbreviation = sAbbreviation;
	}
	
	public String getAbbreviation() {
		
		return m_sAbbreviation;
	}
	
	public String getName() {
		
		return m_sName;
	}
}
