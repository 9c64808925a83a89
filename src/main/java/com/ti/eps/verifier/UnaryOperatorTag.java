/*
 * Holds one unary operator tag as an int, alongside named tag codes; the setter stores any int
 * unchanged, so callers compare it against these constants themselves.
 */
package com.ti.eps.verifier;

public class UnaryOperatorTag {

	public static final int  TRANSPOSE_TAG=  0x75;
	public static final int  FACTORIAL_TAG=  0x76;
	public static final int  PERCENT_TAG=    0x77;
	public static final int  RADIANS_TAG=    0x78;
	public static final int  NOT_TAG=        0x79;
	public static final int  NEGATION_TAG=   0x7A;
	public static final int  DEGREES_TAG=    0xCD;
	public static final int  PRIME_TAG=      0xEF;
	/**
	 * These last three codes exceed one byte, so the tag needs an int rather than a byte.
	 */
	public static final int  INDIRECTION_TAG=0xE301;
	public static final int  BIN_NUM_TAG=    0xE32B;
	public static final int  HEX_NUM_TAG=    0xE32C;

	/**
	 * Starts at 0 until set, which matches none of the constants.
	 */
	private int unaryoperatortag;
	public int getUnaryoperatortag() {
		return unaryoperatortag;
	}
	public void setUnaryoperatortag(int unaryoperatortag) {
		this.unaryoperatortag = unaryoperatortag;
	}
}
