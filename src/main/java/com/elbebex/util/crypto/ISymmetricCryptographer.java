/*
 * Contract for symmetric encryption of byte arrays, and of string ids carried as encoded text.
 */
package com.elbebex.util.crypto;

/**
 * ISymmetricCryptographer
 * 
 */
public interface ISymmetricCryptographer {
	
	public byte[] decrypt(final byte[] arrEncrypted);
	public String decryptId(final String sEncrypted);
	public byte[] encrypt(final byte[] arrDecrypted);
	public String encryptId(final String sId);
}
