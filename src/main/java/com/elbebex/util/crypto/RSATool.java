/*
 * Does hybrid encryption. encrypt makes a fresh AES key, encrypts the data with it through
 * AESTool, and encrypts that key with an RSA public key. decrypt recovers the AES key with the RSA
 * private key and then decrypts the data. The constructors differ only in where the keys come
 * from. A missing key leaves its cipher null, and the matching method returns null, as it does on
 * any other failure. Both methods are synchronized because the two RSA ciphers are reused.
 */
package com.elbebex.util.crypto;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class RSATool {

	private final Cipher m_cipher;
	private final Cipher m_decipher;
	
    public RSATool() {
    	
        // Without a private key only the bundled default public key is loaded, so this instance
        // can encrypt, but decrypt returns null.
        this((PrivateKey)null);
    }

    public RSATool(final String sKeyPath) {
    	
        // The private-key path is resolved through getVMArg with an empty default. The key is
        // paired with the bundled default public key.
        this((PrivateKey)RSAUtils.getKeyFromFile(NullSafeUtils.getVMArg(sKeyPath, ""), true));
    }

    public RSATool(final String sResourcePath, final String sKeyPath) {
    	
    	// The public key is read from a classpath resource, and the private key from a file path
    	// resolved the same way as above.
    	this(
    		(PublicKey)RSAUtils.getKeyFromStream(RSATool.class.getResourceAsStream(sResourcePath), false), 
    		(PrivateKey)RSAUtils.getKeyFromFile(NullSafeUtils.getVMArg(sKeyPath, ""), true)
    	);
    }

    public RSATool(final PrivateKey key) {
    	
    	this((PublicKey)RSAUtils.getKeyFromStream(
    		RSATool.class.getResourceAsStream("/lantern-util/default_public.key"), false), key);
    }

    public RSATool(final PublicKey key) {
    	
        this(key, null);
    }

    public RSATool(final PublicKey pubkey, final PrivateKey pvtkey) {
    	
    	Cipher cipher = null;
    	Cipher decipher = null;
    	
		// Either key may be null, which leaves that cipher null. An init failure is only printed,
		// so the instance is still built.
		try {
			
			if(pubkey != null) {

				cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cipher.init(Cipher.ENCRYPT_MODE, pubkey);
			}

			if(pvtkey != null) {
				
				decipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				decipher.init(Cipher.DECRYPT_MODE, pvtkey);
			}
		}
		catch(Exception e) {
			
			e.printStackTrace();
		}
		
		m_cipher = cipher;
		m_decipher = decipher;
	}

    /**
     * Input layout: 4-byte big-endian length of the RSA-encrypted AES key, the key, then the AES-encrypted data.
     */
    public synchronized byte[] decrypt(final byte[] arrEncrypted) {
    	
    	byte[] decrypted = null;
		
    	if(arrEncrypted != null && m_decipher != null) {
    		
    		try {
    			
    			// Reads the length prefix that encrypt wrote. With a 2048-bit RSA key it is 256,
    			// so the AES data starts at offset 260.
    			final int iEncryptedKeyLength = ByteBuffer.wrap(arrEncrypted, 0, 4).order(ByteOrder.BIG_ENDIAN).getInt();
    			// If the prefix is longer than the bytes present, copyOfRange pads with zeros and
    			// RSA decryption fails. A negative prefix throws here. Both cases return null.
    			final byte[] arrEncryptedKey = Arrays.copyOfRange(arrEncrypted, 4, iEncryptedKeyLength + 4);
    			final byte[] arrDecryptedKeyBytes = m_decipher.doFinal(arrEncryptedKey);
				final byte[] arrEncryptedData = Arrays.copyOfRange(arrEncrypted, iEncryptedKeyLength + 4, arrEncrypted.length);
				final SecretKeySpec skey = new SecretKeySpec(arrDecryptedKeyBytes, "AES");
				// A new AESTool is built for each call around the recovered key.
				final AESTool aesTool = new AESTool(skey);
				decrypted = aesTool.decrypt(arrEncryptedData);
    		}
    		catch(final Exception e) {
    			
    			e.printStackTrace();
    		}
    	}
		
		return decrypted;
    }

    public synchronized byte[] encrypt(final byte[] arrPlainText) {

    	byte[] encrypted = null;
		
    	if(arrPlainText != null) {
            
    	    // A fresh random key for each message means the same plaintext encrypts differently
    	    // each time.
    	    final SecretKey key = AESTool.generateRandomSecretKey();
    	    final AESTool aesTool = new AESTool(key);

    	    try {

                // Only the key goes through RSA. A 32-byte AES key is well under the 245-byte
                // PKCS1 limit of a 2048-bit key.
                final byte[] arrEncryptedKey = m_cipher.doFinal(key.getEncoded());
                final byte[] arrLengthPrefix = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(arrEncryptedKey.length).array();
                // The layout is a 4-byte big-endian key length, the RSA-encrypted key, then the
                // AES ciphertext. decrypt parses exactly this order.
                encrypted = CollectionUtils.merge(arrLengthPrefix, arrEncryptedKey, aesTool.encrypt(arrPlainText));
    	    }
            catch(final Exception e) {

                e.printStackTrace();
            }
        }
        
        return encrypted;
    }
}
