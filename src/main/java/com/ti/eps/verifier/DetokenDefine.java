package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Detokenizing object for a function definition.
 */
public class DetokenDefine extends DetokenBase
{
	private static final int DETOKENDEFINETWO = 2;

	private static final int DETOKENDEFINETHREE = 3;

	/** Token to outout before the function definition. */
	public static String getDefineString()
	{
		return strDefine;
	}

	/**
	 * Sets the declaration string.
	 */
	public static void setDefineString(String value)
	{
		strDefine = value;
	}

	public DetokenDefine()
	{
		// we don't presently have a function name
		functionName = null;
		parameters = null;
		body = null;
	}

	public DetokenBase getChildTypeOverride()
	{
		if (bReadingExpression)
		{
			// this is actually an expression
			return null;
		}

		if (functionName == null)
		{
			// we are getting the function name
			return null;
		}
		else if (parameters == null)
		{
			// we have a function name but we are getting a parameter list
			return new DetokenParameterList();
		}
		else
		// we are getting the function's contents
		{
			return null;
		}
	}

	/** Customized version of IsDone(). */
	public boolean isDone(byte nextTag)
	{
		if (getBody() == null)
		{
			// we haven't gotten anything
			return false;
		}
		else
		// we have at least something in the body.  as soon as we have something, we can abort
		{
			return true;
		}
	}

	public boolean isEatingLastTag()
	{
		return false;
	}

	public void addChild(DetokenBase child) throws Exception
	{
		if (functionName == null)
		{
			functionName = child;
		}
		else if (parameters == null && !bReadingExpression) // don't catch case where bReadingExpression is true, we are it (not parameters)
		{
			parameters = child;
		}
		else if (body == null)
		{
			body = child;
		}
		else
		{
			throw new Exception(Localization.getString("DetokenDefine.addChild"));
		}
	}

	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		if (bArray[nPosition] != -28)
		{
			throw new Exception(Localization.getString("DetokenDefine.readInitialInfo"));
		}
		nPosition--;

		if (bArray[nPosition] != -122)
		{
			throw new Exception(Localization.getString("DetokenDefine.readInitialInfo"));
		}
		nPosition--;

		if (bArray[nPosition] != -38)
		{
			bReadingExpression = true;
			return DETOKENDEFINETWO;
		}
		else
		{
			return DETOKENDEFINETHREE;
		}
	}

	public void outputToken(StringBuffer sb) throws Exception
	{
		sb.append(getDefineString());
		sb.append(" ");
		functionName.outputToken(sb);

		if (!bReadingExpression)
			parameters.outputToken(sb);
		sb.append("=");
		body.outputToken(sb);
	}

	/**
	 * @return Returns the strDefine.
	 */
	public static String getStrDefine()
	{
		return strDefine;
	}

	/**
	 * @return Returns the body.
	 */
	public DetokenBase getBody()
	{
		return body;
	}

	/**
	 * @return Returns the bReadingExpression.
	 */
	public boolean isBReadingExpression()
	{
		return bReadingExpression;
	}

	/**
	 * @return Returns the functionName.
	 */
	public DetokenBase getFunctionName()
	{
		return functionName;
	}

	/**
	 * @return Returns the parameters.
	 */
	public DetokenBase getParameters()
	{
		return parameters;
	}

	/////////// data members/////////////////////////////
	private DetokenBase functionName;
	private DetokenBase parameters;
	private DetokenBase body;

	private boolean bReadingExpression = false;
	private static String strDefine = null;
}
