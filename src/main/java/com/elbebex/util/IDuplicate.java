package com.elbebex.util;

/**
 * Indicates an implementation able to create a duplicate of itself.
 *  
 */
public interface IDuplicate<T> {

	/**
	 * Returns a copy; MultiMap.duplicate calls this on each value it copies.
	 */
	public T duplicate();
	
}
