package com.ti.eps.verifier;

public class ElementSingleCharVar extends ElementVariable {
		
	private byte tokenValue;
	private static final int SPLIT_CHAR = 'r';
	private static final int UPPER_OFFSET = 0x70;
	private static final int LOWER_OFFSET = 0x56;
	
	private char charValue;

	protected ElementSingleCharVar() {}
	
	public ElementSingleCharVar(char TheChar) {
		
		//Validate the character being entered falls in the range of the english lowercase alphabet
		if (TheChar < 'a' || TheChar > 'z'){
			try {
				throw new Exception("Invalid character provided for ElementSingleCharVar");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		//'r' and above are offset by 0x70, characters below 'r' by 0x56
		short CharAsShort = (short)TheChar;
		if (CharAsShort>=SPLIT_CHAR){
			tokenValue = (byte)(CharAsShort - UPPER_OFFSET);
		}
		else {
			tokenValue = (byte)(CharAsShort - LOWER_OFFSET);
		}

		//Keep the character for toString
		charValue = TheChar;
	}

	@Override
	public int getLength() {
		
		return 1;
	}

	public void writeElement(byte[] buffer, int nStartPosition) {
		buffer[nStartPosition] = tokenValue; 
	}
	
	public String toString() {return Character.toString(charValue); }
}
