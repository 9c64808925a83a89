/*
 * Encodes a variable name as its raw bytes framed by a zero byte on each side. It also keeps a
 * string form for toString.
 */
package com.ti.eps.verifier;

import com.ti.eps.util.UtilActions;

public class ElementVariableName extends ElementVariable {

	private byte bytes[];
	
	private String name;
	
	protected ElementVariableName() {}
	
	public ElementVariableName(byte[] bytes) {
		super();
		this.bytes  = bytes;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// A negative byte becomes a char in the 0xFF80 range because the cast sign-extends.
			sb.append((char) bytes[i]);
		}
		
		this.name = sb.toString();
	}
	
	public int getLength() {
		return 2 + bytes.length;	// 2 zero bytes + name size
	}

	public void writeElement(byte[] buffer, int nStartPosition) {
		buffer[nStartPosition] = (byte)0;
		nStartPosition--;
		
		// The bytes land just below the leading zero in forward order. For example, start 10 with
		// 3 bytes puts a zero at 10, the bytes at 7 through 9, and a zero at 6.
		buffer = UtilActions.arrayCopy(bytes, 0, buffer, 
				nStartPosition - bytes.length + 1,
				bytes.length);
		nStartPosition-= bytes.length;

		buffer[nStartPosition] = (byte)0;
	}
	
	public String toString(){
		return this.name;
	}
}
