package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Class to detoken a while loop. This class takes our while condition but would require a
 * while element to be used due to the fact that the while end tag is not a normal one and
 * should be used by an element (at least the element should know the linenumber).
 */
public class DetokenWhileLoop extends DetokenBase
{
	private static String strWhile;
	private static String strEndWhile;
	
	public static String getWhileString()
	{
		return strWhile;
	}
	
	public static void setWhileString(String value)
	{
		strWhile = value;
	}
	
	public static String getEndWhileString()
	{
		return strEndWhile;
	}
	
	public static void setEndWhileString(String value)
	{
		strEndWhile = value;
	}
	
	private DetokenBase condition;
	
	public DetokenWhileLoop()
	{
		this.condition = null;
	}
	
	public boolean isDone(byte nextTag)
	{
		if (this.condition != null)
		{
			return true;
		}
		
		return false;
	}
	
	public void addChild(DetokenBase child) throws Exception
	{
		if (this.condition != null)
		{
			throw new Exception(Localization.getString("DetokenWhileLoop.addChild"));
		}
		
		this.condition = child;
	}
	
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		if (bArray[nPosition] != (byte)0xe4)
		{
			throw new Exception(Localization.getString("DetokenWhileLoop.readInitialInfo"));
		}      

		if (bArray[--nPosition] != (byte)0x3d)
		{
			throw new Exception(Localization.getString("DetokenWhileLoop.readInitialInfo"));
		}
		
		return 2;
	}
	
	public void outputToken(StringBuffer sb) throws Exception
	{
		sb.append(DetokenWhileLoop.getWhileString());
		sb.append(' ');
		this.condition.outputToken(sb);
	}
	public static String getStrEndWhile() {
		return strEndWhile;
	}
	public static String getStrWhile() {
		return strWhile;
	}
	public DetokenBase getCondition() {
		return condition;
	}

}
