package com.ti.eps.verifier;

import java.util.ArrayList;

/**
 * Class that represents the parameter list on an expression that has multiple
 * parameters. (used for user functions). It is just a list of children.
 */
public class DetokenParameterList extends DetokenBase
{
	public static final int ARRAYSIZE = 3;
	
	private ArrayList children;
	
	public DetokenParameterList()
	{
		this.children = new ArrayList(ARRAYSIZE);
	}
	
	/**
	 * The list ends when the next tag is 0xe5.
	 */
	public boolean isDone(byte nextTag)
	{
		if (nextTag == (byte)0xe5)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isEatingLastTag()
	{
		return true;
	}
	
	public void addChild(DetokenBase child)
	{
		this.children.add(child);
	}
	
	public int readInitialInfo(byte[] bArray, int nPosition)
	{
		// the start tag was done for us
		return 0;
	}
	
	// ************* Print functions ************ /
	
	public void outputToken(StringBuffer sb) throws Exception
	{
		// Remembers where '(' goes so a comma is added only once some text follows it. If the
		// first child writes nothing, the output starts "(x" and not "(,x".
		int start = sb.length();
		sb.append('(');
		if (this.children.size() > 0)
		{
			((DetokenBase)this.children.get(0)).outputToken(sb);
			
			for (int i=1; i<this.children.size(); i++)
			{
			    /* there is no comma if we don't have any parameters
			     */
			    
			    if(sb.length() > start + 1){
			        sb.append(',');
			        }
				((DetokenBase)this.children.get(i)).outputToken(sb);
			}
		}
		sb.append(')');
	}
	
	public ArrayList getChildren()
	{
		return this.children;
	}
}
