package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

import java.util.ArrayList;

/**
 * Detokenizing object for a for loop.
 */

public class DetokenForLoop extends DetokenBase
{
	// constants
	public static final int DETOKENFORLOOPTWO = 2;

	/** Returns the currently set For-loop header token value. */
	public static String getForString()
	{
		return strFor;
	}

	/** Set the for token. */
	public static void setForString(String value)
	{
		strFor = value;
	}

	/**
	 * @return the end-for token
	 */
	public static String getEndForString()
	{
		return strEndFor;
	}

	/** Sets the end-for string token */
	public static void setEndForString(String value)
	{
		strEndFor = value;
	}

	/** Determines if the element is done reading in. */
	public boolean isDone(byte nextTag)
	{
		if (nextTag == -27)
		{
			// this is the terminating tag
			// we will consume it
			return true;
		}
		return false;
	}

	public boolean isEatingLastTag()
	{
		return true;
	}

	/**
	 * Adds child to list.
	 */
	public void addChild(DetokenBase child)
	{
		parameters.add(child);
	}

	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		if (bArray[nPosition] != -28)
		{
			throw new Exception(Localization.getString("DetokenForLoop.readInitialInfo"));
		}
		nPosition--;

		if (bArray[nPosition] != 116)
		{
			throw new Exception(Localization.getString("DetokenForLoop.readInitialInfo"));
		}
		return DETOKENFORLOOPTWO;
	}

	/**
	 * Outputs the for token followed by the comma-separated parameters.
	 */
	public void outputToken(StringBuffer sb) throws Exception
	{
		int nIndex = 0;

		// find the string
		sb.append(getForString());
		sb.append(' ');

		// now write the contents
		if (parameters.size() > nIndex)
		{
			((DetokenBase) (parameters.get(nIndex))).outputToken(sb);
			nIndex++;
			while (nIndex < parameters.size())
			{
				sb.append(',');
				((DetokenBase) (parameters.get(nIndex))).outputToken(sb);
				nIndex++;
			}
		}

	}

	/**
	 * @return Returns the strEndFor
	 */
	public static String getStrEndFor()
	{
		return strEndFor;
	}

	/**
	 * @return Returns the strFor
	 */
	public static String getStrFor()
	{
		return strFor;
	}

	// data members
	private static String strFor = null;
	private static String strEndFor = null;
	private ArrayList parameters = new ArrayList();

	/**
	 * @return Returns the parameters.
	 */
	public ArrayList getParameters()
	{
		return parameters;
	}
}
