/*
 * Sets up the salted, iterated hasher for MD5, with the fixed salt appended after the value; one
 * round by default.
 */
package com.elbebex.util.crypto;

/**
 * MD5HashTool
 * 
 */
public class MD5HashTool extends AbstractHashTool {

    public MD5HashTool(final String sSalt) {
    	
        this(sSalt, 1);
    }

    public MD5HashTool(final String sSalt, final int iIterations) {
    	
        super("MD5", sSalt, false, iIterations);
    }
}
