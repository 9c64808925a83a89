/*
 * Rebuilds a call to a user-defined function. The call opens with the single tag byte 0xda and
 * ends with 0xe5, which it consumes. The first child added is the function's name and every later
 * child is an argument. outputToken writes them as name(arg,arg).
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

import java.util.ArrayList;

public class DetokenFunctionCustom extends DetokenBase {
	
	public final static int ARRAYSIZE = 3;
	 
	private ArrayList children = new ArrayList(ARRAYSIZE); // for parameters
	private DetokenBase name = null;
	
	public boolean isEatingLastTag() {
		return true; 
	}
	
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception {
		if (bArray[nPosition] != (byte) 0xda) {
			throw new Exception(Localization.getString("DetokenFunctionCustom.readInitialInfo"));
		}
			
		return 1;
	}

	public void addChild(DetokenBase child) {
		// The first child always becomes the name, so outputToken needs at least one addChild
		// before it runs. A name with no arguments prints as "g()".
		if (name == null) 
			name = child;	
		else 
			children.add(child);
			
	}
	
	public boolean isDone(byte nextTag) {
		if (nextTag == ((byte) 0xe5))
			return true;
		
		return false;
	}
	
	public void outputToken(StringBuffer sb) throws Exception {
		name.outputToken(sb);
		sb.append('(');
		// Commas go only between arguments: name g with arguments a and b gives "g(a,b)".
		if (children.size() > 0) {
			((DetokenBase) children.get(0)).outputToken(sb);
			for (int i = 1; i < children.size(); i++) {
				sb.append(',');
				((DetokenBase) children.get(i)).outputToken(sb);
			}
		}
		sb.append(')');		
	}
	/**
	 * @return Returns the children.
	 */
	public ArrayList getChildren() {
		return children;
	}
	/**
	 * @return Returns the name.
	 */
	public DetokenBase getName() {
		return name;
	}
}
