package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Class that represents an external variable of any name (not just one character).
 * This is one of the direct detokenizers. These variables can have any names, and
 * the length of each name is indicated in the beginning of a token.
 */
public class DetokenVariableName extends DetokenBase
{
	private String varName;
	
	/**
	 * To read the tokens, the beginning of the token contains a number of "zeroes" before the tag
	 * 00 is used to separate parts. The first 00 indicates the beginning of the string, and the two
	 * zeroes following that separate the string length from the tag
	 */
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		// nPosition must hold a zero. The name is the bytes below it, back to the previous zero or
		// the start of the array.
		if (bArray[nPosition] != 0x00)
		{
			throw new Exception(Localization.getString("DetokenVariableName.readInitialInfo"));
		}
		// get the length of the string
		int length = 0;

		// The index check stops the scan at the start of the array.
		while ((nPosition-length-1 >= 0) && bArray[nPosition-length-1] != 0)
		{
			length++;
		}
		
		byte[] nameArray = new byte[length];
		System.arraycopy(bArray, nPosition-length, nameArray, 0, length);
		// converts to ASCII
		this.varName = TokensAndFonts.convertInternalToPC(nameArray, 0, length, 
                InternalCharacterSet.TI92PLUS_INTERNAL,
                PCFont.getTI92PLUSPCFONT());
		// Counts both zeros and the name, e.g. a 3-byte name gives 5.
		return 1+length+1;
	}
	/**
	 * Returns variable name in string format
	 * <br>
	 * Parameter: StringBuffer sb = the string form of the variable name
	 */
	public void outputToken(StringBuffer sb)
	{
		sb.append(this.varName);
	}
	public String getVarName() {
		return varName;
	}

}
