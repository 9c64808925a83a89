package com.ti.eps.verifier;

/**
 * Represents a call to a custom function identified by name.
 *
 */
public class ElementFunctionCustom extends ElementFunction
{
	private int nLength;
	
	private ElementVariable eleName;
	
	public ElementFunctionCustom(ElementVariable functionName)
	{
		eleName = functionName;
		nLength = 2 + eleName.getLength();
	}
	
	public void addParameter(ElementBase parameter)
	{
		nLength += parameter.getLength();
		super.addParameter(parameter);
	}

	public int getLength()
	{
		return nLength;
	}
	
	public void writeElement(byte[] buffer, int nStartPosition)
	{
		// write the start command byte
		buffer[nStartPosition] = (byte) 0xDA;
		nStartPosition--;
		
		// write the function name
		eleName.writeElement(buffer, nStartPosition);
		nStartPosition -= eleName.getLength();
		
		// write the function parameters
		for (int i = 0; i < this.getAryParameters().size(); i++)
		{
			ElementBase element = (ElementBase) this.getAryParameters().get(i);
			element.writeElement(buffer, nStartPosition);
			nStartPosition -= element.getLength();
		}
		
		// write the end command parameter
		buffer[nStartPosition] = (byte) 0xE5;
		
		return;
	}
	
	public ElementFunctionCustom()
	{ 
	}
}
