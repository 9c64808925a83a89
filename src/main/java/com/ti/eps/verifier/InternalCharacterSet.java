/*
 * Defines integer codes for internal character sets, with UNDEFINED as -1 and the named sets
 * numbered from 0.
 */
package com.ti.eps.verifier;

public class InternalCharacterSet {

	private int internalcharacterset;

	public static final int UNDEFINED = -1;
	public static final int TI86_INTERNAL = 0;
	public static final int TI92_INTERNAL = 1;
	public static final int TI92PLUS_INTERNAL = 2;
}
