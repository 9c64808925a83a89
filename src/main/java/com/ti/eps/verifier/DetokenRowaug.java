package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

public class DetokenRowaug extends DetokenBase {

	
	private static String strAugment ;


	private DetokenBase child1;
	private DetokenBase child2;
	
	public static String getAugmentString()
	{
		return strAugment;
	}
	public static void setAugmentString(String value)
	{
		strAugment = value;
	}


	public DetokenRowaug()
	{
		this.child1 = null;
		this.child2 = null;
	}
	
	public void addChild(DetokenBase child) throws Exception
	{
		if (this.child1 == null)
		{
			this.child1 = child;
		}
		else if (this.child2 == null)
		{
			this.child2 = child;
		}
		else
		{
			throw new Exception(Localization.getString("DetokenRowaug.addChild"));
		}
	}
	
	public boolean isDone(byte nextTag)
	{
		if (this.child2 == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	public int getPrecedenceLevel()
	{
		return 2;
	}
	/**
	 * 
	 * Reads in the informtaion for the token. In this case we read two bytes
	 * 
	 * @param bArray the array of tokens
	 * @param nPosition the index of the array to read data from
	 * @return the number of tokens read. In this case we read in two bytes.
	 * @throws Exception
	 */
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{

		if (bArray[nPosition] != (byte)0xe3)// '&z'
		{
			throw new Exception(Localization.getString("DetokenRowaug.readInitialInfo"));
		}
		nPosition--;
		if (bArray[nPosition] != (byte)0x35)// '35' <Row_linkOp>
		{
			throw new Exception(Localization.getString("DetokenRowaug.readInitialInfo"));
		}
		return 2;
	}
	
	
	public void outputToken(StringBuffer sb) throws Exception
	{			
		sb.append (getAugmentString());
		sb.append("(");
		this.child1.outputToken(sb);
		sb.append(";");
		this.child2.outputToken(sb);
		sb.append(")");
	}
	
	public static String getStrAugment() {
		return strAugment;
	}
	public DetokenBase getChild1() {
		return this.child1;
	}
	public DetokenBase getChild2() {
		return this.child2;
	}

}
