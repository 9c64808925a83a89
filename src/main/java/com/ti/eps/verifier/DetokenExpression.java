package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/** Wraps a single child so that we can have a token form for expressions, while not actually have the expressions output the extra parenthesis. */

public class DetokenExpression extends DetokenBase
{	
	public boolean isDone(byte nextTag)
	{
		if(child == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public void addChild(DetokenBase newChild)
	{
		if(child != null)
		{
			try
			{
				throw new Exception(Localization.getString("DetokenExpression.addChild"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		child = newChild;
	}
	
	public int readInitialInfo(byte[] bArray, int nPosition)
	{
		// don't eat anything
		return 0;
	}

	/** Output the string equivalent of the child.  */
	public void outputToken(StringBuffer sb) throws Exception
	{
		//this will get only the expression stuff, not any parens, since we know we are not in an element
		child.outputToken(sb);
	}

	//data members
	private DetokenBase child = null;
}
