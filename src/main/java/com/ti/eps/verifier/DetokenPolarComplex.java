package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Detokens a polar complex. Children are stored
 * in reverse order because of the way they're detokened.
 */
public class DetokenPolarComplex extends DetokenBase
{
	private DetokenBase child1 = null;
	private DetokenBase child2 = null;

	/**
	 * Adds the tokens to the token tree
	 */
	public void addChild(DetokenBase child) throws Exception
	{
		if (this.child1 == null)
		{
			this.child1 = child;
		}
		else if (this.child2 == null)
		{
			this.child2 = child;
		}
		else
		{
			throw new Exception(Localization.getString("DetokenPolarComplex.addChild"));
		}
	}
	
	/**
	 * This is the last element, so at the end return that we do not need any more tokens
	 * to continue populating the token tree.
	 */
	public boolean isDone(byte nextTag)
	{
		if (this.child2 == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Reads in the informtaion for the token. In this case we read two bytes
	 * 
	 * @param bArray the array of tokens
	 * @param nPosition the index of the array to read data from
	 * @return the number of tokens read. In this case we read in two bytes, '& phi' and '& z'.
	 * @throws Exception
	 */
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		// throw a errmsg if not &z or &phi
		if (bArray[nPosition] != (byte)0xe3)// '&z'
		{
			throw new Exception(Localization.getString("DetokenPolarComplex.readInitialInfo"));
		}
		nPosition--;
		if (bArray[nPosition] != (byte)0x26)// '&phi'
		{
			throw new Exception(Localization.getString("DetokenPolarComplex.readInitialInfo"));
		}
		return 2;
	}
	
	/**
	 * Returns the polar complex in string format: the second child, the angle string
	 * and the first child, in parentheses.
	 */
	public void outputToken(StringBuffer sb) throws Exception
	{
		sb.append('(');
		this.child2.outputToken(sb);
		sb.append(' ');
		sb.append(DetokenPolarVector.getAngleString());
		sb.append(' ');
		this.child1.outputToken(sb);
		sb.append(')');
	}
}
