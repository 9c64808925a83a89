package com.ti.eps.verifier;

/** The purpose of this is to output an empty string as the "last child added".
 */

public class DetokenEmpty extends DetokenBase
{	
	public int readInitialInfo(byte[] bArray, int nPosition)
	{
		return 1;
	}

	/** Outputs nothing. */
	public void outputToken(StringBuffer sb)
	{ 
	}

}
