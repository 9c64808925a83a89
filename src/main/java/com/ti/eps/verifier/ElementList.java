package com.ti.eps.verifier;

import java.util.ArrayList;

public class ElementList extends ElementBase
{
	private ArrayList children;
	private int nLength;
	
	protected ElementList()
	{
	}

	
	
	public ElementList(ArrayList membersOfList)
	{
		children = membersOfList;
		
		// a list has a start byte, the children and an end byte.
		nLength = 2;
		for (int i = 0; i < children.size(); i++)
		{
			ElementBase element = (ElementBase) children.get(i);
			nLength += element.getLength();
		}
	}

	public int getLength()
	{
		return nLength;
	}
	
	/**
	 * For lists and arraylists the count is the number of members.
	 * 
	 * @return Returns the count of the number of members in the array or list.
	 */
	public int getCount()
	{
		return children.size();
	}
	
	public void writeElement(byte[] buffer, int nStartPosition)
	{
		// write the start list delimeter.
		buffer[nStartPosition] = (byte) 0xD9;
		nStartPosition--;
		
		// write each of the list members.
		for (int i = 0; i < children.size(); i++)
		{
			ElementBase element = (ElementBase) children.get(i);
			element.writeElement(buffer, nStartPosition);
			nStartPosition -= element.getLength();
		}
		
		// write the end list delimeter
		buffer[nStartPosition] = (byte) 0xE5;
		nStartPosition--;
	}
}
