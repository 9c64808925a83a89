package com.ti.eps.verifier;

public class ElementRBinaryOperator extends ElementBase {

	public int getLength() { 
		return length;
	}
	
	// The length, calculated in the beginning.
	private int length = 0;
	
	// Calculates our length
	protected void calculateLength() {
		// Tags above 0xFF take two bytes, so tag 0x1A5 over operands of lengths 3 and 4 gives a
		// length of 9.
		if (operatorTag > ElementRBinaryOperator.BYTE_TAG_LIMIT) {
			length = 2 + leftElement.getLength() + rightElement.getLength();
		} else {
			length = 1 + leftElement.getLength() + rightElement.getLength();
		}
	}
		
	// The operator
	private int operatorTag;
	// The left hand side argument
	private ElementBase leftElement;
		
	// The right hand side argument.
	private ElementBase rightElement;
	
	// number of bits to shift to get the high byte of codes > 255.
	private static final int SHIFT_BITS = 8;
	// The one byte limit. Values > this will be encoded as a 2 byte element.
	private static final int BYTE_TAG_LIMIT = 0xFF;
			
	// Constructor.
	public ElementRBinaryOperator(int operatorTag, ElementBase leftElement,
			ElementBase rightElement) {
		super();
		this.operatorTag = operatorTag;
		this.leftElement = leftElement;
		this.rightElement = rightElement;
		calculateLength();		
	}

	/**
	 * Writes downward from nStartPosition: the operator goes first, then the left and then the
	 * right operand at successively lower indices.
	 */
	public void writeElement(byte[] buffer, int nStartPosition) {
		// If the operator is multibyte then write the leftmost byte first.
		if (operatorTag > BYTE_TAG_LIMIT) {
			// Tag 0x1A5 puts 0x01 here and 0xA5 one index below.
			buffer[nStartPosition] = (byte)(operatorTag >> SHIFT_BITS);
			nStartPosition--;
		}
		
		buffer[nStartPosition] = (byte)(operatorTag & BYTE_TAG_LIMIT);
		nStartPosition--;
		
		leftElement.writeElement(buffer, nStartPosition);
		nStartPosition -= leftElement.getLength();
		
		rightElement.writeElement(buffer, nStartPosition);
		nStartPosition -=  rightElement.getLength(); 
		
		return;
	}	
}
