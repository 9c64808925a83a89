package com.ti.eps.verifier;

/**
 * Represents fdef and gdef blocks.
 *
 */
public class ElementFunctionBlock extends ElementBase
{
	private static final int TRAILER_LENGTH = 3;
	
	private ElementParameterList parameters;
	private ElementSeparator separator;
	private ElementBase body;
	private int endFuncIndent;
	
	private int nLength;
	
	// constructor for gdef
	public ElementFunctionBlock(ElementParameterList plist, ElementBase operation)
	{
		body = operation;
		endFuncIndent = 0;
		parameters = plist;
		separator = null;
		nLength = parameters.getLength() + body.getLength();
	}
	
	// constructor for fdef
	public ElementFunctionBlock(ElementParameterList plist, ElementSeparator separator, ElementBase body, int endFuncIndent)
	{
		this.body = body;
		this.endFuncIndent = endFuncIndent;
		parameters = plist;
		this.separator = separator;
		nLength = parameters.getLength() + 2 + this.separator.getLength() + this.body.getLength() + TRAILER_LENGTH;
	}
	
	public int getLength()
	{
		return nLength;
	}
	
	public void writeElement(byte[] buffer, int nStartPosition)
	{
		parameters.writeElement(buffer, nStartPosition);
		nStartPosition -= parameters.getLength();
		
		// This is either a gdef or a normal fdef.
		if (separator == null)
		{
			body.writeElement(buffer, nStartPosition);
			nStartPosition -= body.getLength();
		}
		else
		{
			// write the beginning function marker
			buffer[nStartPosition] = (byte) 0xE4;
			nStartPosition--;
			buffer[nStartPosition] = 23;
			nStartPosition--;
			
			// write the separator
			separator.writeElement(buffer, nStartPosition);
			nStartPosition -= separator.getLength();
			
			// write the main body of the function.
			body.writeElement(buffer, nStartPosition);
			nStartPosition -= body.getLength();
						
			// write the indentation amount before the ending marker.
			buffer[nStartPosition] = (byte) endFuncIndent;
			nStartPosition--;
			
			// write the ending function marker
			buffer[nStartPosition] = (byte) 0xE4;
			nStartPosition--;
			buffer[nStartPosition] = 15;
			nStartPosition--;
		}
	}
}
