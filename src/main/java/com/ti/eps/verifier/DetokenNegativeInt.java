/*
 * Rebuilds a negative integer literal. The layout is the 0x20 tag, a length byte, then that many
 * bytes, read toward lower indices. The bytes are turned into a decimal string by BigInt.
 * outputToken writes the shared negation string followed by that value, and the literal has no
 * children.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

public class DetokenNegativeInt extends DetokenBase {
	public final static int PRECEDENCELEVEL = 0x3c;

	/**
	 * This value is static and shared with DetokenNegativeFraction, which writes it through
	 * getNegationString.
	 */
	private static String strNegation;
	private String value;

	public static String getNegationString() {
		return strNegation;
	}

	public static void setNegationString(String strNegation) {
		DetokenNegativeInt.strNegation = strNegation;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#isDone(byte)
	 */

	public boolean isDone(byte nextTag) {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#getPrecedenceLevel()
	 */

	public int getPrecedenceLevel() {
		return PRECEDENCELEVEL;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#readInitialInfo(byte[], int)
	 */

	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception {
		if (bArray[nPosition] != (byte) 0x20) {
			throw new Exception(Localization.getString("DetokenNegativeInt.readInitialInfo"));
		}
		
		nPosition--;

		int length = bArray[nPosition];
		nPosition--;

		// The digit bytes end at the current position and run backward, so BigInt is given the
		// lowest index, nPosition - length + 1. With length 3, that is the three bytes from
		// nPosition - 2 to nPosition.
		value = new BigInt(bArray, nPosition - length + 1, length, false).toString();

		// The count is the tag byte, the length byte and the digit bytes.
		return 2 + length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#outputToken(StringBuffer)
	 */
	public void outputToken(StringBuffer sb) {
		sb.append(getNegationString());
		sb.append(value);
	}
	/**
	 * @return Returns the strNegation.
	 */
	public static String getStrNegation() {
		return strNegation;
	}
	/**
	 * @return Returns the value.
	 */
	public String getValue() {
		return value;
	}
}
