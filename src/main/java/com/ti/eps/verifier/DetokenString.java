package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Class that represents a string token in the pre-compiler stage (pre-ASCII format). Strings are easy
 * to detoken because they have a begin and end tag.
 */
public class DetokenString extends DetokenBase
{
	private String strValue;

	/**
	 * Reads in the informtaion for the token. In this case we read until we find a double begin tag
	 * @param bArray The array of tokens to be read. Also see nPosition
	 * @param nPosition The index within the array to read data from
	 * @return the number of bytes read
	 */
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		if (bArray[nPosition] != (byte)0x2d)
		{
			throw new Exception(Localization.getString("DetokenString.readInitialInfo"));
		}

		if (bArray[--nPosition] != (byte)0x00)
		{
			throw new Exception(Localization.getString("DetokenString.readInitialInfo"));
		}
		--nPosition;
		int length = 0;
		
		while (bArray[nPosition] != 0)
		{
		    --nPosition;
		    length++;
		}
		StringBuffer buf = new StringBuffer();
		byte[] stringArray;
		
		// The loop stops on the zero, so this steps back onto the first character.
		++nPosition;
		stringArray = new byte[length];
		System.arraycopy(bArray, nPosition, stringArray, 0, length);
		// converts to ASCII
		this.strValue = TokensAndFonts.convertInternalToPC(stringArray, 0, length, 
                                                                 InternalCharacterSet.TI92PLUS_INTERNAL,
                                                                 PCFont.getTI92PLUSPCFONT());
		/* takes into account the two beginning tokens and the extra
		 * token at end of a string (00)
		 */
		return 2+this.strValue.length()+1; 
	}
	
	/**
	 * Returns a string value and puts the data of the string in quotes
	 * @param sb the data to be printed out
	 */
	public void outputToken(StringBuffer sb)
	{
		sb.append("\"");
		sb.append(this.strValue);
		sb.append("\"");
	}

	public String getStrValue() {
		return strValue;
	}

}
