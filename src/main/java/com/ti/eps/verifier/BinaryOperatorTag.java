/*
 * Names integer codes for binary operators as public constants, and holds one code per instance in
 * a mutable int field that is read and written through a getter and setter.
 */
package com.ti.eps.verifier;

public class BinaryOperatorTag {

	/**
	 * This equals the int field's default, so a new instance reports UNDEFINED until a tag is set.
	 */
	public final static int UNDEFINED = 0;
	
	
	public final static int	STORE_TAG 				= 0x80;		// 128
	public final static int SUCH_THAT_TAG 			= 0x81; 	// 129

	public final static int	OR_TAG 					= 0x83;	
	public final static int	XOR_TAG 				= 0x82;	
	public final static int	AND_TAG 				= 0x84;
	public final static int	LT_TAG 					= 0x85;
	public final static int	LTE_TAG 				= 0x86;
	public final static int	EQUALS_TAG 				= 0x87;
	public final static int	GTE_TAG 				= 0x88;
	public final static int	GT_TAG 					= 0x89;
	public final static int	NOT_EQUAL_TAG 			= 0x8A;
	public final static int ADD_TAG 				= 0x8B;
	public final static int DOT_ADD_TAG 			= 0x8C;
	public final static int SUBTRACT_TAG 			= 0x8D;
	public final static int DOT_SUBTRACT_TAG 		= 0x8E;
	public final static int MULTIPLY_TAG 			= 0x8F;
	public final static int DOT_MULTIPLY_TAG 		= 0x90;
	public final static int DIVIDE_TAG 				= 0x91;
	public final static int DOT_DIVIDE_TAG			= 0x92;
	public final static int	EXPONENTIATION_TAG 		= 0x93;
	public final static int	DOT_EXPONENTIATE_TAG 	= 0x94;
	/**
	 * Unlike the codes above, all of which fit in one byte, these two need more than eight bits,
	 * so a tag stored in a byte would lose them.
	 */
	public final static int CONVERT_TAG 			= 0xE305;
	public final static int CONCATENATE_TAG 		= 0xE314;
	
	private int binaryOperatorTag;

	public int getBinaryOperatorTag() {
		return binaryOperatorTag;
	}

	/**
	 * Stores any int as given; nothing checks it against the constants.
	 */
	public void setBinaryOperatorTag(int binaryOperatorTag) {
		this.binaryOperatorTag = binaryOperatorTag;
	}

	
}
