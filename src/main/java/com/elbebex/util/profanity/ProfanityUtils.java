package com.elbebex.util.profanity;

import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.ResourceLoader;
import com.elbebex.util.crypto.AESTool;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Profanity util class.
 * 
 *
 */
public class ProfanityUtils
{
	/**
	 * Filled once in the static initializer and only read afterwards.
	 */
	private final static Set m_setProfanity = new TreeSet();
	private final static AESTool tool = new AESTool(2999823496348744639L,
												2726124022756584720L,
												4835742829012778034L,
												-217107021654539019L);
	static
	{
		// The resource is decrypted with the fixed key and split on newlines. Each line becomes
		// one entry.
		String[] as = NullSafeUtils.toString(tool.decrypt(ResourceLoader.getByteArrayResource(ProfanityUtils.class, "/profanity"))).split("\n");
		for (int n = 0, nL = as.length; n < nL; n++)
		{
			m_setProfanity.add(as[n]);
		}
	}

	/**
	 * Returns true if a text contains profanity.  The text is searched for sub-strings
	 * that exist in the profanity set ignoring case.
	 *
	 * @param szText a possibly profane string.
	 *
	 * @return true if a string contains profanity.
	 */
	public static boolean containsProfanity(String szText)
	{
		boolean bProfanity = false;

		if (szText != null)
		{
			for (Iterator itProfanity = m_setProfanity.iterator(); !bProfanity && itProfanity.hasNext();)
			{
				String szProfane = ((String) itProfanity.next());

				// A term longer than the text cannot be a substring of it.
				if (szProfane.length() <= szText.length())
				{
					bProfanity = szText.toLowerCase().contains(szProfane.toLowerCase());
				}
			}
		}

		return bProfanity;
	}

	/**
	 * Returns true if the string is profane.
	 *
	 * @param szTest a possibly profane string.
	 *
	 * @return true if the string is profane.
	 */
	public static boolean isProfanity(String szTest)
	{
		// This is an exact, case-sensitive whole-string match, unlike the case-insensitive
		// substring search of containsProfanity.
		return (szTest == null) ? false : m_setProfanity.contains(szTest);
	}
}
