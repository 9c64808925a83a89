/*
 * Rebuilds a negative fraction literal from bytes read toward lower indices. The layout is the
 * 0x22 tag, a length byte, the numerator bytes, a second length byte and the denominator bytes.
 * The literal has no children, so isDone is always true. outputToken prints the negation string,
 * the numerator, the divide string and the denominator.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

public class DetokenNegativeFraction extends DetokenBase {
	public final static int PRECEDENCELEVEL = 0x50;
	public final static int BYTE_SHIFT = 0x08;

	private long numeratorValue;
	private long denominatorValue;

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
		if (bArray[nPosition] != (byte) 0x22)
			throw new Exception(Localization.getString("DetokenNegativeFraction.readInitialInfo"));
		nPosition--;

		// The length byte is read as a signed byte.
		int lengthN = bArray[nPosition];
		nPosition--;
		numeratorValue = 0;
		for (int i = 0; i < lengthN; i++) {
			numeratorValue <<= BYTE_SHIFT;
			// Each byte is masked to 0..255, and bytes read earlier are more significant. For
			// example, length 2 with bytes 0x01 then 0x00 gives 256. Beyond eight bytes the
			// earliest bytes shift out of the long.
			numeratorValue += (long) (bArray[nPosition] & 0xff);
			nPosition--;
		}

		int lengthD = bArray[nPosition];
		nPosition--;
		denominatorValue = 0;
		for (int i = 0; i < lengthD; i++) {
			denominatorValue <<= BYTE_SHIFT;
			denominatorValue += (long) (bArray[nPosition] & 0xff);
			nPosition--;
		}

		// The count is the tag byte, the two length bytes and both digit runs. For example, 1-byte
		// numerator 3 and 1-byte denominator 4 give 5 bytes read, and the output is the negation
		// string, "3", the divide string and "4".
		return 2 + lengthN + 1 + lengthD;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#outputToken(StringBuffer)
	 */
	public void outputToken(StringBuffer sb) {
		sb.append(DetokenNegativeInt.getNegationString());
		sb.append(numeratorValue);
		sb.append(DetokenFraction.getDivideString());
		sb.append(denominatorValue);
	}
	/**
	 * @return Returns the denominatorValue.
	 */
	public long getDenominatorValue() {
		return denominatorValue;
	}
	/**
	 * @return Returns the numeratorValue.
	 */
	public long getNumeratorValue() {
		return numeratorValue;
	}
}
