package com.ti.eps.verifier;

/**
 * Represents a Loop ... EndLoop block without a condition.
 */
public class ElementLoopLoop extends ElementLoop
{
	private static final int HEADER_LENGTH = 3;
	private static final int BYTE_SHIFT = 8;
	private static final int ONE_BYTE_LIMIT = 0xFF;
	
	private ElementBlock code;
	private ElementSeparator separator;
	private ElementEndLoop endLoop;
	
	private int nIndentAmount;
	
	protected ElementLoopLoop()
	{
	}
	
	public ElementLoopLoop(int indentAmount, ElementSeparator separator, ElementBlock code, ElementEndLoop endLoop)
	{
		this.nIndentAmount = indentAmount;
		this.separator = separator;
		this.code = code;
		this.endLoop = endLoop;
	}
	
	
	public int getLength()
	{
		// HEADER_LENGTH - for 'loop |'
		// 2 - length of the loop jump back.
		return HEADER_LENGTH + this.separator.getLength() + this.code.getLength() +
		this.endLoop.getLength() + 2;
	}

	public void writeElement(byte[] buffer, int nStartPosition)
	{
		setNStartPosition(nStartPosition);
		setNStartPosition(nStartPosition);
		// write the indentation amount
		buffer[nStartPosition] = (byte) nIndentAmount;
		nStartPosition--;
		
		// write the loop operator
		buffer[nStartPosition] = (byte) 0xE4;
		nStartPosition--;
		buffer[nStartPosition] = (byte) 24;
		nStartPosition--;
		
		// write the separator
		this.separator.writeElement(buffer, nStartPosition);
		nStartPosition -= this.separator.getLength();
		
		// write the code block
		this.code.writeElement(buffer, nStartPosition);
		nStartPosition -= this.code.getLength();
		
		// write the end loop
		this.endLoop.writeElement(buffer, nStartPosition);
		nStartPosition -= this.endLoop.getLength();
			
		// write the loop jump code.
		short finalLength = (short) (this.getLength() - HEADER_LENGTH);
		// write the high byte
		buffer[nStartPosition] = (byte) (finalLength >> BYTE_SHIFT);
		nStartPosition--;
		// write the low byte
		buffer[nStartPosition] = (byte) (finalLength & ONE_BYTE_LIMIT);
		nStartPosition--;
	}
}
