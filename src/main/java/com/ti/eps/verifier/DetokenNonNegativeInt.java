/*
 * Rebuilds a non-negative integer literal. The layout is the 0x1f tag, a length byte and that many
 * bytes read through BigInt into a decimal string. The literal has no children, and outputToken
 * writes the string unchanged.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

public class DetokenNonNegativeInt extends DetokenBase {
	
	private String value;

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
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#readInitialInfo(byte[], int)
	 */

	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception {
		if (bArray[nPosition] != (byte) 0x1f) {
			throw new Exception(Localization.getString("DetokenNonNegativeInt.readInitialInfo"));
		}

		nPosition--;

		int length = ((int) bArray[nPosition]);
		nPosition--;
		
		// The digit range starts at the lowest index, nPosition - length + 1. The return value
		// counts the tag byte, the length byte and the digit bytes, so 4 bytes of digits give 6.
		value = new BigInt(bArray, nPosition-length+1, length, false).toString();
		return 2 + length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#outputToken(StringBuffer)
	 */
	public void outputToken(StringBuffer sb) {
		sb.append(value);
	}
	/**
	 * @return Returns the value.
	 */
	public String getValue() {
		return value;
	}
}
