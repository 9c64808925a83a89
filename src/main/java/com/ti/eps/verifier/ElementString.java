/*
 * Encodes a byte string element written downward from the start position: a start token, a zero
 * byte, the raw bytes in their original order, and a final zero byte.
 */
package com.ti.eps.verifier;

public class ElementString extends ElementBase {
	
	
	// -------------------- Data --------------------
	
	private byte[] bytes;
	

	// -------------------- Constructors --------------------

	public ElementString(byte[] bytes){
		super();
		
		this.bytes = bytes;
		return;
	}
	
	// -------------------- Methods  -------------------
	
	@Override
	public int getLength() {
		return 1 + 1 + bytes.length + 1;	// StartToken + Length (1 byte)
											// bytes + AttributecColor
	}

	@Override
	public void writeElement(byte[] buffer, int nStartPosition) {
		
		buffer[nStartPosition] = (byte)0x2D;
		nStartPosition--;
		
		buffer[nStartPosition] = (byte)0x00;
		nStartPosition--;
		
		// Jumps to the lowest slot, then climbs back up. With start 10 and 2 bytes: token at 10,
		// zero at 9, zero at 6, bytes at 7 and 8, filling exactly getLength slots.
		nStartPosition -= bytes.length;
		
		buffer[nStartPosition] = (byte)0x00;	// Is this attributes?
		nStartPosition++;
		
		for(int i=0; i<bytes.length; ++i){
			buffer[nStartPosition] = bytes[i];
			nStartPosition++;
		}
			
		return;
		
	}

	
}
