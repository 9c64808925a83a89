/*
 * Encodes a sequence of parameter variables followed by a one-byte end marker, writing downward
 * through the buffer.
 */
package com.ti.eps.verifier;

import java.util.ArrayList;

/**
 * A list of parameter variables, terminated by an end marker.
 */
public class ElementParameterList extends ElementBase
{
	private int nLength;
	private ArrayList aryParameters = new ArrayList();
	
	public ElementParameterList()
	{
		// Starts at one to count the end marker, so an empty list still takes one byte.
		nLength = 1;
	}
	
	public void addParameter(ElementVariable parameter)
	{
		aryParameters.add(parameter);
		nLength += parameter.getLength();
	}
	
	public int getLength()
	{
		return nLength;
	}
	
	public void writeElement(byte[] buffer, int nStartPosition)
	{
		for (int i = 0; i < aryParameters.size(); i++)
		{
			ElementBase element = (ElementBase) aryParameters.get(i);
			element.writeElement(buffer, nStartPosition);
			nStartPosition -= element.getLength();
		}
		
		// write the end of list marker
		buffer[nStartPosition] = (byte) 0xE5;
		nStartPosition--; 
	}
	
	public ArrayList getParameters()
	{
		return aryParameters;
	}
}
