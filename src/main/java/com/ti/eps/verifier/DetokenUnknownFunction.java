package com.ti.eps.verifier;

/**
 * Used for direct functions (there is nothing defined within the program deciding that
 * it is a function).
 * Class to detoken a function found in the table. Finds it through the table name.
 */
public class DetokenUnknownFunction extends DetokenBase
{
	private static final int ONE_BYTE_TAG_LIMIT = 0xff;	/* largest one-byte tag */
	
	private FunctionEntry entry;
	
	/**
	 * Constructor is handed the function enter that was found in the table
	 * @param entry
	 */
	public DetokenUnknownFunction(FunctionEntry entry)
	{
		this.entry = entry;
	}
	
	/**
	 * The bytes are not checked. Only the entry's tag decides whether 1 or 2 bytes are consumed.
	 */
	public int readInitialInfo(byte[] bArray, int nPosition)
	{
		if (this.entry.getTag() > ONE_BYTE_TAG_LIMIT)
		{
			return 2;
		}
		else
		{
			return 1;
		}
	}
	
	/**
	 * Must simply print out the name of the function
	 * <br>
	 * Parameter: StringBuffer sb = the data to be printed out
	 */
	public void outputToken(StringBuffer sb)
	{
		sb.append(this.entry.getName());
	}
	
	public FunctionEntry getEntry()
	{
		return this.entry;
	}
	
}
