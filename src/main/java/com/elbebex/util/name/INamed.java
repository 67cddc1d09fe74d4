package com.elbebex.util.name;

/**
 * This interface is implemented by objects that have a first name
 * and last name.
 * 
 *
 */
public interface INamed
{
	/**
	 * Returns the first name.
	 * 
	 * @return the first name.
	 */
	public String getFirstName();
	
	/**
	 * Returns the last name.
	 * 
	 * @return the last name.
	 */
	public String getLastName();
	
	/**
	 * Sets the first name.
	 * 
	 * @param szFirstName the first name.
	 */
	public void setFirstName(String szFirstName);
	
	/**
	 * Sets the last name.
	 * 
	 * @param szLastName the last name.
	 */
	public void setLastName(String szLastName);
}
