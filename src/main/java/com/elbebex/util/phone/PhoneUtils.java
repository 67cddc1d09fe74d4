package com.elbebex.util.phone;

import com.elbebex.util.url.URLUtils;

import java.util.HashMap;

/**
 * A utility class for phone numbers.
 * 
 *
 */
public abstract class PhoneUtils
{
	/**
	 * Maps every accepted character to its digit, with letters in either case mapped by the phone
	 * keypad. Characters not keyed here are dropped by clean and not counted by the index methods.
	 * The map is written only in this initializer.
	 */
	private static HashMap MAP_DIGITS = new HashMap();
	static
	{

		MAP_DIGITS.put('0', new Character('0'));
		MAP_DIGITS.put('1', new Character('1'));
		MAP_DIGITS.put('2', new Character('2'));
		MAP_DIGITS.put('3', new Character('3'));
		MAP_DIGITS.put('4', new Character('4'));
		MAP_DIGITS.put('5', new Character('5'));
		MAP_DIGITS.put('6', new Character('6'));
		MAP_DIGITS.put('7', new Character('7'));
		MAP_DIGITS.put('8', new Character('8'));
		MAP_DIGITS.put('9', new Character('9'));

		MAP_DIGITS.put('A', new Character('2'));
		MAP_DIGITS.put('B', new Character('2'));
		MAP_DIGITS.put('C', new Character('2'));
		MAP_DIGITS.put('D', new Character('3'));
		MAP_DIGITS.put('E', new Character('3'));
		MAP_DIGITS.put('F', new Character('3'));
		MAP_DIGITS.put('G', new Character('4'));
		MAP_DIGITS.put('H', new Character('4'));
		MAP_DIGITS.put('I', new Character('4'));
		MAP_DIGITS.put('J', new Character('5'));
		MAP_DIGITS.put('K', new Character('5'));
		MAP_DIGITS.put('L', new Character('5'));
		MAP_DIGITS.put('M', new Character('6'));
		MAP_DIGITS.put('N', new Character('6'));
		MAP_DIGITS.put('O', new Character('6'));
		MAP_DIGITS.put('P', new Character('7'));
		MAP_DIGITS.put('Q', new Character('7'));
		MAP_DIGITS.put('R', new Character('7'));
		MAP_DIGITS.put('S', new Character('7'));
		MAP_DIGITS.put('T', new Character('8'));
		MAP_DIGITS.put('U', new Character('8'));
		MAP_DIGITS.put('V', new Character('8'));
		MAP_DIGITS.put('W', new Character('9'));
		MAP_DIGITS.put('X', new Character('9'));
		MAP_DIGITS.put('Y', new Character('9'));
		MAP_DIGITS.put('Z', new Character('9'));
		
		MAP_DIGITS.put('a', new Character('2'));
		MAP_DIGITS.put('b', new Character('2'));
		MAP_DIGITS.put('c', new Character('2'));
		MAP_DIGITS.put('d', new Character('3'));
		MAP_DIGITS.put('e', new Character('3'));
		MAP_DIGITS.put('f', new Character('3'));
		MAP_DIGITS.put('g', new Character('4'));
		MAP_DIGITS.put('h', new Character('4'));
		MAP_DIGITS.put('i', new Character('4'));
		MAP_DIGITS.put('j', new Character('5'));
		MAP_DIGITS.put('k', new Character('5'));
		MAP_DIGITS.put('l', new Character('5'));
		MAP_DIGITS.put('m', new Character('6'));
		MAP_DIGITS.put('n', new Character('6'));
		MAP_DIGITS.put('o', new Character('6'));
		MAP_DIGITS.put('p', new Character('7'));
		MAP_DIGITS.put('q', new Character('7'));
		MAP_DIGITS.put('r', new Character('7'));
		MAP_DIGITS.put('s', new Character('7'));
		MAP_DIGITS.put('t', new Character('8'));
		MAP_DIGITS.put('u', new Character('8'));
		MAP_DIGITS.put('v', new Character('8'));
		MAP_DIGITS.put('w', new Character('9'));
		MAP_DIGITS.put('x', new Character('9'));
		MAP_DIGITS.put('y', new Character('9'));
		MAP_DIGITS.put('z', new Character('9'));
	}

	/**
	 * Builds a phone number based referral link.
	 * 
	 * @param szPhoneNumber the phone number.
	 * @param szApplicationURL the application URL.
	 * 
	 * @return a phone number based referral link.
	 */
	public static String buildPhoneReferralLink(String szPhoneNumber,
													String szApplicationURL)
	{
		return "http://" + URLUtils.slashTerminated(szApplicationURL) + "join?pn=" + szPhoneNumber;
	}

	/**
	 * Returns a cleaned phone number containing only digits, with letters mapped
	 * to their keypad digits and a leading '1' of an eleven digit number dropped.
	 *
	 * @param szPhoneNumber the phone number.
	 *
	 * @return a cleaned phone number containing only digits.
	 */
	public static String clean(String szPhoneNumber)
	{
		String szCleaned = "";

		if (szPhoneNumber == null)
		{
			szCleaned = "";
		}
		else
		{
			StringBuilder sb = new StringBuilder();
			for (int nOrder = 0, nLength = szPhoneNumber.length(); nOrder < nLength; nOrder++)
			{
				// The char is boxed to a Character key. Unmapped characters such as spaces, dashes
				// and parentheses return null and are skipped.
				Character chDigit = (Character) MAP_DIGITS.get(szPhoneNumber.charAt(nOrder));
				if (chDigit != null)
				{
					sb.append(chDigit);
				}
			}

			szCleaned = sb.toString();

			// Only an eleven digit result starting with '1' loses that digit, so "1-800-FLOWERS"
			// cleans to "18003569377" and then to "8003569377". Results of other lengths are
			// returned as is.
			if (szCleaned.length() == 11)
			{
				if (szCleaned.charAt(0) == '1')
				{
					szCleaned = szCleaned.substring(1);
				}
			}
		}

		return szCleaned;
	}

