package com.ti.eps.verifier;

import java.util.ArrayList;

/**
 * An element in a stack of ContextBlocks that tracks the current variables and current context.
 */
public class ContextBlock
{
	public static enum ContextBlockType
	{
		CONTEXT_TYPE_UNDEFINED,
		CONTEXT_TYPE_PROGRAM,
		CONTEXT_TYPE_FUNCTION
	}
	
	/**
	 * @return Returns the contextType.
	 */
	public ContextBlockType getContextType()
	{
		return contextType;
	}
	
	/**
	 * @param value The contextType to set.
	 */
	public void setContextType(ContextBlockType value)
	{
		this.contextType = value;
	}
	
	/**
	 * Returns true iff the variable is specified as a variable local to this ContextBlock.
	 */
	public boolean isVariableLocal(String strVariableName)
	{
		for(int i = 0; i < aryLocalVariableList.size(); i++)
		{
			String localVarName = (String)(aryLocalVariableList.get(i));
			if(localVarName.equalsIgnoreCase(strVariableName))
			{
				return true;
			}
		}
		
		//no matches, not local
		return false;
	}
	
	/**
	 * Returns true if the element's variable is local.	 
	 */
	public boolean isElementVariableLocal(ElementBase element)
	{
		//get the subscript if necessary
		while(element instanceof ElementSubscript)
		{
			element = ((ElementSubscript)element).getVar();
		}
		
		//if it's a local variable, say so
		if(element instanceof ElementLocalVariable)
		{
			return true;
		}
		else
		//not local
		{
			return false;
		}
	}
	
	/**
	 * Adds the passed name as a local variable.
	 * Note that this returns no indication of success.
	 */
	public void addLocalVariable(String strVariableName)
	{
		aryLocalVariableList.add(strVariableName);
	}
	
	private static final int ARRAYSIZE = 4;
	private ArrayList aryLocalVariableList = new ArrayList(ARRAYSIZE);
	
	private ContextBlockType contextType = ContextBlockType.CONTEXT_TYPE_UNDEFINED;
	/**
	 * @return Returns the aryLocalVariableList.
	 */
	public ArrayList getAryLocalVariableList()
	{
		return aryLocalVariableList;
	}
	/**
	 * @param aryLocalVariableList The aryLocalVariableList to set.
	 */
	public void setAryLocalVariableList(ArrayList aryLocalVariableList)
	{
		this.aryLocalVariableList = aryLocalVariableList;
	}
}
