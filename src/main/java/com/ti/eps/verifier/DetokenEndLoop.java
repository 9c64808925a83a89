package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Detokenizing object for the end loop token.
 */

public class DetokenEndLoop extends DetokenBase
{
	// constants
	private static final int DETOKENENDLOOPLENGTH = 4;

	/**
	 * Returns the end loop token string.
	 * 
	 * @return the end loop string token
	 */
	public static String getEndLoopString()
	{
		return strEndLoop;
	}

	/** Sets the endloop token string. */
	public static void setEndLoopString(String value)
	{
		strEndLoop = value;
	}

	// override
	public void outputToken(StringBuffer sb)
	{
		sb.append(getEndLoopString());
	}

	// override
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		if (bArray[nPosition] != -28)
		{
			throw new Exception(Localization.getString("DetokenEndLoop.readInitialInfo"));
		}
		nPosition--;

		if (bArray[nPosition] != 17)
		{
			throw new Exception(Localization.getString("DetokenEndLoop.readInitialInfo"));
		}
		return DETOKENENDLOOPLENGTH;
	}

	/**
	 * @return Returns the endloop token string
	 */
	public static String getStrEndLoop()
	{
		return strEndLoop;
	}

	// data members
	private static String strEndLoop = null;
}
