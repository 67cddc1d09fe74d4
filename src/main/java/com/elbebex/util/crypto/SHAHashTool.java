/*
 * Sets up the salted, iterated hasher for SHA-512, with the fixed salt placed before the value.
 * The long-array form Base64-encodes the bytes of the longs to make that salt text.
 */
package com.elbebex.util.crypto;

import com.elbebex.util.NullSafeUtils;

/**
 * SHAHashTool
 * 
 */
public class SHAHashTool extends AbstractHashTool {

    public SHAHashTool(final int iIterations, final long... alSalt) {
    	
    	super("SHA-512", NullSafeUtils.toBase64(NullSafeUtils.toByteArray(alSalt)), true, iIterations);
    }

    public SHAHashTool(final String sSalt) {
    	
        this(sSalt, 1);
    }

    public SHAHashTool(final String sSalt, final int iIterations) {
    	
    	super("SHA-512", sSalt, true, iIterations);
    }
}
