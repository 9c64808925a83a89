package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

public class DetokenIf extends DetokenBase {
	private static String strIf;
	private static String strThen;
	private static String strElseIf;
	/**
	 * @return Returns the strIf.
	 */
	public static String getIfString() {
		return strIf;
	}
	/**
	 * @param strIf The strIf to set.
	 */
	public static void setIfString(String strIf) {
		DetokenIf.strIf = strIf;
	}
	/**
	 * @return Returns the strThen.
	 */
	public static String getThenString() {
		return strThen;
	}
	/**
	 * @param strThen The strThen to set.
	 */
	public static void setThenString(String strThen) {
		DetokenIf.strThen = strThen;
	}

	/**
	 * @return Returns the strElseIf.
	 */
	public static String getElseIfString() {
		return strElseIf;
	}
	/**
	 * @param strElseIf The strElseIf to set.
	 */
	public static void setElseIfString(String strElseIf) {
		DetokenIf.strElseIf = strElseIf;
	}
	
	private DetokenBase condition = null;
	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#addChild(DetokenBase)
	 */

	public void addChild(DetokenBase child) throws Exception {
		if (condition != null)	
			throw new Exception(Localization.getString("DetokenIf.addChild"));
		else
			condition = child;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#isDone(byte)
	 */

	public boolean isDone(byte nextTag) {
		if (condition == null)
			return false;
			
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#readInitialInfo(byte[], int)
	 */

	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception {
		
		if (bArray[nPosition] != (byte) 0xe4)
			throw new Exception(Localization.getString("DetokenIf.readInitialInfo"));
		
		nPosition--;
		
		if (bArray[nPosition] != (byte) 0x3a)
			throw new Exception(Localization.getString("DetokenIf.readInitialInfo"));
		
		return 2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#outputToken(StringBuffer)
	 */
	public void outputToken(StringBuffer sb) throws Exception {
		sb.append(DetokenIf.getIfString());
		sb.append(' ');
		condition.outputToken(sb);
	}
	/**
	 * @return Returns the strElseIf.
	 */
	public static String getStrElseIf() {
		return strElseIf;
	}
	/**
	 * @return Returns the strIf.
	 */
	public static String getStrIf() {
		return strIf;
	}
	/**
	 * @return Returns the strThen.
	 */
	public static String getStrThen() {
		return strThen;
	}
	/**
	 * @return Returns the condition.
	 */
	public DetokenBase getCondition() {
		return condition;
	}
}
