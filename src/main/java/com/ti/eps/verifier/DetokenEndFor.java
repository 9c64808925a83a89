/*
 * Recognizes the end-of-for-loop token by checking the byte at the given position and the byte
 * before it, and appends the for loop's closing text on output.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Detokenizing object for the end of a for loop.
 */

public class DetokenEndFor extends DetokenBase
{
	// constants
	private static final int DETOKENENDFORLENGTH = 4;

	public void outputToken(StringBuffer sb)
	{
		sb.append(DetokenForLoop.getEndForString());
	}

	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		if (bArray[nPosition] != -28)
		{
			throw new Exception(Localization.getString("DetokenEndFor.readInitialInfo"));
		}
		// Steps backward, so the second check applies to the byte preceding nPosition.
		nPosition--;

		if (bArray[nPosition] != 14)
		{
			throw new Exception(Localization.getString("DetokenEndFor.readInitialInfo"));
		}
		return DETOKENENDFORLENGTH;
	}
}
