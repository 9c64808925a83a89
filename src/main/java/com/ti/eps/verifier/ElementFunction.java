package com.ti.eps.verifier;

import java.util.ArrayList;

public abstract class ElementFunction extends ElementBase
{
	private static final int INITIAL_PARAMETER_CAPACITY = 4;
	 
	/**
	* indicates whether the number of parameters is defined
	* Note: when the number of parameters is not defined, then any number of parameters is accepted.
	*/
	private boolean bParameterCountDefined = false;
	
	private int nExpectedMinParameterCount = 0;
	public int getExpectedMinParameterCount()
	{
		return nExpectedMinParameterCount;
	}
	public void setExpectedMinParameterCount(int value)
	{
		nExpectedMinParameterCount = value;
		bParameterCountDefined = true;
	}
	
	private int nExpectedMaxParameterCount = 0;
	public int getExpectedMaxParameterCount()
	{
		return nExpectedMaxParameterCount;
	}
	public void setExpectedMaxParameterCount(int value)
	{
		nExpectedMaxParameterCount = value;
		bParameterCountDefined = true;
	}
	
	private ArrayList aryParameters = new ArrayList(INITIAL_PARAMETER_CAPACITY);
	
	public void addParameter(ElementBase parameter)
	{
		if (aryParameters == null)
			aryParameters = new ArrayList();
		aryParameters.add(parameter);
	}
	
	public boolean verifyParameterCount()
	{
		if (bParameterCountDefined == false)
		{
			return true;
		}
		
		// Make sure the parameter count is within bounds.
		if (aryParameters.size() >= nExpectedMinParameterCount && aryParameters.size() <= nExpectedMaxParameterCount)
		{
			return true;
		}
		
		// The verification failed.
		return false;
	}

	// getter for the parameter list aryParameters
	public ArrayList getParameters()
	{
		return aryParameters;
	}
	
	/**
	 * @return the aryParameters
	 */
	public ArrayList getAryParameters() {
		return aryParameters;
	}

	/**
	 * @param aryParameters the aryParameters to set
	 */
	public void setAryParameters(ArrayList aryParameters) {
		this.aryParameters = aryParameters;
	}
}
