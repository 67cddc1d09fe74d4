/*
 * Holds a key that ties a user and an email address to a verification step, along with a creation
 * date and a storage id. A new key comes from a 256-bit SecureRandom number written in hex, hashed
 * with the shared SHA tool and cut to its first 16 characters. Emails are lowercased on
 * construction. Equality and hashCode cover email, key and user id, but not id or date.
 */
package com.elbebex.datamodel.password;

import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.crypto.SHAHashTool;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Objects;

public class VerifyEmailKey
{
	private static final SHAHashTool m_hashTool = new SHAHashTool("");
	private static final SecureRandom m_random = new SecureRandom();
	
	private String m_sId;
	private String m_sUserId;
	private String m_sEmail;
	private String m_sKey;
	private Date m_date;
	
	public VerifyEmailKey()
	{
		m_sId = "";
		m_sEmail = "";
		m_sKey = "";
		m_sUserId = "";
	}
	
	public VerifyEmailKey( String sUserId, String sEmail )
	{
		this(sUserId, sEmail, m_hashTool.hash(newRandomSeed()).substring(0, 16));
	}
	
	private static String newRandomSeed()
	{
		// BigInteger(256, random) is uniform from 0 to 2^256-1, and toString(16) drops leading
		// zeros, so the seed has at most 64 hex digits.
		return new BigInteger(256, m_random).toString(16);
	}
	
	public VerifyEmailKey( String sUserId, String sEmail, String sKey )
	{
		this(null, sUserId, sEmail, sKey);
	}
	
	public VerifyEmailKey( String sId, String sUserId, String sEmail, String sKey )
	{
		// Without an explicit date, the key is stamped with the current time.
		this(sId, sUserId, sEmail, sKey, new Date());
	}
	
	public VerifyEmailKey( String sId, String sUserId, String sEmail, String sKey, Date d )
	{
		m_sId = sId;
		m_sUserId = sUserId;
		m_sEmail = NullSafeUtils.makeNotNull(sEmail).toLowerCase();
		m_sKey = NullSafeUtils.makeNotNull(sKey);
		m_date = d;
	}
	
	@Override
	public boolean equals( Object o )
	{
		boolean bEqual = false;
		
		if( o instanceof VerifyEmailKey )
		{
			VerifyEmailKey v = (VerifyEmailKey)o;
			bEqual =
					NullSafeUtils.isEqual(getEmail(), v.getEmail()) &&
					NullSafeUtils.isEqual(getKey(), v.getKey()) &&
					NullSafeUtils.isEqual(getUserId(), v.getUserId());
		}
		
		return bEqual;
	}
	
	@Override
	public int hashCode()
	{
		return Objects.hash(getEmail(), getKey(), getUserId());
	}
	
	public Date getDate()
	{
		return m_date;
	}
	
	public String getEmail()
	{
		return m_sEmail;
	}
	
	public String getId()
	{
		return m_sId;
	}
	
	public String getKey()
	{
		return m_sKey;
	}
	
	public String getUserId()
	{
		return m_sUserId;
	}
	
	public void setDate( Date d )
	{
		m_date = d;
	}
	
	public void setId( String sId )
	{
		m_sId = sId;
	}
}
