package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

import java.util.ArrayList;

/**
 * Class that represents one program in a file. So it is just a list of lines (which
 * are themselves DetokenLine objects).
 */
public class DetokenProgramBlock extends DetokenBase
{
	private ArrayList children;
	
	/**
	 * CONSTRUCTOR: Constructor for DetokenProgramBlock. (Front end must expect a DetokenLine.)
	 *  Initialize vector of sub-tokens 
	 */
	public DetokenProgramBlock()
	{
		this.children = new ArrayList();
	}
	
	/**
	 * Returns a DetokenLine to be added (used for child tokens). 
	 */
	public DetokenBase getChildTypeOverride()
	{
		return new DetokenLine();
	}
	
	/**
	 * Adds a DetokenBase object into a vector of sub-tokens.
	 * @param child the object to be added.
	 */
	public void addChild(DetokenBase child)
	{
		this.children.add(child);
	}
	
	/**
	 * Returns a boolean depending on whether the vector is done.
	 * @param nextTag the next token in an array of tokens.
	 * @return true if vector is done, false otherwise.
	 */
	public boolean isDone(byte nextTag)
	{
		if (nextTag == (byte)0xe9)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns true, the terminating tag belongs to this block.
	 * @return true
	 */
	public boolean isEatingLastTag()
	{
		return true;
	}
	
	/**
	 * Checks the command and program tags, then reads the following separator and adds it as a child.
	 * @param bArray an array of token bytes.
	 * @param nPosition the position of the token to read in the array bArray to check confirm
	 * 				that the bytes following the is what they should be.
	 * @return the number of bytes read from the array bArray.
	 * @throws Exception if the tags 0xe4 and 0x19 are not found starting at bArray[nPosition].
	 */
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		if (bArray[nPosition] != (byte)0xe4)
		{
			throw new Exception(Localization.getString("DetokenProgramBlock.readInitialInfo.Command"));
		}
		if (bArray[--nPosition] != (byte)0x19)
		{
			throw new Exception(Localization.getString("DetokenProgramBlock.readInitialInfo.Program"));
		}
		
		DetokenSeparator d = new DetokenSeparator();
		int dBytesRead = d.readInitialInfo(bArray, --nPosition);
		this.children.add(d);
		return 2+dBytesRead;
	}
	
	public void outputToken(StringBuffer sb) throws Exception
	{
		int i;
		DetokenBase d;
		
		sb.append("Prgm");
		
		for (i=0; i<this.children.size(); i++)
		{
			d = (DetokenBase)this.children.get(i);
			d.outputToken(sb);
		}
	}
	
	public ArrayList getChildren()
	{
		return this.children;
	}
	
}