	/**
	 * Returns a formatted phone number in the format (<code>(xxx)xxx-xxxx</code>.
	 * Assumes a phone number of eleven digits starting with a '1'
	 * carries the US country code.
	 *
	 * @param szPhoneNumber the phone number to format.
	 *
	 * @return a formatted phone number in the format (<code>(xxx)xxx-xxxx</code>,
	 * or the given phone number if it does not clean to ten digits.
	 */
	public static String format(String szPhoneNumber)
	{
		String szPhoneNumberClean = clean(szPhoneNumber);

		// Input that does not clean to ten digits, including null, is returned unchanged. "800 356
		// 9377" becomes "(800)356-9377".
		String szFormatted = szPhoneNumber;

		if ((szPhoneNumberClean.length() == 10))
		{
			StringBuilder sb = new StringBuilder();
			sb.append("(").append(szPhoneNumberClean.substring(0, 3))
			  .append(")").append(szPhoneNumberClean.substring(3, 6))
			  .append("-").append(szPhoneNumberClean.substring(6));

			szFormatted = sb.toString();
		}


		return szFormatted;
	}

	/**
	 * Always yields fourteen characters in the form "(xxx) xxx-xxxx", with a space after the
	 * parenthesis, unlike format. Missing digits become spaces and digits past the tenth are
	 * dropped, so "555" gives "(555)    -    ".
	 */
	public static String formatPartial(String szPhoneNumber)
	{
		String szPartialPhoneNumber = clean(szPhoneNumber);

		StringBuilder sb = new StringBuilder();
		sb.append("(").append(getDigit(szPartialPhoneNumber, 0))
		  .append(getDigit(szPartialPhoneNumber, 1))
		  .append(getDigit(szPartialPhoneNumber, 2))
		  .append(") ")
		  .append(getDigit(szPartialPhoneNumber, 3))
		  .append(getDigit(szPartialPhoneNumber, 4))
		  .append(getDigit(szPartialPhoneNumber, 5))
		  .append("-")
		  .append(getDigit(szPartialPhoneNumber, 6))
		  .append(getDigit(szPartialPhoneNumber, 7))
		  .append(getDigit(szPartialPhoneNumber, 8))
		  .append(getDigit(szPartialPhoneNumber, 9));

		return sb.toString();
	}

	private static String getDigit(String szPhoneNumber, int nIndex)
	{
		return (nIndex < szPhoneNumber.length()) ? szPhoneNumber.substring(nIndex, nIndex + 1) : " ";
	}

	/**
	 * Returns the index of the digit in a phone number.
	 *
	 * @param szPhoneNumber the phone number.
	 * @param nOrder the order of the digit to index, counting from one.
	 *
	 * @return the index of the digit in a phone number, or -1 if not found.
	 */
	public static int indexOfDigit(String szPhoneNumber, int nOrder)
	{
		// Letters count as digits here, as they do in clean. nOrder counts from one, so "(800)"
		// with nOrder 1 gives 1.
		int nIndex = -1;

		if (szPhoneNumber != null)
		{
			nIndex = 0;
			int nCountDigits = 0;
			for (int nDigit = 0, nLength = szPhoneNumber.length(); nDigit < nLength; nDigit++, nIndex++)
			{
				if (MAP_DIGITS.containsKey(szPhoneNumber.charAt(nDigit)))
				{
					nCountDigits++;
				}

				if (nCountDigits == nOrder)
				{
					break;
				}
			}

			// The index reaches the length only when the loop ran out without a match, because
			// break skips the increment.
			if (nIndex == szPhoneNumber.length())
			{
				nIndex = -1;
			}
		}

		return nIndex;
	}

	/**
	 * Returns the index of the last digit in a partial phone number.
	 *
	 *
	 * @param szPhoneNumber a possibly partial phone number.
	 *
	 * @return the index of the last digit in a partial phone number, or -1 if none.
	 */
	public static int indexOfLastDigit(String szPhoneNumber)
	{
		// The phone number must not be null. An empty string returns -1 because the loop never
		// runs.
		int nIndex = szPhoneNumber.length() - 1;

		for (; nIndex > -1; nIndex--)
		{
			if (MAP_DIGITS.containsKey(szPhoneNumber.charAt(nIndex)))
			{
				break;
			}
		}

		return nIndex;
	}

	/**
	 * Returns true if the phone number is valid.
	 *
	 * @param szPhoneNumber a possibly valid phone number.
	 *
	 * @return true if the phone number is valid.
	 */
	public static boolean isValid(String szPhoneNumber)
	{
		String szPhoneNumberClean = clean(szPhoneNumber);

		// Letters and a leading '1' on eleven digits are accepted, since they still clean to ten
		// digits.
		return (szPhoneNumberClean.length() == 10);
	}
}
