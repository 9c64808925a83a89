/*
 * Wraps another element between a header and a closing token. The header is the user-defined token
 * followed by three zero bytes; the closing token is the end token.
 */
package com.ti.eps.verifier;

public class ElementUserDefined extends ElementBase {

	private int nLength;
	private ElementBase encapsulatedElement;
	 
	private static final int HEADER_LENGTH = 5;

	
	public ElementUserDefined(ElementBase encapsulatedElement) 
	{
		this.encapsulatedElement = encapsulatedElement;
		// The length is fixed here, so later size changes in the wrapped element are not
		// reflected. The 5 counts the token, the three zeros and the end token.
		nLength = this.encapsulatedElement.getLength()
				+ HEADER_LENGTH;	
	}
	
	@Override
	public int getLength() {
		return nLength;
	}

	@Override
	public void writeElement(byte[] buffer, int nStartPosition) {
		
		buffer[nStartPosition] = (byte) 0xDC; // DC = user-defined element
		nStartPosition--;
		buffer[nStartPosition] = (byte)0;
		nStartPosition--;
		buffer[nStartPosition] = (byte)0;
		nStartPosition--;
		buffer[nStartPosition] = (byte)0;
		nStartPosition--;
		
		// Write the element
		encapsulatedElement.writeElement(buffer, nStartPosition);
		nStartPosition -= encapsulatedElement.getLength(); 
		
		// close element
		buffer[nStartPosition] = (byte) 0xE9; // E9 = end of element token
		nStartPosition--;
	}

}
