package com.elbebex.util.fingerprint;

/**
 * Interface for a class that has the ability to create its own
 * fingerprint.
 */
public interface IFingerprintable {

	/**
	 * Generates a fingerprint based on the state of this object.
	 * Any two objects that have an identical state should generate identical
	 * fingerprints.
	 *
	 * @return	fingerprint for this object
	 */
	String getFingerprint();
}
