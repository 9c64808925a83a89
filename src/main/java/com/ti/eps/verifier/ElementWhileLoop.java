/*
 * Encodes a while loop, writing downward from the start position. The parts are an indent byte,
 * the 0xE4 and 0x3d tokens, the condition, a separator, the loop body, the end-while element, and
 * finally a two-byte length. The total is computed once in the constructor, so later size changes
 * in the parts are not reflected.
 */
package com.ti.eps.verifier;

public class ElementWhileLoop extends ElementLoop {

	private int nIndentAmount;
	private ElementBase condition;
	private ElementBlock code;
	private ElementEndWhile endWhile;
	private ElementSeparator separator;
	private int nLength;
	
	
	private static final int HEADER_LENGTH = 3;
	private static final int SHIFT_BITS = 8;
	private static final int BYTE_MASK = 0xFF;
	
	
	// -------------------- Constructors --------------------
	public ElementWhileLoop(int indentamount, ElementBase Condition,
			ElementSeparator separator,
			ElementBlock code, ElementEndWhile endWhile) {
		super();
		this.condition = Condition;
		this.separator = separator;
		this.code = code;
		this.endWhile = endWhile;
		nIndentAmount = indentamount;
		// For example, a condition of 4, separator of 1, code of 10 and end-while of 3 give 23.
		nLength = 5;	// 3 header bytes and 2 length bytes
		nLength += this.condition.getLength();
		nLength += this.separator.getLength();
		nLength += this.code.getLength();
		nLength += this.endWhile.getLength();
	}
	// -------------------- Methods --------------------
	@Override
	public int getLength() {
		return nLength;
	}

	@Override
	public void writeElement(byte[] buffer, int nStartPosition) {
		
		// The start position is recorded through the inherited setter before any byte is written.
		this.setNStartPosition(nStartPosition);
		
		buffer[nStartPosition] = (byte)nIndentAmount;
		nStartPosition--;
		
		buffer[nStartPosition] = (byte)0xE4;
		nStartPosition--;
		
		buffer[nStartPosition] = (byte)0x3d;
		nStartPosition--;
		
		condition.writeElement(buffer, nStartPosition);
		nStartPosition -= condition.getLength();
		
		separator.writeElement(buffer, nStartPosition);
		nStartPosition -= separator.getLength();
		
		code.writeElement(buffer, nStartPosition);
		nStartPosition -= code.getLength();
		
		endWhile.writeElement(buffer, nStartPosition);
		nStartPosition -= endWhile.getLength();
		
		// write length, MSB first; excludes the 3 header bytes
		short FinalLength = (short) (nLength - HEADER_LENGTH);
		// With nLength 23 the stored value is 20, written as 0x00 then 0x14 at the two lowest
		// positions of the element.
		buffer[nStartPosition] = (byte) (FinalLength >> SHIFT_BITS);
		nStartPosition--;
		buffer[nStartPosition] = (byte) (FinalLength & BYTE_MASK);
		
		nStartPosition--;

	}

}
