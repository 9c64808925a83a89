package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Class to represt a single character variable (a - z). This is one of the direct detokenizers.
 * These variables can have any letter.
 */
public class DetokenSingleCharVar extends DetokenBase
{
	public static final int MIN_SINGLECHARVAR = 0x02;	/* min tag (for variables) */
	public static final int MAX_SINGLECHARVAR = 0x1b;	/* max tag (for variables) */
	public static final int Z_SINGLECHARVAR = 0x0a;		/* tag for 'z' (for variables) */ 
	
	private char varName; // yes, the name is just one char long.
	
	/**
	 * Tags 0x02 to 0x0a count back from 'z' and tags 0x0b to 0x1b count up from 'a'. So 0x02 gives
	 * 'r', 0x0a gives 'z', 0x0b gives 'a' and 0x1b gives 'q', covering all 26 letters.
	 */
	protected void create(byte tag) throws Exception
	{
		if ((tag < MIN_SINGLECHARVAR) || (tag > MAX_SINGLECHARVAR))
		{
			throw new Exception(Localization.getString("DetokenSingleCharVar.create"));
		}
		if (tag <= Z_SINGLECHARVAR)
		{
		    varName = 'z';
		    varName -= ((char)(Z_SINGLECHARVAR-tag)); 
		}
		else
		{
		    varName = 'a';
		    tag -= (Z_SINGLECHARVAR+1);
		    varName += ((char)tag);
		}  
	}
	
	/**
	 * create() takes the tag and converts it. The varName is whatever letter.
	 * @param bArray array of tokens passed from the verifier
	 * @param nPosition current token number
	 * @return returns the number of tokens read
	 * @throws Exception invalid tokens for the variable name
	 */
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		create(bArray[nPosition]);
		return 1;
	}
	
	/**
	 * Returns the variable name in string format
	 * @param sb the data to be printed out
	 */
	public void outputToken(StringBuffer sb)
	{
		sb.append(this.varName);
	}

	public char getVarName() {
		return varName;
	}

}
