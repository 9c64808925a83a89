package com.ti.eps.verifier;

public class NumberTags {
	// \var NONNEGATIVE_INT_TAG - for storing elements.
	public static final int NONNEGATIVE_INT_TAG = 31;
	
	// \var NEGATIVE_INTEGER_TAG - for storing elements.
	public static final int NEGATIVE_INTEGER_TAG = 32;

	// \var POSITIVE_FRACTION_TAG - for storing elements.
	public static final int POSITIVE_FRACTION_TAG = 33;

	// \var NEGATIVE_FRACTION_TAG - for storing elements.
	public static final int NEGATIVE_FRACTION_TAG = 34;

	// \var FLOAT_TAG - for storing elements.
	public static final int FLOAT_TAG = 35;

	/**
	 * @return Returns the numberTag.
	 */
	public int getNumberTag() {
		return numberTag;
	}
	/**
	 * @param numberTag The numberTag to set.
	 */
	public void setNumberTag(int numberTag) {
		this.numberTag = numberTag;
	}

	private int numberTag;
}
