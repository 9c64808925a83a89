/*
 * Rebuilds a call to a built-in function, command or conversion described by a FunctionEntry. The
 * constructor looks at the entry's overloads to decide how the call ends. If every overload has
 * the same parameter count, the call ends after that many children. Otherwise it ends at the 0xe5
 * tag. isDone can switch a fixed-count call to tag-ended, and isEatingLastTag follows that switch.
 * readInitialInfo checks the entry's one- or two-byte tag, and outputToken formats the children
 * according to the entry's token kind.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

import java.util.ArrayList;

public class DetokenFunctionGeneric extends DetokenBase {
	public final static int ARRAYSIZE = 3;
	public final static int ONE_BYTE_TAG_LIMIT = 0xff;
	public final static int BYTE_SHIFT = 8;
	
	public final static int BYTE_MASK = 0xff;

	private FunctionEntry entry;
	/**
	 * When true, isDone ends the call once nParametersExpected children are in, without waiting
	 * for a closing tag.
	 */
	private boolean bExpectingFixedParameterCount;
	private int nParametersExpected;

	private ArrayList children = null;

	
	public DetokenFunctionGeneric(FunctionEntry entry) {
		this.entry = entry;
		children = new ArrayList(ARRAYSIZE);
		
		/* If the overloads disagree on the parameter count, the count is not fixed
		 * and the call ends at the closing tag instead.
		 */
		nParametersExpected = ((ParameterList) entry.getOverloads().get(0)).size();
		bExpectingFixedParameterCount = true;
		if (((ParameterList) entry.getOverloads().get(0)).getNoParameterLimit())
			bExpectingFixedParameterCount = false;
			
		// Each later overload is compared with the first. For example, overloads of 2 and 3
		// parameters give 0 expected and no fixed count, while two overloads of 2 give a fixed
		// count of 2. An overload with a nonzero tag override is skipped.
		for (int i = 1; i < entry.getOverloads().size(); i++) {
			if ((((ParameterList) entry.getOverloads().get(i)).size() != nParametersExpected)
				|| (((ParameterList) entry.getOverloads().get(i)).getNoParameterLimit())) {
				if (((ParameterList) entry.getOverloads().get(i)).getTagOverride() == 0) { // tag override doesn't affect parameter count
					nParametersExpected = 0;					
					bExpectingFixedParameterCount = false;
				}
				
				
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#isDone(byte)
	 */

	public boolean isDone(byte nextTag) {
			// A 0xe5 tag that arrives before a fixed count is reached ends the call anyway.
			// Clearing the flag makes isEatingLastTag return true afterward, so that tag is
			// consumed.
			if (nextTag == ((byte) 0xe5) && !(bExpectingFixedParameterCount && children.size() == nParametersExpected)) {
				
				if (bExpectingFixedParameterCount) 
					bExpectingFixedParameterCount = false;
				
				return true;
			}
		
		// With a fixed count of 2, isDone returns true as soon as the second child is added,
		// whatever the next tag is.
		if (bExpectingFixedParameterCount) {
			if (children.size() != nParametersExpected)
				return false;
			else
				return true;
		}

		
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#isEatingLastTag()
	 */

	public boolean isEatingLastTag() {
		// The answer depends on whether isDone has already cleared the flag. A call that ended by
		// reaching its count leaves the following tag unconsumed.
		if (!bExpectingFixedParameterCount)
			return true;
			
		return false;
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
		int bytesRead = 0;
		
		// Tags above 0xff take two bytes, high byte first. For a tag of 0x0102, 0x01 must be at
		// nPosition and 0x02 just before it, and the method returns 2.
		if (entry.getTag() > ONE_BYTE_TAG_LIMIT) {
			if (((byte) ((entry.getTag() >> BYTE_SHIFT) & BYTE_MASK)) != bArray[nPosition]) {
				throw new Exception(Localization.getString("DetokenFunctionGeneric.readInitialInfo"));
			} else {
				nPosition--;
				bytesRead++;
			}
		}
		
		if (((byte) (entry.getTag() & BYTE_MASK)) != bArray[nPosition]) {
			throw new Exception(Localization.getString("DetokenFunctionGeneric.readInitialInfo"));
		} else {
			nPosition--;
			bytesRead++;
		}
		
		return bytesRead;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see DetokenBase#outputToken(StringBuffer)
	 */
	public void outputToken(StringBuffer sb) throws Exception {
		// For "function", name(a,b) is written. For "command", the name is followed by a space
		// only when there are arguments, as in "name a,b". For "conversion", the name comes after
		// the arguments. Any other token kind writes only the comma-joined children.
		if ((entry.getToken()).equalsIgnoreCase("function") || (entry.getToken()).equalsIgnoreCase("command")) 
			sb.append(entry.getName());
		
		if ((entry.getToken()).equalsIgnoreCase("function")) 
			sb.append('(');
		else {
			if ((entry.getToken()).equalsIgnoreCase("command") && children.size() > 0) 
				sb.append(" ");
		}
		
		if (children.size() > 0) { 
			((DetokenBase) children.get(0)).outputToken(sb);
			for (int i = 1; i < children.size(); i++) {
				sb.append(',');
				((DetokenBase) children.get(i)).outputToken(sb);
			}
		}
		
		if ((entry.getToken()).equalsIgnoreCase("function")) 
			sb.append(')');
		
		if ((entry.getToken()).equalsIgnoreCase("conversion")) 
			sb.append(entry.getName());
		
	}

	/**
	 * @return Returns the bExpectingFixedParameterCount.
	 */
	public boolean isBExpectingFixedParameterCount() {
		return bExpectingFixedParameterCount;
	}
	/**
	 * @return Returns the children.
	 */
	public ArrayList getChildren() {
		return children;
	}
	
	public FunctionEntry getEntry() {
		return entry;
	}
	/**
	 * @return Returns the nParametersExpected.
	 */
	public int getNParametersExpected() {
		return nParametersExpected;
	}
}
