/*
 * Encodes a try header made of an indent byte and the 0xE4 and 0x1F tokens. A separator and the
 * try body block follow, each written just below the previous part.
 */
package com.ti.eps.verifier;

public class ElementTry extends ElementBase {
	
	//-------------------- data ---------------------------
	private int nIndentAmount;
	private ElementSeparator separator;
	private ElementBase block;
	//-------------------- constructors --------------------
	protected ElementTry() {}

	public ElementTry(int indentAmount, ElementSeparator separator, ElementTryEndBlock block)
	{		
		this.nIndentAmount = indentAmount;
		this.separator = separator;
		this.block = block;
	}
	
	// -------------------- Methods --------------------
	@Override
	public int getLength() {
		// The constant 3 counts the indent byte and the two token bytes written first in
		// writeElement.
		return 3 + separator.getLength() + block.getLength();
	}

	@Override
	public void writeElement(byte[] buffer, int nStartPosition) {
		// Only the low eight bits of the indent amount survive the cast.
		buffer[nStartPosition] = (byte)nIndentAmount;
		nStartPosition--;
		
		buffer[nStartPosition] = (byte)0xE4; //0xE4 = 0b1110 0100
		nStartPosition--;
		
		buffer[nStartPosition] = (byte)0x1F; //0x1F = 0b0001 1111
		nStartPosition--;
		
		separator.writeElement(buffer, nStartPosition);
		nStartPosition -= separator.getLength();
		
		// The block starts right below the separator and fills the positions that remain within
		// getLength.
		block.writeElement(buffer, nStartPosition);
	}

}
