package com.ti.eps.verifier;

/**
 * The if operator is handled separately because it may carry a 'then' block.
 */
public class ElementIfStatement extends ElementBase
{
	private int nLength;
	private int nIndentAmount;
	private ElementBase condition;
	private ElementSeparator separator;
	private ElementThenBlock thenBlock;

	public ElementIfStatement(int nIndentAmount, ElementBase condition)
	{
		this.nIndentAmount = nIndentAmount;
		this.condition = condition;
		separator = null;
		thenBlock = null;
		nLength = 3 + this.condition.getLength();
	}

	public ElementIfStatement(int nIndentAmount, ElementBase condition, ElementSeparator separator,
			ElementThenBlock thenBlock)
	{
		this.nIndentAmount = nIndentAmount;
		this.condition = condition;
		this.separator = separator;
		this.thenBlock = thenBlock;
		nLength = 3 + this.condition.getLength() + this.separator.getLength() + this.thenBlock.getLength();
	}

	public int getLength()
	{
		return nLength;
	}

	public void writeElement(byte[] buffer, int nStartPosition)
	{
		// write the indentation amount
		buffer[nStartPosition] = (byte) nIndentAmount;
		nStartPosition--;
				
		// determine whether this is an 'if _' or an 'if EPS Block' statement
		if (thenBlock == null)
		{
			// the 'if _' operation
			buffer[nStartPosition] = (byte) 0xE4;
			nStartPosition--;
			buffer[nStartPosition] = 58;
			nStartPosition--;
			
			// write the operation parameters
			condition.writeElement(buffer, nStartPosition);
			nStartPosition -= condition.getLength();
		}
		else
		{
			// the 'if EPS Block'
			buffer[nStartPosition] = (byte) 0xE4;
			nStartPosition--;
			buffer[nStartPosition] = 59;
			nStartPosition--;

			// write the condition of the statement
			condition.writeElement(buffer, nStartPosition);
			nStartPosition -= condition.getLength();
			
			// write the separator before the 'then' block
			separator.writeElement(buffer, nStartPosition);
			nStartPosition -= separator.getLength();
			
			// write the 'then' block
			thenBlock.writeElement(buffer, nStartPosition);
		}
	}
}
