package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Detokenizing object for an Exit.
 */

public class DetokenExit extends DetokenBase
{

	public static String getExitString()
	{
		return strExit;
	}

	/**
	 * Sets the exit tag.
	 */
	public static void setExitString(String value)
	{
		strExit = value;
	}

	/** Outputs the exit token string. */
	public void outputToken(StringBuffer sb)
	{
		// print exit token
		sb.append(getExitString());
	}

	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		if (bArray[nPosition] != -28)
		{
			throw new Exception(Localization.getString("DetokenExit.readInitialInfo"));
		}
		nPosition--;
		if (bArray[nPosition] != 22)
		{
			throw new Exception(Localization.getString("DetokenExit.readInitialInfo"));
		}
		return DETOKENEXITLENGTH;
	}

	/**
	 * @return Returns the exit token string
	 */
	public static String getStrExit()
	{
		return strExit;
	}

	// constants
	private static final int DETOKENEXITLENGTH = 4;

	// private data members
	private static String strExit = null;
}
