package com.elbebex.util;

/**
 * Interface for any class that is able to convert an object to a formatted
 * string. 
 *  
 */
public interface IStringConverter<T> {

	/**
	 * Convert an Object to a formatted String.
	 * 
	 * @param param Object
	 * @return The formatted String.
	 */
	public String toString(T param);

}
