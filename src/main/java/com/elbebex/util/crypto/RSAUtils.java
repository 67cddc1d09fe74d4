/*
 * Loads RSA keys stored as text from a file path or an input stream: a Base64 modulus on the first
 * line and an exponent on the second. bPrivate decides whether the pair becomes a private or a
 * public key. An empty path gives null with no error. Any other failure prints the stack trace and
 * gives null.
 */
package com.elbebex.util.crypto;

import org.apache.commons.codec.binary.Base64;

import com.elbebex.util.NullSafeUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

public abstract class RSAUtils {
	
	public static Key getKeyFromFile(String sKeyPath, boolean bPrivate) {
		
		Key key = null;
		
		try {
			
			if(! NullSafeUtils.isEmpty(sKeyPath)) {
				
				// getKeyFromStream closes the stream once both lines have been read.
				key = getKeyFromStream(new FileInputStream(sKeyPath), bPrivate);
			}
		}
		catch(final Exception e) {
			
			e.printStackTrace();
		}
	
		return key;
	}
	
	/**
	 * Reads a key stored as two encoded lines: the modulus, then the exponent.
	 */
	public static Key getKeyFromStream(final InputStream is, final boolean bPrivate) {
		
		Key key = null;
		
		try {

			final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			final String sModulus = reader.readLine();
			final String sExponent = reader.readLine();
			reader.close();

			// new BigInteger(byte[]) reads two's complement, so a modulus whose first byte has its
			// high bit set needs a leading zero byte, or it turns negative. A missing second line
			// leaves sExponent null, which throws and returns null.
			final BigInteger modulus = new BigInteger(Base64.decodeBase64(sModulus.getBytes("UTF-8")));
			final BigInteger exponent = new BigInteger(Base64.decodeBase64(sExponent.getBytes("UTF-8")));
			
			final KeyFactory kf = KeyFactory.getInstance("RSA");
			
			// Both key kinds use the same modulus-and-exponent layout. Only bPrivate chooses which
			// spec is built.
			key = bPrivate
				? kf.generatePrivate(new RSAPrivateKeySpec(modulus, exponent))
				: kf.generatePublic(new RSAPublicKeySpec(modulus, exponent));
		}
		catch(final Exception e) {
			
			e.printStackTrace();
		}
	
		return key;
	}
}
