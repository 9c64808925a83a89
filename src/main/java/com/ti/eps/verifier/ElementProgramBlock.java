package com.ti.eps.verifier;

/**
 * This block contains an EPS program within it.
 */
public class ElementProgramBlock extends ElementBase
{
	// marker and indentation bytes around the program body
	private static final int MARKER_LENGTH = 5;
	
	private int nLength;
	private ElementParameterList plist;
	private ElementBlock block;
	private ElementSeparator separator;
	private byte nIndentBeforeEndPrgm;
	
	protected ElementProgramBlock()
	{
	}
	
	public ElementProgramBlock(ElementParameterList plist, ElementSeparator separator, ElementBlock body,
			int nIndentBeforeEndPrgm)
	{
		this.separator = separator;
		this.block = body;
		this.plist = plist;
		this.nIndentBeforeEndPrgm = (byte) nIndentBeforeEndPrgm;
		nLength = this.separator.getLength() + this.block.getLength() + this.plist.getLength() + MARKER_LENGTH;
	}
	
	public int getLength()
	{
		return nLength;
	}
	
	public void writeElement(byte[] buffer, int nStartPosition)
	{
		// write the program parameters
		this.plist.writeElement(buffer, nStartPosition);
		nStartPosition -= this.plist.getLength();

		// write the beginning EPS program marker
		buffer[nStartPosition] = (byte) 0xE4;
		nStartPosition--;
		buffer[nStartPosition] = 25;
		nStartPosition--;
		
		// write the separator
		this.separator.writeElement(buffer, nStartPosition);
		nStartPosition -= this.separator.getLength();
		
		// write the main body of the program.
		this.block.writeElement(buffer, nStartPosition);
		nStartPosition -= this.block.getLength();
					
		// write the indentation amount for the EPS program block.
		buffer[nStartPosition] = this.nIndentBeforeEndPrgm;
		nStartPosition--;
		
		// write the ending EPS program marker
		buffer[nStartPosition] = (byte) 0xE4;
		nStartPosition--;
		buffer[nStartPosition] = 18;
		nStartPosition--;
	}
}
