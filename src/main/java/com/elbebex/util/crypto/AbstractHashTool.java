/*
 * Hashes strings with a chosen MessageDigest. It mixes in a fixed salt set at construction and an
 * optional per-call salt, repeats for a set number of rounds, and returns raw bytes, hex or
 * Base64. Every public path goes through hashToBytes, which passes each round's result through
 * salt and then the digest. All methods are synchronized because they share the one MessageDigest.
 */
package com.elbebex.util.crypto;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.security.MessageDigest;

/**
 * AbstractHashTool
 * 
 */
public abstract class AbstractHashTool {

    protected final MessageDigest m_digest;
    protected final boolean m_bPrependSalt;
    protected final byte[] m_btSalt;
    protected final int m_iIterations;
    
    public AbstractHashTool(final String sHashAlgorithm, final String sSalt, final boolean bPrependSalt, final int iIterations) {
    	
    	m_bPrependSalt = bPrependSalt;
    	
    	MessageDigest digest = null;
    	
		try {
			
			digest = MessageDigest.getInstance(sHashAlgorithm);
		}
		catch(final Exception e) {}
		
		m_digest = digest;
		m_btSalt = NullSafeUtils.toByteArray(sSalt);
		// At least one round always runs: zero or a negative count becomes 1.
		m_iIterations = Math.max(1, iIterations);
    }
    
    public synchronized String hash(final String sValue) {
    	
    	return hash(sValue, null);
    }
    
    public synchronized String hash(final String sValue, final String sSalt) {
    	
    	return new String(Hex.encodeHex(hashToBytes(sValue, sSalt)));
    }

    protected synchronized byte[] hash(final byte[] btValue) {
    	
    	return m_digest.digest(btValue);
    }
    
    public synchronized String hash64(final String sValue) {
    	
    	return hash64(sValue, null);
    }
    
    public synchronized String hash64(final String sValue, final String sSalt) {
    	
    	return new String(Base64.encodeBase64(hashToBytes(sValue, sSalt)));
    }

    public synchronized byte[] hashToBytes(final String sValue) {
    	
    	return hashToBytes(sValue, null);
    }

    public synchronized byte[] hashToBytes(final String sValue, final String sSalt) {
    	
    	byte[] btNext = NullSafeUtils.toByteArray(sValue);
		final byte[] btSalt = NullSafeUtils.toByteArray(sSalt);
    	
		// Both salts are applied again in every round, not only the first. Example with 2 rounds
		// and prepending: h(S + s + h(S + s + v)).
		for(int i = 0; i < m_iIterations; ++i) {
						
			btNext = hash(salt(btNext, btSalt));
		}
		
		return btNext;
    }
    
    protected synchronized byte[] salt(final byte[] btValue, final byte[] btSalt) {
    	
    	// Prepending gives the fixed salt, then the per-call salt, then the value. Appending gives
    	// the value, then the fixed salt, then the per-call salt.
    	return (m_bPrependSalt) 
    		? CollectionUtils.merge(m_btSalt, btSalt, btValue) 
    		: CollectionUtils.merge(btValue, m_btSalt, btSalt);
    }
}
