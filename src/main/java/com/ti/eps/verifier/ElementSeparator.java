/*
 * Encodes a statement separator token, optionally preceded by a trailing comment. It writes into a
 * byte buffer that is filled from higher indices downward.
 */
package com.ti.eps.verifier;

public class ElementSeparator extends ElementBase {
	
	// -------------------- Data --------------------
	private SeparatorType separator;
	
	private ElementComment comment;
	
	public enum SeparatorType {
		SEPARATOR_UNDEFINED,
		SEPARATOR_COLON,
		SEPARATOR_EOL,
	}
	
	// -------------------- Constructors --------------------
	public ElementSeparator(SeparatorType separatorType) {
		super();
		separator = separatorType;
	}
	
	public ElementSeparator(ElementComment comment) {
		super();
		this.comment = comment;
		separator = SeparatorType.SEPARATOR_EOL;
	}

	// -------------------- Methods --------------------
	@Override
	public int getLength() {
		if(comment == null){
			return 1;
		} else {
			return 1 + comment.getLength();
		}
	}

	public void writeElement(byte[] buffer, int nStartPosition) {
		if(comment != null){
			comment.writeElement(buffer, nStartPosition);
			// The comment occupies the higher positions, so the token byte lands just below it.
			// For example, start 10 with a 3-byte comment puts the token at 7.
			nStartPosition -= comment.getLength();
		}
		
		// An undefined separator writes no byte, though getLength still reserves one position for
		// it.
		if (separator == SeparatorType.SEPARATOR_EOL) {
			buffer[nStartPosition] = (byte)0xE8;
		} else if (separator == SeparatorType.SEPARATOR_COLON) {
			buffer[nStartPosition] = (byte)0xE7;
		} 
			
		return;
	}


}
