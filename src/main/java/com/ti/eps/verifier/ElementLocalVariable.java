package com.ti.eps.verifier;

/**
 * An element which marks a variable as local.
 *
 */
public class ElementLocalVariable extends ElementVariable
{
	private ElementVariable varEncapsulated;
	private int nLength;
	
	protected ElementLocalVariable()
	{
	}
	
	public ElementLocalVariable(ElementVariable encapsulatedVar)
	{
		varEncapsulated = encapsulatedVar;
		nLength = 1 + varEncapsulated.getLength();
	}
	
	public int getLength()
	{
		return nLength;
	}
	
	public void writeElement(byte[] buffer, int nStartPosition)
	{
		// write the code which specifies that this is a local variable.
		buffer[nStartPosition] = (byte) 0xF0;
		nStartPosition--;
		
		// write the encapsulated variable.
		varEncapsulated.writeElement(buffer, nStartPosition);
	}
	
	public String toString()
	{
		return varEncapsulated.toString();
	}
}
