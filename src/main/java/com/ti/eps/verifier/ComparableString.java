package com.ti.eps.verifier;

/**
 * A comparable string to be used in trees and other such structures.
 */
public class ComparableString implements Comparable
{
	////////////// private data members //////////////////////////////////
	private String strText;
	
	////////////// methods ////////////////////////////////////////////
	
	/**
	 * Returns the text of the string.
	 */
	public String getText()
	{
		return strText;
	}
	
	/**
	 * Returns a comparable string containing strText.
	 */
	
	public ComparableString(String strText)
	{
		this.strText = strText;
	}
	
	/**
	 * Determines if the given object (treated as a String) is greater, less, or equal to this object. 
	 * If the other string is longer, that is considered less (for purposes of listing).
	 * Otherwise, the standard string comparison is used.
	 */
	public int compareTo(Object aOther)
	{
		if(!(aOther instanceof ComparableString))
		{
			//not comparable, treat as equal
			return 0;
		}
		
		ComparableString other = (ComparableString)aOther;
		
		if(strText.length() == other.getText().length())
		{
			return strText.compareTo(other.getText());
		}
		//else
		return other.getText().length() - strText.length();
	}

	/**
	 * @return Returns the strText.
	 */
	public String getStrText()
	{
		return strText;
	}
	/**
	 * @param strText The strText to set.
	 */
	public void setStrText(String strText)
	{
		this.strText = strText;
	}
}
