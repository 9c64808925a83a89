package com.ti.eps.verifier;

/**
 * Represents a function stored in the intermediate language.
 */
public class ElementFunctionDefined extends ElementFunction
{
	private int nLength = 0;
	private int tag;
	private FunctionEntry entry;
	
	public FunctionEntry getEntry() {
		return entry;
	}
	private final static int ONE_BYTE_TAG_LIMIT = 0xFF;
	private final static int NO_LIMIT_MAX_PARAMETERS = 999;
	
	public ElementFunctionDefined(FunctionEntry entry)
	{
		this.entry = entry;
		this.tag = 0;
		nLength = 0;
		
	}
	
	// returns true if the number of parameters in the call to this function
	// is within the allowed range, returns false otherwise.
	public boolean verifyParameterCount()
	{
		if (nLength == 0)
		{
			finalizeFunction();
		}
		return super.verifyParameterCount();
	}

	public void addParameter(ElementBase parameter)
	{
		// once someone calls getLength() the function is finalized
		// and you can't change it. If you try, an error is printed
		// to indicate that an illegal change was made.
		if (nLength != 0)
		{
			try {
				throw new Exception("Cannot add parameters - function already finalized");
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		else
		{
			super.addParameter(parameter);
		}
	}
	
	public int getLength()
	{
		// we assume that getLength() is only used at the end of processing.
		// if this isn't the case then the code should be modified.
		if (nLength == 0)
		{
			finalizeFunction();
		}
		return nLength;
	}
	
	// This method matches the defined function overloads against the
	// parameter list of this function call. An overload with a tag override
	// and a matching parameter count replaces the default tag; otherwise the
	// allowed parameter range is taken from all overloads without a tag override.
	protected void finalizeFunction()
	{
		// set the default tag
		tag = entry.getTag();
		for (int i = 0; i < entry.getOverloads().size(); i++)
		{
			ParameterList parameters = (ParameterList)entry.getOverloads().get(i);

			// If it's got a tag override and the number of parameters match
			// then update the tag.
			if (parameters.getTagOverride() > 0 && this.getAryParameters().size() == parameters.size())
			{
				tag = parameters.getTagOverride();
				this.setExpectedMaxParameterCount(parameters.size());
				this.setExpectedMinParameterCount(parameters.size());
			}
		}

		// add the tag size
		if (tag > ONE_BYTE_TAG_LIMIT)
		{
			nLength += 2;
		}
		else
		{
			nLength++;
		}
		
		if (entry.getTag() == tag)
		{
			// set the max amount of parameters
			int max = 0;
			int min = NO_LIMIT_MAX_PARAMETERS;
			for (int i = 0; i < entry.getOverloads().size(); i++)
			{
				ParameterList parameters = (ParameterList)entry.getOverloads().get(i);
				// this code is in case the tag is being overriden.
				if (parameters.getTagOverride() == 0)
				{
					if (parameters.size() > max)
					{
						max = parameters.size();
					}
					if (parameters.size() < min)
					{
						min = parameters.size();
					}
					if( parameters.getNoParameterLimit() )
					{
						max = NO_LIMIT_MAX_PARAMETERS;
						min = 0;
					}
				}
			}
			this.setExpectedMaxParameterCount(max);
			this.setExpectedMinParameterCount(min);
		}
		
		// add the length of each parameter in the function call
		for (int i = 0; i < this.getAryParameters().size(); i++)
		{
			ElementBase element = (ElementBase) this.getAryParameters().get(i);
			if ( element == null )
				nLength += 0;
			else	
				nLength += element.getLength();
		}
		if( this.getExpectedMaxParameterCount() != this.getExpectedMinParameterCount() )
		{
			nLength++;
		}
	}
	
	public void writeElement(byte[] buffer, int nStartPosition)
	{	
		// write the operator, account for multi-byte tag
		if (tag > ONE_BYTE_TAG_LIMIT)
		{
			buffer[nStartPosition] = (byte) (tag >> 8);
			nStartPosition--;
		}
		buffer[nStartPosition] = (byte) (tag & 0xFF);
		nStartPosition--;
		
		// write the parameters
		for (int i = 0; i < this.getAryParameters().size(); i++)
		{
			((ElementBase) this.getAryParameters().get(i)).writeElement(buffer, nStartPosition);
			nStartPosition -= ((ElementBase) this.getAryParameters().get(i)).getLength();
		}
		if( this.getExpectedMaxParameterCount() != this.getExpectedMinParameterCount() )
		{
			buffer[nStartPosition] = (byte) 0xE5;
			nStartPosition--;
		}
	}
}
