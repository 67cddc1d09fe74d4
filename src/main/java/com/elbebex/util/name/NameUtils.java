package com.elbebex.util.name;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.Collection;
import java.util.Iterator;

/**
 * A util class for human names.
 *
 *
 */
public abstract class NameUtils
{
    /**
     * Returns null for a null object, while the two-string overload never returns null.
     */
    public static String buildFullName(INamed named)
    {
        return (named == null) ? null : buildFullName(named.getFirstName(), named.getLastName());
    }

    /**
     * Will return as much of the name string as it can be built from what is
     * available.
     *
     * @param firstName If defined, first name is prepended to the last name.
     * @param lastName
     * @return The full name.
     */
    public static String buildFullName(String firstName, String lastName)
    {
        StringBuilder sb = new StringBuilder();

        // An empty or null part is skipped without a stray space: ("Ann", null) gives "Ann",
        // (null, "Lee") gives "Lee", and both missing give an empty string.
        if (NullSafeUtils.isNotEmpty(firstName))
        {
            sb.append(firstName);

            if (NullSafeUtils.isNotEmpty(lastName))
            {
                sb.append(" ");
                sb.append(lastName);
            }
        }
        else if (NullSafeUtils.isNotEmpty(lastName))
        {
            sb.append(lastName);
        }

        return sb.toString();
    }

    /**
     * Converts a list of INamed objects into a human readable string. Names
     * will be separated by comma and the last two with the word "and".
     *
     * @param collectionNamed a list of INamed objects.
     *
     * @return a comma and "and" separated list of names.
     */
    public static String buildListOfNames(Collection collectionNamed)
    {
    	// Every element must be an INamed, and names appear in the collection's iteration order.
    	String szListOfNames = "";

		if (CollectionUtils.isEmpty(collectionNamed))
		{
			szListOfNames = "";
		}
		else if (collectionNamed.size() == 1)
		{
			szListOfNames = buildFullName((INamed) collectionNamed.iterator().next());
		}
		else if (collectionNamed.size() == 2)
		{
			Iterator itNamed = collectionNamed.iterator();
			INamed first = (INamed) itNamed.next();
			INamed last = (INamed) itNamed.next();

			szListOfNames = buildFullName(first) + " and " + buildFullName(last);
		}
		else
		{
			StringBuilder sb = null;

			int nIndex = 0;
			for (Iterator itNamed = collectionNamed.iterator(); itNamed.hasNext();)
			{
				INamed named = (INamed) itNamed.next();
				if (sb == null)
				{
					sb = new StringBuilder();
				}
				else
				{
					sb.append(", ");
				}

				// The ", " separator is appended before "and ", so three names give "A, B, and C".
				if (nIndex == (collectionNamed.size() - 1))
				{
					sb.append("and ");
				}

				sb.append(buildFullName(named));

				nIndex++;
			}

			szListOfNames = sb.toString();
		}

		return szListOfNames;
	}

	/**
	 * Breaks a full name into first name and last name.
	 *
	 * @param szName a string containing a space separated full name.
	 * @param named a INamed object to receive first name and last name.
	 */
	public static void parseName(String szName,	INamed named)
	{
		// Neither argument may be null. Only the first space splits, so "Mary Ann Lee" gives
		// "Mary" and "Ann Lee".
		int nIndex = szName.indexOf(" ");

		if (nIndex > -1)
		{
			named.setFirstName(szName.substring(0, nIndex));
			// A name whose only space is its last character, such as "Ann ", leaves the last name
			// as it was.
			if (szName.length() > (nIndex + 1))
			{
				named.setLastName(szName.substring(nIndex + 1));
			}
		}
		else
		{
			named.setFirstName(szName);
			named.setLastName("");
		}
	}
}
