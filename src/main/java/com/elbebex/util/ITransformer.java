package com.elbebex.util;

/**
 * Interface for any class that is able to transform an object into another.
 * 
 */
public interface ITransformer {

	/**
	 * Transform an object to another.
	 * 
	 * @param param Object to transform.
	 * @return The outcome.
	 */
	public Object transform(Object param);
}
