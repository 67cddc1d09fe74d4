package com.elbebex.util;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Comparator;

/**
 * A utility class providing null-safe versions of common operations.
 * This class is thread-safe.
 *
 */
public abstract class NullSafeUtils {

	/**
	 * Returns the remnant of a string after a particular substring.
	 *
	 * @param string
	 *   the input {@link String}
	 * @param delimiter
	 *   the delimiting {@link String} in
	 *   {@code string}. It will be used to find the last occurence of
	 *   a matching substring
	 * @return
	 *   the remnant of {@code string} after {@code delimiter}, using the
	 *   LAST occurence of {@code delimiter}. Empty if not found.
	 */
    public static String after(final String string, final String delimiter) {
        // Only string is null-checked. The delimiter must not be null, since lastIndexOf throws on
        // null.
        if (string == null) {
            return "";
        }

        int idx = string.lastIndexOf(delimiter);

        if (idx < 0) {
            return "";
        }

        // A delimiter at the very end yields "". For example, after("a/b/c", "/") finds index 3
        // and gives "c", while after("a/b/", "/") finds index 3, fails 3 < 4 - 1 and gives "". An
        // empty delimiter matches at string.length(), so it also gives "".
        if (idx < string.length() - delimiter.length()) {
            return string.substring(idx + delimiter.length());
        }

        return "";
    }


	/**
	 * Returns the substring between two delimiters. The search will start
	 * with the first occurence of {@code start}.
	 *
	 * @param string
	 *   the input {@link String}
	 * @param start
	 *   the start delimiting {@link String} in
	 *   {@code string}
	 * @param end
	 *   the end delimiting {@link String} in
	 *   {@code string}
	 * @return
	 *   the string between the first occurence of {@code start} until the
	 *   the next occurence of {@code end}
	 */
    public static String between(final String string, final String start, final String end) {
        return between(string, start, end, false);
    }

	/**
	 * Returns the substring between two delimiters.
	 *
	 * @param string
	 *   the input {@link String}
	 * @param start
	 *   the start delimiting {@link String} in
	 *   {@code string}
	 * @param end
	 *   the end delimiting {@link String} in
	 *   {@code string}
	 * @param lastStart
	 *   {@code true} if the search shall start with the last occurence of
	 *   {@code start}, otherwise the first occurence will be used.
	 * @return
	 *   the string between the chosen occurence of {@code start} until the
	 *   the next occurence of {@code end}
	 */
    public static String between(final String string, final String start, final String end,
            final boolean lastStart) {
        // A null or empty argument gives "" before any search, so an empty delimiter cannot match
        // trivially.
        if (isEmpty(string) || isEmpty(start) || isEmpty(end)) {
            return "";
        }

        int s = lastStart ? string.lastIndexOf(start) : string.indexOf(start);

        if (s < 0) {
            return "";
        }

        // The end search begins past the whole start delimiter, so the two cannot overlap. For
        // example, between("x[a]y[b]", "[", "]") gives "a", and with lastStart true it gives "b".
        int e = string.indexOf(end, s + start.length());

        if (e < 0) {
            return "";
        }

        // An end delimiter directly after start gives "", the same result as no match.
        return string.substring(s + start.length(), e);
    }


    /**
     * Null-safe version of {@link Comparable#compareTo(Object)}.
     *
     * @param o1
     * @param o2
     * @return
     *   a negative integer, zero, or a positive integer as this object
     *   is less than, equal to, or greater from the specified object.
     *   {@code null} is always smaller than a real object, i.e. if only
     *   {@code o1} is {@code null}, the result will be -1.
     */
    public static int compare(final Comparable o1, final Comparable o2) {
        return compare(o1, o2, true);
    }


    /**
     * Null-safe version of {@link Comparable#compareTo(Object)}.
     *
     * @param o1
     * @param o2
     * @param nullIsSmaller
     * @return
     *   a negative integer, zero, or a positive integer as this object
     *   is less than, equal to, or greater from the specified object.
     *   {@code nullIsSmaller} determines whether {@code null} is smaller
     *   than any real object.
     */
    public static int compare(final Comparable o1, final Comparable o2,
            final boolean nullIsSmaller) {

        // Two nulls compare equal. A single null sorts first when nullIsSmaller is true and last
        // otherwise, and the other argument is never dereferenced.
        if (o1 == null) {
            return (o2 == null) ? 0 : (nullIsSmaller ? -1 : 1);

        } else {
            // compareTo is called on raw types, so comparing objects of unrelated classes can
            // throw ClassCastException.
            return (o2 == null) ? (nullIsSmaller ? 1 : -1) : o1.compareTo(o2);
        }
    }


