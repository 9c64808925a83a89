/*
 * Rebuilds an if-then clause from tokenized bytes: readInitialInfo checks a two-byte tag, addChild
 * takes a single condition node, and outputToken writes the keywords from DetokenIf around that
 * condition.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

public class DetokenIfThen extends DetokenBase {
	
	private DetokenBase condition = null;
	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#addChild(DetokenBase)
	 */

	public void addChild(DetokenBase child) throws Exception {
		// A second child is rejected with an exception, so this node holds at most one condition.
		if (condition != null)	
			throw new Exception(Localization.getString("DetokenIfThen.addChild"));
		else
			condition = child;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#isDone(byte)
	 */

	public boolean isDone(byte nextTag) {
		// Completion depends only on whether the condition has arrived; nextTag is ignored.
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
			throw new Exception(Localization.getString("DetokenIfThen.readInitialInfo"));
		
		// The second tag byte sits one index below nPosition, and 2 is returned to cover both
		// checked bytes.
		nPosition--;
		
		if (bArray[nPosition] != (byte) 0x3b)
			throw new Exception(Localization.getString("DetokenIfThen.readInitialInfo"));
		
		return 2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#outputToken(StringBuffer)
	 */
	public void outputToken(StringBuffer sb) throws Exception {
		// Requires addChild to have run first; the result has the form if-string, space,
		// condition, space, then-string.
		sb.append(DetokenIf.getIfString());
		sb.append(' ');
		condition.outputToken(sb);
		sb.append(' ');
		sb.append(DetokenIf.getThenString());
	}
	/**
	 * @return Returns the condition.
	 */
	public DetokenBase getCondition() {
		return condition;
	}
}
