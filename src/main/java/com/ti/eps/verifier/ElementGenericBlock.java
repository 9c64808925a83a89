package com.ti.eps.verifier;

/**
 * This class is used to represent most of the EPS blocks that are easily handled.
 * 
 * This handles any block which has a starting type which varies,
 * has a variable or constant amount of parameters in the block's control
 * statement, has a hard ending symbol, and contains a ElementBlock which has no
 * special properties (like nesting).
 */
public class ElementGenericBlock extends ElementBase
{
	// These variables are used to track information about the element
	private int firstIndent;
	private ElementBase firstSymbol;
	private ElementSeparator firstSeparator;
	private ElementBlock code;
	private int finalIndent;
	private ElementBase elementfinal; //the ending part of the block.
	
	// The length of this element.
	private int nLength;
	
	// Creates an empty block.
	public ElementGenericBlock()
	{
	}
	
	public ElementGenericBlock(int firstIndent, ElementBase firstSymbol, 
						ElementSeparator firstSeparator, ElementBlock code, int finalIndent, ElementBase elementfinal)
	{
		this.code = code;
		this.elementfinal = elementfinal;
		this.finalIndent = finalIndent;
		this.firstSymbol = firstSymbol;
		this.firstSeparator = firstSeparator;
		this.firstIndent = firstIndent;
		
		nLength = 1 + this.firstSymbol.getLength() + this.firstSeparator.getLength() + this.code.getLength() + 1 + this.elementfinal.getLength();
	}
	
	public int getLength()
	{
		return nLength;
	}
	
	public void writeElement(byte[] buffer, int nStartPosition)
	{
		// write the starting indentation amount
		buffer[nStartPosition] = (byte) firstIndent;
		nStartPosition--;
		
		// write the firstSymbol
		firstSymbol.writeElement(buffer, nStartPosition);
		nStartPosition -= firstSymbol.getLength();

		// write the first separator
		firstSeparator.writeElement(buffer, nStartPosition);
		nStartPosition -= firstSeparator.getLength();
		
		// write the code block
		code.writeElement(buffer, nStartPosition);
		nStartPosition -= code.getLength();
		
		// write the final indentation
		buffer[nStartPosition] = (byte) finalIndent;
		nStartPosition--;
		
		// write the final ending separator
		elementfinal.writeElement(buffer, nStartPosition);
	}
}