    /**
     * Null-safe version of {@link Comparator#compare(Object, Object)}.
     *
     * @param o1
     * @param o2
     * @param comparator
     * @return
     *   a positive integer if {@code o1 > o2}, zero if {@code o1 == o2},
     *   and a negative integer if {@code o1 < o2}.
     */
    public static int compare(final Object o1, final Object o2, final Comparator comparator) {

    	// Unlike compare(Comparable, Comparable, boolean), null always sorts first here, and the
    	// comparator only sees non-null pairs.
    	if (o1 == null) {
            return (o2 == null) ? 0 : -1;

        } else {
            return (o2 == null) ? 1 : comparator.compare(o1, o2);
        }
    }


    /**
     * Checks whether a string contains at least one substring from a
     * set of substrings.
     *
     * @param source
     *   the input {@link String}
     * @param subStrings
     *   the substrings
     * @return
     *   {@code true} if at least one of the substrings is contained in
     *   {@code source}. {@code false} if not or if {@code source} is {@code null}.
     */
    public static boolean containsOneOf(final String source, final String... subStrings) {

        // With no substrings the loop does not run and the result is false. Each substring must be
        // non-null, since contains throws on null. An empty substring matches any non-null source.
        if (source == null) return false;

        for (String sub : subStrings) {
            if (source.contains(sub)) return true;
        }

        return false;
    }


    /**
     * Parses Base64 encoding of a byte array
     * @param encoded
     *   the encoding, see {@link #toBase64(byte[])}
     * @return
     *   the decoded byte array
     */
    public static byte[] fromBase64(final String encoded) {
        try {
            // Any failure here yields an empty array rather than null.
            return Base64.decodeBase64(toByteArray(encoded));
        } catch (Exception e) {
            return new byte[0];
        }
    }


