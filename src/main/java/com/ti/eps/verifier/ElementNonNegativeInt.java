/*
 * Wraps a BigInt built from a digit string and writes it downward from the start position as a tag
 * byte, a byte count and the binary bytes; getValue returns an int, capped for long values.
 */
package com.ti.eps.verifier;

public class ElementNonNegativeInt extends ElementBase {
	private final static int TAG_BYTE = 0x1F;
	private final static int MAX_DIGITS = 9;
	private final static int OVERFLOW_VALUE = 999999999;
	
	private BigInt bigValue;
	private int length;
	private byte[] binaryValue;

	@Override
	public int getLength() {
		return length;
	}

	@Override
	public void writeElement(byte[] buffer, int nStartPosition) {
		
		int position = nStartPosition;
		
		// Write the tag byte.
		buffer[position] = TAG_BYTE;
		position--;
		
		// Write the length of the binary value of the number.
		buffer[position] = (byte)this.binaryValue.length;
		position--;
		
		// Write the binary value.
		int initialPosition = position - this.binaryValue.length + 1;
		for (int i = 0; i < this.binaryValue.length; i++)
		{
			buffer[initialPosition + i] = this.binaryValue[i];
		}
	}
	
	public ElementNonNegativeInt(String strDigits)
	{
		this.bigValue = new BigInt(strDigits);
		
		// assume its length is ok.
		this.binaryValue = bigValue.getBinaryValue();
		// Two extra bytes hold the tag and the byte count, so 3 binary bytes give length 5.
		this.length = this.binaryValue.length + 2;
	}
	
	public String toString()
	{
		return bigValue.toString();
	}
	
	public int getValue()
	{
		String digits = toString();
		// More than nine digits could overflow an int, so the fixed value is returned.
		if (digits.length() > MAX_DIGITS)
		{
			return OVERFLOW_VALUE;
		}
		else
		{
			return Integer.parseInt(toString());
		}
	}
}
