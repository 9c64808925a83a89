/*
 * Builds one bracketed matrix row: once readInitialInfo accepts the one-byte tag, children are
 * added in arrival order until tag 0xe5 is seen, and outputToken joins them with commas inside
 * square brackets.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

import java.util.ArrayList;

public class DetokenMatrixRow extends DetokenBase {
	
	private ArrayList children = new ArrayList();
	
	 /*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#isDone(byte)
	 */

	public boolean isDone(byte nextTag) {
			// Any other tag keeps the row open, so the number of children is not limited.
			if (nextTag == ((byte) 0xe5))
				return true;
		
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#isEatingLastTag()
	 */

	public boolean isEatingLastTag() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#addChild(DetokenBase)
	 */

	public void addChild(DetokenBase child) {
		children.add(child);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#readInitialInfo(byte[], int)
	 */

	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception {
		if (bArray[nPosition] != (byte) 0xd9)
			throw new Exception(Localization.getString("DetokenMatrixRow.readInitialInfo"));
		
		nPosition--;

		return 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#outputToken(StringBuffer)
	 */
	public void outputToken(StringBuffer sb) throws Exception {
		sb.append("[");

		// Example: children a, b and c print as [a,b,c], and no children print as []; writing the
		// first child before the loop puts commas only between elements.
		if (children.size() >= 1) {
			((DetokenBase) children.get(0)).outputToken(sb);
			for (int i = 1; i < children.size(); i++) {
				sb.append(",");
				((DetokenBase) children.get(i)).outputToken(sb);
			}
		}
		sb.append("]");
	}
	/**
	 * @return Returns the children.
	 */
	public ArrayList getChildren() {
		// Returns the internal list itself, so a caller's changes alter what outputToken prints.
		return children;
	}
}
