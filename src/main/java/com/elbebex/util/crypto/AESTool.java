/*
 * Wraps AES in ECB mode with PKCS5 padding around one key, and keeps one cipher set for encryption
 * and one for decryption from construction on. Because these Cipher objects are reused, encrypt
 * and decrypt are synchronized. With no IV, the same key and input give the same output every
 * time. A bad key fails at construction; later failures print a stack trace and return null.
 */
package com.elbebex.util.crypto;

import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.ResourceLoader;

import java.security.spec.KeySpec;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AESTool
 * 
 */
public class AESTool extends AbstractSymmetricCryptographer {
	
	private final Cipher m_cipher;
	private final Cipher m_decipher;
	
	public AESTool(final String sResourcePath) {
		
		this(new SecretKeySpec(ResourceLoader.getByteArrayResource(AESTool.class, sResourcePath), "AES"));
	}
	
	public AESTool(final SecretKey key) {
		
		Cipher cipher = null;
		Cipher decipher = null;
		
		try {
			
			cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			
			decipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			decipher.init(Cipher.DECRYPT_MODE, key);
		}
		catch(final Exception e) {
			
			// Any lookup or init error, such as a key of the wrong length, is rethrown as
			// IllegalArgumentException, so a constructed instance has both ciphers ready.
			throw new IllegalArgumentException(e);
		}
		
		m_cipher = cipher;
		m_decipher = decipher;
	}
	
	public AESTool(final byte[] abKey) {
		
		this(new SecretKeySpec(abKey, "AES"));
	}
	
	public AESTool(final long... alKey) {
		
		this(new SecretKeySpec(NullSafeUtils.toByteArray(alKey), "AES"));
	}
	
	public static SecretKey generateRandomSecretKey() {
		
		// The password is a random UUID string that is not kept, so the key can only be reused if
		// the caller stores it.
		return generateSecretKey(UUID.randomUUID().toString());
	}
	
	public static SecretKey generateSecretKey(final String sPassword) {

		SecretKey key = null;
		
		try {

			final SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			// The salt is another random UUID, so the same password gives a different key on each
			// call and cannot reproduce an earlier key.
			final KeySpec keyspec = new PBEKeySpec(
				sPassword.toCharArray(),
				NullSafeUtils.toByteArray(UUID.randomUUID().toString()),
				65536, 
				256
			);
			final SecretKey skey = skf.generateSecret(keyspec);
			// 65536 PBKDF2 rounds give 256 bits, a 32-byte AES key. A null password throws inside
			// the try, and null is returned.
			key = new SecretKeySpec(skey.getEncoded(), "AES");
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return key;
	}

	/**
	 * 
	 * <p>{@inheritDoc}</p>
	 */
	@Override
	public synchronized byte[] decrypt(final byte[] arrEncrypted) {
		
		byte[] decrypted = null;
		
		if(arrEncrypted != null) {

			try {
				
				// doFinal resets the cipher, so it is ready for the next call. A wrong key, or
				// input whose length is not a multiple of 16, throws, and null is returned.
				decrypted = m_decipher.doFinal(arrEncrypted);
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
	public synchronized byte[] encrypt(final byte[] arrDecrypted) {
		
		byte[] encrypted = null;
		
		if(arrDecrypted != null) {

			try {
				
				// The output is the input length rounded up to the next multiple of 16, and
				// padding is always added: 16 input bytes become 32.
				encrypted = m_cipher.doFinal(arrDecrypted);
			}
			catch(final Exception e) {
				
				e.printStackTrace();
			}
		}
		
		return encrypted;
	}

}