    /**
     * Parses a hex encoding of a byte array.
     *
     * @param encoded
     *   the encoding, see {@link #toHex(byte[])}
     * @return
     *   the decoded byte array
     */
    public static byte[] fromHex(final String encoded) {
        try {
            // makeNotNull turns a null input into "". Any failure yields null here, unlike
            // fromBase64, which returns an empty array.
            return Hex.decodeHex(makeNotNull(encoded).toCharArray());
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Reads VM arguments used e.g. with -D
     *
     * @param name
     *   the name of the argument variable
     * @param dflt
     *   the default value in case the VM argument is not set
     * @return
     *   the set value for VM argument {name} or {dflt} if not set
     */
    public static String getVMArg(final String name, final String dflt) {
        // An empty name returns "", not dflt.
        if (isEmpty(name)) return "";

        try {
            String arg = System.getProperty(name);
            // A property set to the empty string counts as unset and falls back to dflt.
            // System.getProperty can throw SecurityException, which the catch also maps to dflt.
            return isNotEmpty(arg) ? arg : dflt;
        } catch (Throwable t) {
            return dflt;
        }
    }


    /**
     * Null-safe check.
     *
     * @param strings
     * @return
     *   {@code true} if any string in {@code strings} is
     *   the empty string or {@code null}.
     */
    public static boolean isAnyEmpty(final String... strings) {

        // With no arguments the result is false.
        boolean isAnyEmpty = false;

        for (String string : strings) {
            if (isEmpty(string)) {
                isAnyEmpty = true;
                break;
            }
        }

        return isAnyEmpty;
    }


    /**
     * Null-safe check if a string is the empty string, i.e.
     * {@code isEmpty(null)} will return {@code true}.
     *
     * @param string
     *   the input {@link String}
     * @return
     *   {@code true} if {@code string} is {@code null} or the empty string,
     *   {@code false} if not
     */
    public static boolean isEmpty(final String string) {
        return string == null || string.length() == 0;
    }


    /**
     * Null-safe equivalent of {@code a.equals(b)}.
     *
     * @param a
     * @param b
     * @return
     *   {@code true} if {@code a} is equal to {@code b},
     *   {@code false} if not.
     *   Returns false if only one of {@code a} or {@code b} is {@code null},
     *   true if both are {@code null}.
     */
    public static boolean isEqual(final Object a, final Object b) {

        // equals is only invoked on a, so an asymmetric equals gives results that depend on
        // argument order.
        if (a != null) {
            return (b != null) && a.equals(b);

        } else {
            return (b == null);
        }
    }


	/**
	 * Null-safe equivalent of {@code a.isIdentical(b)}.
	 *
	 * @param a
	 * @param b
	 * @return
	 *   {@code true} if {@code a} is identical to {@code b},
	 *   {@code false} if not.
	 *   {@code null} is treated equal to {@code null}.
	 */
	public static boolean isIdentical(final Identical a, final Identical b) {

		// Nulls follow the same rule as isEqual, and isIdentical is only invoked on a.
		if (a != null) {
			return (b != null) && a.isIdentical(b);

		} else {
			return (b == null);
		}
	}


    /**
     * Check if a number is a pure integer.
     *
     * @param source
     * @return
     *   {@code true} if {@code source} is a pure integer, {@code false}
     *   if not.
     */
    public static boolean isInteger(final float source) {
        // The remainder by 1 keeps the fraction, so 2.5f leaves 0.5 and gives false, while -3.0f
        // leaves 0 and gives true. NaN and infinities give false because their remainder is NaN.
        return (source % 1 == 0);
    }


    /**
     * Checks if a string is NOT the empty string, i.e.
     * {@code isNotEmpty(null)} will return {@code false}.
     *
     * @param string
     *   the input {@link String}
     * @return
     *  value returned by {@link #isEmpty(String)}, inverted
     */
    public static boolean isNotEmpty(final String string) {
        return !isEmpty(string);
    }


	/**
	 * Null-safe test if a {@link Enum} is one of the provided values.
	 *
	 * @param object
	 * @param values
	 * @return
	 *  {@code true} if {@code object} is one of {@code values}.
	 *  Will also return {@code false} if either one of the parameters
	 *  is {@code null}.
	 */
	public static boolean isOneOf(final Enum object, final Enum... values) {

		if (object == null || values == null) {
			return false;
		}

		for (Enum value : values) {
			// Identity comparison is enough because each enum constant exists once per class. A
			// null element never matches, since object is non-null here.
			if (value == object) {
				return true;
			}
		}

		return false;
	}


	/**
	 * Null-safe version of {@link #isOneOf(Enum, Enum...)}
	 *
	 * @param object
	 * @param values
	 * @return
	 *  {@code true} if {@code object} is one of {@code values}.
	 *  Will also return {@code false} if either one of the parameters
	 *  is {@code null}.
	 */
	public static boolean isOneOf(final Object object, final Object... values) {

		if (object == null || values == null) {
			return false;
		}

		for (Object value : values) {
			// isEqual allows null entries in values. They never match because object is non-null
			// here.
			if (isEqual(object, value)) {
				return true;
			}
		}

		return false;
	}


    /**
     * Null-safe version of {@link String#length()}.
     * @param string
     *   the input {@link String}
     * @return
     *   The length if {@code string} is not {@code null}, otherwise 0.
     */
    public static int length(final String string) {

        if (string == null) return 0;
        return string.length();
    }


    /**
     * Returns an empty {@link String} if {@code string} is {@code null},
     * otherwise {@code string}.
     *
     * @param string
     *   the input {@link String}
     * @return
     * the empty {@link String} or the unchanged {@code string}
     */
    public static String makeNotNull(final String string) {
        return string == null ? "" : string;
    }


    /**
     * The maximum of the provided integers.
     *
     * @param integers
     * @return
     *   the maximum value of {@code integers}. Will return
     *   {@link Integer#MIN_VALUE} if no integers are provided.
     */
    public static int max(final int... integers) {

        // The start value doubles as the result for no input, so callers cannot tell an empty call
        // from one whose largest value is Integer.MIN_VALUE.
        int maximum = Integer.MIN_VALUE;

        for (int integer : integers) {
            maximum = (integer > maximum) ? integer : maximum;
        }

        return maximum;
    }


    /**
     * The minimum of the provided integers.
     *
     * @param integers
     * @return
     *   the minimum value of {@code integers}. Will return
     *   {@link Integer#MAX_VALUE} if no integers are provided.
     */
    public static int min(final int... integers) {

        // The start value doubles as the result for no input, so an empty call looks the same as
        // one whose smallest value is Integer.MAX_VALUE.
        int minimum = Integer.MAX_VALUE;

        for (int integer : integers) {
            minimum = (integer < minimum) ? integer : minimum;
        }

        return minimum;
    }


    /**
     * Returns the rounded integer of the value of {@code string}.
     *
     * @param string
     *   the input {@link String}
     * @return
     *   rounded {@code string} or 0 if {@code string} is not a
     *   numeric value
     */
    public static int roundInteger(final String string) {
    	return roundInteger(string, 0);
    }


    /**
     * Returns the rounded integer of the value of {@code string}.
     *
     * @param string
     * 	 the input {@link String}
     * @param dft
     * 	 the value to be returned if rounding fails
     * @return
     *   rounded {@code string}, {@code dft} if {@code string} is not a
     *   numeric value
     */
    public static int roundInteger(final String string, final int dft) {

    	try {
    		// Math.round rounds half up, so "2.5" gives 3 and "-2.5" gives -2. It returns a long,
    		// and the int cast keeps only the low 32 bits for values outside the int range.
    		return (int) Math.round(Double.valueOf(string));

    	} catch (Exception e) {
    		return dft;
    	}
    }


    /**
     * Convenience method that runs a runnable if it is not {@code null}.
     *
     * @param runnable
     *   the runnable to be run
     */
    public static void run(final Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }


    /**
     * Splits a string into two parts at the FIRST occurence of a delimiting string.
     *
     * @param string
     *   the input {@link String}
     * @param delimiter
     *   the delimiting {@link String} in {@code string}
     * @return
     *   the parts of string, always an array of two entries where the first entry
     *   is empty if {@code string} is {@code null} or {@code delimiter} was not found.
     *   the second entry will be empty, if {@code string} ends with {@code delimiter},
     *   otherwise it will be the substring after {@code delimiter}
     */
    public static String[] splitFirst(final String string, final String delimiter) {

        // A null string gives {"", ""}. The delimiter must not be null.
        if (string == null) {
            return new String[] {"", ""};
        }

        int idx = string.indexOf(delimiter);

        if (idx < 0) {
            // Without a match the whole string is the second entry; splitLast puts it in the
            // first.
            return new String[] {"", string};
        }

        // For example, splitFirst("key=a=b", "=") gives {"key", "a=b"}, and splitFirst("key=",
        // "=") gives {"key", ""}.
        return new String[] {string.substring(0, idx),
                idx < string.length() - delimiter.length() ?
                string.substring(idx + delimiter.length()) : ""};
    }


    /**
     * Splits a string into two parts at the LAST occurence of a delimiting string.
     *
     * @param string
     *   the input {@link String}
     * @param delimiter
     *   the delimiting {@link String} in {@code string}
     * @return
     *   The parts of string, always an array of two entries where the second entry
     *   is empty if {@code string} is {@code null} or {@code delimiter} was not found.
     *   The second entry will also be empty, if {@code string} ends with {@code delimiter},
     *   otherwise it will be the substring after {@code delimiter}
     */
    public static String[] splitLast(final String string, final String delimiter) {

        if (string == null) {
            return new String[] {"", ""};
        }

        int idx = string.lastIndexOf(delimiter);

        if (idx < 0) {
            // Without a match the whole string is the first entry, mirroring splitFirst, which
            // puts it in the second.
            return new String[] {string, ""};
        }

        // For example, splitLast("a.b.c", ".") gives {"a.b", "c"}, and splitLast("a.b.", ".")
        // gives {"a.b", ""}.
        return new String[] {string.substring(0, idx),
                idx < string.length() - delimiter.length() ?
                string.substring(idx + delimiter.length()) : ""};
    }


	/**
	 * Returns a Base64 encoding of a byte array.
	 *
	 * @param source
	 * @return
	 *   the Base64 encoding of {@code source} or the empty string if
	 *   {@code source} cannot be Base64 encoded
	 */
	public static String toBase64(final byte[] source) {
        try {
            // new String uses the platform default charset. Any failure returns "".
            return new String(Base64.encodeBase64(source));
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Returns a byte array representation of {@code source}.
     *
     * @param source
     * @return
     *   the array returned by {@link ByteBuffer#array()}
     */
    public static byte[] toByteArray(final double source) {

    	return ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN).putDouble(source).array();
    }


    /**
	 * Returns a byte array representation of an integer by splitting the integer
	 * into 4 single bytes.
	 * Please note that the byte order is "big endian", i.e. the most significant bytes
	 * are first (position 0).
	 *
	 * @param source
	 *   the input integer
	 * @return
	 *   the byte array representation of {@code source}
	 */
	public static byte[] toByteArray(final int source) {
		// For example, 0x12345678 gives {0x12, 0x34, 0x56, 0x78}, and -1 gives four 0xFF bytes.
		// toInteger(byte[]) reverses this.
		return new byte[] {(byte) (source >>> 24), (byte) ((source >>> 16) & 0xFF),
		                   (byte) ((source >>> 8) & 0xFF), (byte) (source & 0xFF)};
	}


    /**
     * Returns a byte array representation of {@code source}.
     *
     * @param source
     * @return
     *   the array returned by {@link ByteBuffer#array()}
     */
    public static byte[] toByteArray(final long source) {

        // A single long argument selects this overload rather than toByteArray(long...). Both
        // produce the same eight bytes.
        return ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN).putLong(source).array();
    }


    /**
     * Null-safe version of {@link String#getBytes()}.
     *
     * @param string
     *   the string to be transformed into a byte array
     * @return
     *   {@code string} as byte arrray (UTF-8 encoding).
     *   {@code null} is returned if {@code string is null}
     */
    public static byte[] toByteArray(final String string) {

        // Null input gives null, not an empty array.
        if (string == null) return null;

        byte[] array = null;

        try {
            // Every Java platform must support UTF-8, so array stays null only for null input.
            array = string.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // ignore
        }

        return array;
    }


    /**
     * Returns a byte array representation of a long array.
     *
     * @param source
     * @return
     *   The byte array of {@code source}. The returned byte array is eight times as large
     *   as the long array, big endian.
     */
    public static byte[] toByteArray(final long... source) {

        // source must not be null, since its length is read directly. An empty array gives an
        // empty result, and n longs give 8n bytes.
        ByteBuffer buffer = ByteBuffer.allocate(source.length * 8).order(ByteOrder.BIG_ENDIAN);

        for (long l : source) {
            buffer.putLong(l);
        }

        return buffer.array();
    }


	/**
	 * Returns the double representation of a string.
	 *
	 * @param numericString
	 *   the {@link String} to transform
	 * @return
	 *   If parsing is succesful, returns the parsed double,
	 *   otherwise 0 if {@code string} is {@code null} or not numeric.
	 */
	public static double toDouble(final String numericString) {

	    if (numericString == null) return 0.0;

	    try {
			// Double.valueOf trims surrounding whitespace and accepts forms like "NaN", "Infinity"
			// and "1e3". Anything it rejects gives 0.0.
			return Double.valueOf(numericString);

		} catch (Exception e) {
			return 0.0;
		}
	}


	/**
	 * Returns a double representation of a byte array.
	 *
	 * @param bytes
	 *   the byte array, the actual double is retrieved from
	 *   position 0, using {@link ByteBuffer#getDouble()}.
	 * @return
	 *   the double of {@code bytes}
	 */
	public static double toDouble(final byte[] bytes) {
	    return toDouble(bytes, 0);
	}


	/**
	 * Returns a double representation of a byte array.
	 *
	 * @param bytes
	 *   the byte array, the actual double is retrieved from
	 *   position {@code offset}, using {@link ByteBuffer#getDouble()}.
	 * @param offset
	 *   the offset from the start of {@code bytes}
	 * @return
	 *   the double of {@code bytes}
	 */
	public static double toDouble(final byte[] bytes, final int offset) {

	    // At least eight bytes must remain from offset, or wrap throws IndexOutOfBoundsException,
	    // which is not caught here. wrap sets the position to offset, so getDouble reads bytes
	    // offset to offset+7.
	    return ByteBuffer.wrap(bytes, offset, 8).order(
	            ByteOrder.BIG_ENDIAN).getDouble();
	}


	/**
	 * Returns a {@link Enum} of class {@code enumClass} for a given
	 * string representation of the enum.
	 *
	 * @param enumClass
	 *  the class to which the enum belongs
	 * @param enumString
	 *  the enum as {@link String}
	 * @return
	 *  the enum as Enum object or {@code null} if {@code enumString} does
	 *  not represent a valid enum constant
	 */
	public static <T extends Enum> T toEnum(final Class enumClass, final String enumString) {

		return toEnum(enumClass, enumString, null);
	}


	/**
	 * Returns a {@link Enum} of class {@code enumClass} for a given
	 * string representation of the enum.
	 *
	 * @param enumClass
	 *  the class to which the enum belongs
	 * @param enumString
	 *  the enum as {@link String}
	 * @param dft
	 *  the value to return if {@code enumString} does not represent
	 *  a valid enum constant of {@code enumClass}
	 * @return
	 *  the enum as Enum object or {@code dft} if {@code enumString} does
	 *  not represent a valid enum constant
	 */
	public static <T extends Enum> T toEnum(final Class enumClass, final String enumString, final Enum dft) {

		try {
			// Names are matched exactly and case-sensitively. A null string, an unknown name or a
			// class that is not an enum all reach the catch and return dft.
			return (T) Enum.valueOf(enumClass, enumString);

		} catch (Throwable t) {
			return (T) dft;
		}
	}


	/**
	 * Null-safe version of {@link Enum#name()}.
	 *
	 * @return
	 *  {@code enumm.name()} or the empty string if {@code enumm} is {@code null}.
	 */
	public static String toEnumName(final Enum enumm) {
		return enumm == null ? "" : enumm.name();
	}


	/**
	 * Returns a hex encoding of a string.
	 *
	 * @param s
	 *   the input {@link String}
	 * @return
	 *   if {@code s} can be transformed successfully, the encoded
	 *   string, otherwise the empty string
	 */
	public static String toHex(final String s) {
	    // toByteArray gives null for null input.
	    return toHex(toByteArray(s));
	}


	/**
	 * Returns a hex encoding of a byte array.
	 *
	 * @param bytes
	 *   the byte array
	 * @return
	 *   if {@code bytes} can be transformed successfully, the hex
	 *   as {@link String}, otherwise the empty string
	 */
	public static String toHex(final byte[] bytes) {

		try {
			// Any failure while encoding returns "".
			return new String(Hex.encodeHex(bytes));
		} catch (Exception e) {
    		return "";
    	}
	}


	/**
	 * Null-safe version of {@link Integer#intValue()}.
	 *
	 * @param integer
	 * @return
	 *   {@code integer.intValue()} or 0 if integer is {@code null}
	 */
	public static int toInteger(final Integer integer) {

	    return integer == null ? 0 : integer.intValue();
	}


	/**
	 * Returns the integral representation of the provided string.
	 * @see {@link #toInteger(String, int)}
	 *
	 * @param string
	 *  the string to transform to int (i.e. "1234" -&gt; 1234)
	 * @return
	 *  the integral representation of a string, or 0 if not
	 *  parseable as int.
	 */
	public static int toInteger(final String string) {
	    return toInteger(string, 0);
	}


	/**
	 * Returns the integral representation of the provided string.
	 *
	 * @param string
	 *  the string to transform to int (i.e. "1234" -&gt; 1234)
	 * @param dft
	 *  the value to return in case of an exception when
	 *  transforming {@code string} to an integer.
	 * @return
	 *  the integral representation of a string, or {@code dft} if not
	 *  parseable as int.
	 */
	public static int toInteger(final String string, final int dft) {

	    try {
	        // Integer.valueOf does not trim, so " 12" gives dft, as do null, "1.5" and
	        // out-of-range values such as "2147483648".
	        return Integer.valueOf(string);
	    } catch (Exception e) {
	        return dft;
	    }
	}


	/**
	 * Returns an integer representation of a byte array.
	 * @see {@link #toInteger(byte[], int)}
	 *
	 * @param bytes
	 *   the byte array, the actual integer is retrieved from
	 *   position 0, all following four bytes will be used for the integer, see
	 *   {@link #toByteArray(int)}.
	 * @return
	 *   the integer of {@code bytes}, i.e. decoded bytes[0:3]
	 */
	public static int toInteger(final byte[] bytes) {
	    return toInteger(bytes, 0);
	}


	/**
	 * Returns an integer representation of a byte array.
	 *
	 * @param bytes
	 *   the byte array, the actual integer is decoded from
	 *   position {@code offset}, all following four bytes will be used for the integer, see
	 *   {@link #toByteArray(int)}.
	 * @param offset
	 *   the offset from the start of {@code bytes}
	 * @return
	 *   the integer of {@code bytes}, i.e. decoded bytes[{@code offset}:{@code offset}+3]
	 */
	public static int toInteger(final byte[] bytes, final int offset) {
		return toInteger(bytes, offset, 4);
	}


	/**
	 * Returns an integer representation of a byte array.
	 *
	 * @param bytes
	 *   the byte array, the actual integer is decoded from
	 *   position {@code offset}, see {@link #toByteArray(int)}.
	 * @param offset
	 *   the offset from the start of {@code bytes}
	 * @param bytesToProcess
	 *   the number of bytes to process, limited by the bytes left after {@code offset}
	 * @return
	 *   the integer of {@code bytes}, decoded big endian
	 */
	public static int toInteger(final byte[] bytes, final int offset, final int bytesToProcess) {

		int value = 0;

		if (bytes != null) {

		    // If fewer bytes remain than requested, j shrinks and the bytes read are
		    // right-aligned. For example, {0x01, 0x02} gives 0x0102 = 258. An offset past the end
		    // makes j negative, so the result is 0. An int holds at most four bytes.
		    int j = Math.min(bytesToProcess, bytes.length-offset);

			for (int i=0; i<j; i++) {
				// The 0xFF mask stops sign extension; without it, byte 0x80 would widen to
				// 0xFFFFFF80 and set the upper bits. The first byte read gets the largest shift
				// and so is the most significant.
				value |= (bytes[offset + i] & 0xFF) << (8 * (j - i - 1));
			}
		}

		return value;
	}


	/**
	 * Null-safe version of {@link Long#longValue()}.
	 *
	 * @param l
	 * @return
	 *   {@code l.longValue()} or 0 if {@code l} is {@code null}
	 */
	public static long toLong(final Long l) {
	    return l == null ? 0 : l.longValue();
	}


	/**
	 * Transformes a string to a long.
	 *
	 * @param numericString
	 *   the {@link String} to transform
	 * @return
	 *   If parsing is succesful, returns the parsed long,
	 *   otherwise 0 if {@code string} is {@code null} or not numeric.
	 */
	public static long toLong(final String numericString) {

	    if (numericString == null) return 0;

	    try {
			// Long.valueOf accepts only an optional sign and decimal digits, so "1.5", " 7" and
			// out-of-range values give 0.
			return Long.valueOf(numericString);

		} catch (Exception e) {
			return 0;
		}
	}


	/**
	 * Returns a long representation of a byte array.
	 * @see {@link #toLong(byte[], int)}
	 *
	 * @param bytes
	 *   the byte array, the actual long is retrieved from
	 *   position 0, all following eight bytes will be used for the long, see
	 *   {@link #toByteArray(long)}.
	 * @return
	 *   the long of {@code bytes}, i.e. decoded bytes[0:7]
	 */
	public static long toLong(final byte[] bytes) {
	    return toLong(bytes, 0);
	}


	/**
	 * Returns a long representation of a byte array.
	 *
	 * @param bytes
	 *   the byte array, the actual long is decoded from
	 *   position {@code offset}, all following eight bytes will be used for the long, see
	 *   {@link #toByteArray(long)}.
	 * @param offset
	 *   the offset from the start of {@code bytes}
	 * @return
	 *   the long of {@code bytes}, i.e. decoded bytes[{@code offset}:{@code offset}+7]
	 */
	public static long toLong(final byte[] bytes, final int offset) {

	    return toLong(bytes, offset, 8);
	}


	/**
	 * Returns a long representation of a byte array.
	 *
	 * @param bytes
	 *   the byte array, the actual long is decoded from
	 *   position {@code offset}, see {@link #toByteArray(long)}.
	 * @param offset
	 *   the offset from the start of {@code bytes}
	 * @param bytesToProcess
	 *   the number of bytes to process, limited by the bytes left after {@code offset}
	 * @return
	 *   the long of {@code bytes}, decoded big endian
	 */
	public static long toLong(final byte[] bytes, final int offset, final int bytesToProcess) {

		long value = 0;

		if (bytes != null) {

            // As in toInteger, j shrinks to the remaining bytes and the result is right-aligned. A
            // long holds at most eight bytes.
            int j = Math.min(bytesToProcess, bytes.length-offset);

            for (int i=0; i<j; i++) {
                // The mask is the long 0xFFL, so the shift happens in long arithmetic. With an int
                // operand, shifts of 32 or more would wrap modulo 32 and misplace the upper four
                // bytes.
                value |= (bytes[offset + i] & 0xFFL) << (8 * (j - i - 1));
            }
        }

		return value;
	}


    /**
	 * Returns the longs contained in a byte array, read in blocks of 8 bytes
	 * in "big endian" byte order. Trailing bytes that do not fill a whole long
	 * are ignored.
	 *
	 * @param source
	 *   the input byte array
	 * @return
	 *   the long array of {@code source}, {@code null} if {@code source} is {@code null}
	 */
	public static long[] toLongs(final byte[] source) {

	    if (source == null) return null;

	    // Integer division drops a trailing partial block, so 20 bytes give 2 longs and the last 4
	    // bytes are ignored.
	    long[] longs = new long[source.length/8];

	    ByteBuffer bb = ByteBuffer.wrap(source).order(ByteOrder.BIG_ENDIAN);

	    // get fills exactly longs.length values, which equals the number of whole 8-byte blocks
	    // remaining.
	    bb.asLongBuffer().get(longs);

	    return longs;
	}


	/**
	 * Null-safe version of {@link Short#shortValue()}.
	 *
	 * @param s
	 * @return
	 *   {@code s.shortValue()} or 0 if {@code s} is {@code null}.
	 */
	public static short toShort(final Short s) {
	    return s == null ? 0 : s.shortValue();
	}


    /**
     * Parses a short from a string.
     *
     * @param string
     *  the string to parse
     * @return
     *  the short or 0 if not parseable
     */
    public static short toShort(final String string) {
    	return toShort(string, (short) 0);
    }

    /**
     * Parses a short from a string.
     *
     * @param string
     *  the string to parse
     * @param dft
     *  the value to return in case of an exception when
     *  transforming {@code string} to a short.
     * @return
     *  the short or {@code dft} if not parseable
     */
    public static short toShort(final String string, final short dft) {

        try {
            // The valid range is -32768 to 32767. "40000", null or non-numeric text give dft.
            return Short.valueOf(string);
        } catch (Exception e) {
            return dft;
        }
    }


	/**
	 * Null-safe version of {@link Long#toString()}.
	 * @param l
	 * @return
	 *   {@code l.toString()} or the empty string if {@code l} is {@code null}
	 */
	public static String toString(final Long l) {

		try {
			return l == null ? "" : String.valueOf(l);
		} catch (Exception e) {
			return "";
		}
	}


	/**
	 * Transforms a byte array into a UTF-8 string via
	 * {@link String#String(byte[], String)}.
	 *
	 * @param bytes
	 *   the input byte array
	 * @return
	 *   the transformed byte array, {@code null} if {@code bytes} is {@code null}
	 *   or the UTF-8 charset is not supported on the platform
	 */
	public static String toString(final byte[] bytes) {

	    // Null in gives null out, unlike toString(Long), which gives "".
	    if (bytes == null) return null;

		try {
			return new String(bytes, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}


	/**
	 * Null-safe equivalent of {@link String#trim()}.
	 *
	 * @param string
	 *   the {@link String} to be trimmed
	 * @return
	 *   the resulting string
	 */
	public static String trim(final String string) {
		return makeNotNull(string).trim();
	}
}
