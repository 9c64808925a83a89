package com.ti.eps.verifier;

/**
 * This class represents a line: an indentation count followed by its element.
 */
public class ElementLine extends ElementBase
{
	private int nLength;
	private ElementBase encapsulatedThing;
	private byte bIndentCount;
	
	public ElementLine(ElementBase encapsulatedElement, byte nIndentCount)
	{
		// determine the length of the element
		encapsulatedThing = encapsulatedElement;
		nLength = 1 + encapsulatedThing.getLength();
		bIndentCount = nIndentCount;
	}
	
	public ElementBase getEncapsulated()
	{
		return encapsulatedThing;
	}
	
	public int getLength()
	{
		return nLength;
	}
	
	public void writeElement(byte[] buffer, int nStartPosition)
	{
		// write the indentation
		buffer[nStartPosition] = bIndentCount;
		nStartPosition--;
		encapsulatedThing.writeElement(buffer, nStartPosition);
		nStartPosition -= encapsulatedThing.getLength();
	}
}
