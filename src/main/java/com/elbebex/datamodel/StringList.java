/*
 * Wraps a list of strings and hands back the same list it was given.
 */
package com.elbebex.datamodel;

import java.util.List;

public class StringList
{
	private final List m_listStrings;

	public StringList(List listStrings)
	{
		m_listStrings = listStrings;
	}

	public List getStrings()
	{
		return m_listStrings;
	}
}
