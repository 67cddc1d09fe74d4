package com.elbebex.util.crypto;

import org.apache.commons.codec.binary.Base64;

import com.elbebex.util.NullSafeUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * SWTUtils
 * 
 */
public abstract class SWTUtils {
	
	private static final Mac m_mac = initMac();
	
	public static String hmacSHA256(final String sText) {
		
		String sHmac = "";
		
		try {
			
			synchronized (SWTUtils.class) {
				sHmac = new String(Base64.encodeBase64(m_mac.doFinal(sText.getBytes("UTF-8"))));
			}
		}
		catch(final Exception e) {
			
			e.printStackTrace();
		}
        
        return sHmac;
	}

	/**
	 * Initializes the MAC with the key from the "hmac_key" VM argument. Without it the MAC keeps
	 * no key, and hmacSHA256 gives an empty string.
	 */
	private static Mac initMac() {
	
		Mac mac = null;
	
		try {
		
			mac = Mac.getInstance("HmacSHA256");
		    mac.init(new SecretKeySpec(NullSafeUtils.getVMArg("hmac_key", null).getBytes("UTF-8"), "HmacSHA256")); 
		}
		catch(final Exception e) {
			
			e.printStackTrace();
		}
	
		return mac;
	}
}
