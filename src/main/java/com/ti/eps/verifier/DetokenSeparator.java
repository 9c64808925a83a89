package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Class that represents a separator (either a colon or terminating a line (eol).
 * It is termed an element because it is put into the infix tree and this way it
 * can keep track of the line number, etc.
 */
public class DetokenSeparator extends DetokenBase
{
	private ElementSeparator.SeparatorType separator;
	private DetokenComment comment;

	public DetokenSeparator()
	{
		this.separator = ElementSeparator.SeparatorType.SEPARATOR_UNDEFINED;
		this.comment = null;
	}

	/**
	 * Reads backwards from nPosition. A plain colon or EOL tag takes 1 byte. A comment tag must be
	 * followed, lower in the array, by a colon or EOL tag, and then 1 plus the comment's byte
	 * count is consumed. Any other tag throws.
	 */
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		int bytesread;

		if (bArray[nPosition] == (byte)0xe7) // ':'
		{
			this.separator = ElementSeparator.SeparatorType.SEPARATOR_COLON;
		}
		else if (bArray[nPosition] == (byte)0xe8) // EOL
		{
			this.separator = ElementSeparator.SeparatorType.SEPARATOR_EOL;
		}
		else if (bArray[nPosition] == (byte)0xe6) // Comment
		{
			this.comment = new DetokenComment();
			bytesread = this.comment.readInitialInfo(bArray, nPosition);
			nPosition -= bytesread;
			if (bArray[nPosition] == (byte)0xe7) // colon
			{
				this.separator = ElementSeparator.SeparatorType.SEPARATOR_COLON;
			}
			else if (bArray[nPosition] == (byte)0xe8) // eol
			{
				this.separator = ElementSeparator.SeparatorType.SEPARATOR_EOL;
			}
			else
			{
				// error
				throw new Exception(Localization.getString("DetokenSeparator.readInitialInfo"));
			}
			return 1+bytesread;
		}
		else
		{
			// error
			throw new Exception(Localization.getString("DetokenSeparator.readInitialInfo"));
		}
		return 1;
	}

	public void outputToken(StringBuffer sb)
	{
		// Comment text is written before the separator character.
		if (this.comment != null)
		{
			this.comment.outputToken(sb);
		}
		if (this.separator == ElementSeparator.SeparatorType.SEPARATOR_COLON)
		{
			sb.append(':');
		}
		else if (this.separator == ElementSeparator.SeparatorType.SEPARATOR_EOL)
		{
			sb.append("\n");
		}
	}
	public boolean isBExpectingChild() {
		return bExpectingChild;
	}
	public DetokenComment getComment() {
		return comment;
	}
	public ElementSeparator.SeparatorType getSeparator() {
		return separator;
	}
	private boolean bExpectingChild;

}
