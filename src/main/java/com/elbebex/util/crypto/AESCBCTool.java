/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, under one key fixed
 * at construction. encrypt draws a fresh 16-byte IV and a 16-byte random prefix, encrypts the
 * prefix plus the data, and outputs the IV followed by the ciphertext. decrypt reads the IV from
 * the first 16 bytes and strips the first 16 plaintext bytes. Both return null on null input or on
 * any failure, after printing the stack trace. A new Cipher is made on each call, so calls share
 * no cipher state.
 */
package com.elbebex.util.crypto;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.ResourceLoader;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AESCBCTool
 * 
 */
public class AESCBCTool extends AbstractSymmetricCryptographer {
	
	/**
	 * Shared by all instances and supplies both the IV and the prefix bytes in encrypt. If the
	 * algorithm lookup fails it stays null, and encrypt then returns null through its catch.
	 */
	private static final SecureRandom rng = rng();
	private final SecretKey m_key;
	
	public AESCBCTool(final String sResourcePath) {
		
		// The resource bytes are used as the key as they are. A length other than 16, 24 or 32 is
		// rejected when a cipher is initialised, not here, so encrypt and decrypt then return
		// null.
		this(new SecretKeySpec(ResourceLoader.getByteArrayResource(AESCBCTool.class, sResourcePath), "AES"));
	}
	
	public AESCBCTool(final SecretKey key) {
		
		m_key = key;
	}
	
	public AESCBCTool(final byte[] abKey) {
		
		this(new SecretKeySpec(abKey, "AES"));
	}
	
	public AESCBCTool(final long... alKey) {
		
		this(new SecretKeySpec(NullSafeUtils.toByteArray(alKey), "AES"));
	}
	
	public static SecretKey generateRandomSecretKey() {
	
		SecretKey key = null;

		try {

	        // The password is Base64 text of 32 random seed bytes, and a separate 32-byte seed is
	        // the salt. Neither is kept, so the key cannot be derived again and the caller must
	        // store it.
	        final char[] acPassword = NullSafeUtils.toBase64(new SecureRandom().generateSeed(32)).toCharArray();

	        final SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
	        // 65536 PBKDF2 rounds with a 256-bit output give a 32-byte key, which is wrapped again
	        // as an AES SecretKeySpec. Any failure returns null.
	        final KeySpec keyspec = new PBEKeySpec(
	        	acPassword, 
	        	new SecureRandom().generateSeed(32), 
	        	65536, 
	        	256
	        );
	        final SecretKey skey = skf.generateSecret(keyspec);
	        key = new SecretKeySpec(skey.getEncoded(), "AES");
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return key;
	}
	
	private static SecureRandom rng() {
		
		SecureRandom rng = null;
		
		try {
			
			rng = SecureRandom.getInstance("SHA1PRNG");
			rng.generateSeed(16);
		}
		catch (NoSuchAlgorithmException e) {
			
			e.printStackTrace();
		}

		return rng;
	}

	/**
	 * 
	 * <p>{@inheritDoc}</p>
	 */
	@Override
	public byte[] decrypt(final byte[] arrEncrypted) {
		
		byte[] decrypted = null;
		
		if(arrEncrypted != null) {

			try {

				final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				// The first 16 bytes are the IV that encrypt wrote. Input shorter than 16 bytes
				// makes the next copyOfRange throw, so null is returned.
				cipher.init(Cipher.DECRYPT_MODE, m_key, new IvParameterSpec(Arrays.copyOfRange(arrEncrypted, 0, 16)));
				
				final byte[] arrMerged = cipher.doFinal(Arrays.copyOfRange(arrEncrypted, 16, arrEncrypted.length));
				// Drops the 16 random bytes that encrypt put before the data. Example: a 5-byte
				// message becomes 21 plaintext bytes, padded to 32, for 48 bytes of output in
				// total; decrypting gives back 21 bytes, and the last 5 are returned.
				decrypted = Arrays.copyOfRange(arrMerged, 16, arrMerged.length);
			}
			catch(final Exception e) {
				
				e.printStackTrace();
			}
		}
		
		return decrypted;
	}
	
	/**
	 * 
	 * <p>{@inheritDoc}</p>
	 */
	@Override
	public byte[] encrypt(final byte[] arrDecrypted) {
		
		byte[] encrypted = null;
		
		if(arrDecrypted != null) {

			try {
				
				final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				// A fresh IV on each call makes equal plaintexts encrypt differently. It travels
				// unencrypted as the first 16 bytes of the output.
				final byte[] arrIVBytes = rng.generateSeed(16);
				cipher.init(Cipher.ENCRYPT_MODE, m_key, new IvParameterSpec(arrIVBytes));
				
				// Output is the IV, then the ciphertext of a random 16-byte prefix plus the data.
				// decrypt depends on both 16-byte offsets, so they must change together.
				encrypted = CollectionUtils.merge(arrIVBytes, cipher.doFinal(CollectionUtils.merge(rng.generateSeed(16), arrDecrypted)));
			}
			catch(final Exception e) {
				
				e.printStackTrace();
			}
		}
		
		return encrypted;
	}

}
