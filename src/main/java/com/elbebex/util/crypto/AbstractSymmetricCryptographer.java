/*
 * Builds the string methods on the subclass's byte methods. encryptId turns the text into bytes,
 * encrypts them and Base64-encodes the result; decryptId reverses those steps. A value therefore
 * round-trips only through the same subclass and key.
 */
package com.elbebex.util.crypto;

import com.elbebex.util.NullSafeUtils;

/**
 * AbstractSymmetricCryptographer
 * 
 */
public abstract class AbstractSymmetricCryptographer implements ISymmetricCryptographer {
	
	@Override
	public String decryptId(final String sId64) {
		
		return NullSafeUtils.toString(decrypt(NullSafeUtils.fromBase64(sId64)));
	}
	
	@Override
	public String encryptId(final String sId) {
		
		return NullSafeUtils.toBase64(encrypt(NullSafeUtils.toByteArray(sId)));
	}
}
