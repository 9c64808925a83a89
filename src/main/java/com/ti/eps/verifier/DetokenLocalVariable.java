/*
 * Wraps one child node behind a one-byte tag: readInitialInfo checks that tag and returns 1, the
 * node is complete once its single child arrives, and the output is that child's text alone.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

public class DetokenLocalVariable extends DetokenBase {
	private DetokenBase child = null;
	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#addChild(DetokenBase)
	 */

	public void addChild(DetokenBase newChild) throws Exception {
		// A second child throws, so exactly one is kept.
		if (child != null)
			throw new Exception(Localization.getString("DetokenLocalVariable.addChild"));
		else
			child = newChild;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#isDone(byte)
	 */

	public boolean isDone(byte nextTag) {
		if (child != null)
			return true;
			
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#readInitialInfo(byte[], int)
	 */

	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception {
		if (bArray[nPosition] != (byte) 0xf0)
			throw new Exception(Localization.getString("DetokenLocalVariable.readInitialInfo"));
		
		return 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#outputToken(StringBuffer)
	 */
	public void outputToken(StringBuffer sb) throws Exception {
		// Writes nothing of its own, so addChild must have run first or this call fails on the
		// null child.
		child.outputToken(sb);
	}
	/**
	 * @return Returns the child.
	 */
	public DetokenBase getChild() {
		return child;
	}
}
