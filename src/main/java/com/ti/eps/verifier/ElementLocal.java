package com.ti.eps.verifier;

import java.util.ArrayList;

/**
 * Represents a local declaration of one or more variables.
 *
 */
public class ElementLocal extends ElementBase
{
	private int nLength;
	private int nIndentAmount;
	private ArrayList vars;
	
	public ElementLocal()
	{
	}
	
	public ElementLocal(int indentAmount, ArrayList vars)
	{
		this.nIndentAmount = indentAmount;
		this.vars = vars;
		nIndentAmount = indentAmount;
		
		// calculate the length
		// 3 bytes for prefix
		nLength = 3;

		for (int i = 0; i < this.vars.size(); i++)
		{
			ElementBase element = (ElementBase) this.vars.get(i);
			nLength += element.getLength();
		}

		// include a byte for the suffix
		nLength++;
	}
	
	/* (non-Javadoc)
	 * @see com.ti.eps.verifier.ElementBase#getLength()
	 */
	public int getLength()
	{
		return nLength;
	}

	/* (non-Javadoc)
	 * @see com.ti.eps.verifier.ElementBase#writeElement(byte[], int)
	 */
	public void writeElement(byte[] buffer, int nStartPosition)
	{
		// write the indent amount
		buffer[nStartPosition] = (byte) nIndentAmount;
		nStartPosition--;
		
		// write the local operator 0xE4 {...}
		buffer[nStartPosition] = (byte) 0xE4;
		nStartPosition--;
		buffer[nStartPosition] = (byte) 125;
		nStartPosition--;
		
		for (int i = 0; i < vars.size(); i++)
		{
			ElementBase element = (ElementBase) vars.get(i);
			element.writeElement(buffer, nStartPosition);
			nStartPosition -= element.getLength();			
		}
		
		// write the end list delimeter
		buffer[nStartPosition] = (byte) 0xE5;
		nStartPosition--;	
	}
}
