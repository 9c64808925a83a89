/*
 * Recognizes the end-of-while-loop token by checking the byte at the given position and the byte
 * before it, and appends the while loop's closing text on output.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Detokenizing object for the end of a while loop.
 */

public class DetokenEndWhile extends DetokenBase
{
	// constants
	private static final int DETOKENENDWHILELENGTH = 4;

	// override
	public void outputToken(StringBuffer sb)
	{
		sb.append(DetokenWhileLoop.getEndWhileString());
	}

	// override
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{

		// Either mismatch throws the same localized message, so a caller cannot tell which byte
		// failed.
		if (bArray[nPosition] != -28)
		{
			throw new Exception(Localization.getString("DetokenEndWhile.readInitialInfo"));
		}
		nPosition--;
		if (bArray[nPosition] != 21)
		{
			throw new Exception(Localization.getString("DetokenEndWhile.readInitialInfo"));
		}

		return DETOKENENDWHILELENGTH;
	}
}
