/*
 * Encodes a unary operator as its tag followed by the operand element. Tags above 0xFF take two
 * bytes, high byte first.
 */
package com.ti.eps.verifier;

public class ElementUnaryOperator extends ElementBase {

		private ElementBase child;
		
		private int tag;
		private static final int SHIFT_BITS = 8;
		private static final int BYTE_TAG_LIMIT = 0xFF;
		public ElementUnaryOperator(int tag, ElementBase operrand) {
			this.child = operrand;
			this.tag = tag;
		}
	
		@Override
		public int getLength() {
			if (tag > BYTE_TAG_LIMIT) {
				return 2 + child.getLength();
			}
			return 1 + child.getLength();
		}
	
		@Override
		public void writeElement(byte[] buffer, int nStartPosition) {

			
			// For example, tag 0x1234 writes 0x12 then 0x34, matching the extra byte counted by
			// getLength. Tag 0x50 writes only 0x50.
			if (tag > BYTE_TAG_LIMIT) {
		
				buffer[nStartPosition] = (byte)(tag >> SHIFT_BITS);
				nStartPosition--;
				}
			
			buffer[nStartPosition] = (byte)(tag & BYTE_TAG_LIMIT);
			nStartPosition--;
			// The operand begins directly below the last tag byte.
			child.writeElement(buffer, nStartPosition);
			nStartPosition -= child.getLength();
		}
	
	}
