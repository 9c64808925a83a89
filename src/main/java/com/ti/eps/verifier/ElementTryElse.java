/*
 * Encodes a try-else branch as an indent byte, the 0xE4 and 0x87 tokens, a separator, the else
 * code, then the end-try element. Each part is written just below the previous one, moving toward
 * lower indices.
 */
package com.ti.eps.verifier;

public class ElementTryElse extends ElementBase {

	
	//-------------------- data ---------------------------
	private int indentAmount;
	private ElementSeparator separator;
	private ElementBase code;
	private ElementEndTry elementfinally;
	
	//-------------------- constructors --------------------
	protected ElementTryElse() {}
	
	public ElementTryElse(int indentAmount, ElementSeparator separator, ElementBlock code, ElementEndTry endtry)
	{
		this.indentAmount = indentAmount;
		this.separator = separator;
		this.code = code;
		this.elementfinally = endtry;
	}
	
	// -------------------- Methods --------------------
	@Override
	public int getLength() {
		// The constant 3 covers the indent and the two token bytes. For example, a 1-byte
		// separator, 10-byte code and 3-byte end-try give 17.
		return 3 + separator.getLength() + code.getLength() + elementfinally.getLength();
	}

	@Override
	public void writeElement(byte[] buffer, int nStartPosition) {
		buffer[nStartPosition] = (byte)indentAmount;
		nStartPosition--;
		
		buffer[nStartPosition] = (byte)0xE4; //0xE4 = 0b1110 0100
		nStartPosition--;
		
		buffer[nStartPosition] = (byte)0x87; //0x87 = 0b1000 0111
		nStartPosition--;
		
		separator.writeElement(buffer, nStartPosition);
		nStartPosition -= separator.getLength();
		
		code.writeElement(buffer, nStartPosition);
		nStartPosition -= code.getLength();
		
		// The end-try element is written last at the lowest positions, so no position update
		// follows it.
		elementfinally.writeElement(buffer, nStartPosition);
	}

}
