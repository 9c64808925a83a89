package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

import java.util.ArrayList;

/**
 * Detokens a polar vector (2 elements), a cylindrical vector (3 elements) and a spherical vector (3 elements).
 * Children are stored in reverse order when placed on the stack.
 */
public class DetokenPolarVector extends DetokenBase
{
    
    /*
     *  VECTOR_TYPE_UNDEFINED,
     *  VECTOR_TYPE_POLAR, // Polar vector: two components (r,theta). For simplicity, 
     * we'll consider this a cylindrical vector of two elements.
     *  VECTOR_TYPE_CYLINDRICAL, // Cylindrical vector: three components (r,theta, h) 
     *  VECTOR_TYPE_SPHERICAL // Spherical vector: three components (r,theta,phi) 
     */
    protected enum VectorType
    {
    	VECTOR_TYPE_UNDEFINED, VECTOR_TYPE_POLAR, VECTOR_TYPE_CYLINDRICAL, VECTOR_TYPE_SPHERICAL
    }
	private static final int ARRAYSIZE = 3;
	
	private ArrayList children = null;
	private DetokenBase child = null;
	
	private static String strAngle;
	
	private VectorType vtype = VectorType.VECTOR_TYPE_UNDEFINED;
	
	public static String getAngleString()
	{
		return strAngle;
	}
	
	public static void setAngleString(String value)
	{
		strAngle = value;
	}

	/**
	 * Add the child to this polar vector. Throw an exception if the polar vector
	 * has this.child set already.
	 */
	public void addChild(DetokenBase child) throws Exception
	{
		if (this.child == null)
		{
			this.child = child;
		}
		else
		{
			throw new Exception(Localization.getString("DetokenPolarVector.addChild"));
		}
	}
	
	/**
	 * This is the last element, so at the end return that we do not need any more tokens
	 * to continue populating the token tree.
	 * @param nextTag the next token. Ignored
	 * @return true if the child for this element is set, otherwise false.
	 */
	public boolean isDone(byte nextTag)
	{
		if (this.child == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Reads in the informtaion for the token. In this case we read one byte
	 * @param bArray The array of tokens to be read. Also see nPosition
	 * @param nPosition The index within the array to read data from
	 * @return 1, the number of bytes read
	 * @throws Exception if the byte is not a polar, cylindrical or spherical vector tag
	 */
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		if (bArray[nPosition] == (byte)0x7b) {
			this.vtype = VectorType.VECTOR_TYPE_POLAR; 
		} else if (bArray[nPosition] == (byte)0x7c) {
			this.vtype = VectorType.VECTOR_TYPE_CYLINDRICAL; 
		} else if (bArray[nPosition] == (byte)0x7d) {
			this.vtype = VectorType.VECTOR_TYPE_SPHERICAL; 
		} else {
			throw new Exception(Localization.getString("DetokenPolarVector.readInitialInfo"));
		}
		return 1;
	}
	
	/**
	 *  Returns the polar vector in string format. 
	 * <br> Child: {&lt;list&gt;
	 * @param sb the data to be printed out
	 */
	public void outputToken(StringBuffer sb) throws Exception
	{
		// Check to ensure that stack variables are valid 

		// The child must be a DetokenList if the VectorType is known:
		if (this.child instanceof DetokenList)  {
			
			ArrayList outterList = ((DetokenList)this.child).getChildren();
			
			
			// The child of the DetokenList must be a DetokenMatrixRow
			if ( outterList.get(0) instanceof DetokenMatrixRow){
				this.children = ((DetokenMatrixRow) outterList.get(0)).getChildren();
				
				// Polar Vector (VECTOR_TYPE_POLAR): two components (r,theta) 
				if (this.vtype == VectorType.VECTOR_TYPE_POLAR) 
				{
					if ( children.size() != 2 ) { 
						throw new Exception(Localization.getString("DetokenPolarVector.outputToken.Polar"));
					}
				}
				
				// Spherical Vector (VECTOR_TYPE_SPHERICAL): three components (r,theta,phi) 
				if (this.vtype == VectorType.VECTOR_TYPE_SPHERICAL) 
				{
					if ( children.size() != 3 ) { 
						throw new Exception(Localization.getString("DetokenPolarVector.outputToken.Spherical"));
					}
				}
				
				// Cylindrical vector (VECTOR_TYPE_CYLINDRICAL) : three components (r,theta, h)
				if (this.vtype == VectorType.VECTOR_TYPE_CYLINDRICAL) 
				{
					if ( children.size() != 3 ) { 
						throw new Exception(Localization.getString("DetokenPolarVector.outputToken.Cylindrical"));
					}
				}
						
			} 		
			
		}
		
		// Using two brackets to compensate for Matrix Row bracket.
		sb.append( "[[");

		if (this.vtype == VectorType.VECTOR_TYPE_POLAR) 
		{
			// Writes out r<angle> 
			((DetokenBase)children.get(0)).outputToken(sb);
			sb.append(",");
			sb.append(DetokenPolarVector.getAngleString());
			((DetokenBase)children.get(1)).outputToken(sb);
			
		} else if (this.vtype == VectorType.VECTOR_TYPE_CYLINDRICAL) {
			
			// Writes out r<angle, h
			((DetokenBase)children.get(0)).outputToken(sb);
			sb.append(",");
			sb.append(DetokenPolarVector.getAngleString());
			((DetokenBase)children.get(1)).outputToken(sb);
			sb.append(",");
			((DetokenBase)children.get(2)).outputToken(sb);
			
		} else if (this.vtype == VectorType.VECTOR_TYPE_SPHERICAL) {
			
			// Writes out r<angle theta, <angle phi
			((DetokenBase)children.get(0)).outputToken(sb);
			sb.append(",");
			sb.append(DetokenPolarVector.getAngleString());
			((DetokenBase)children.get(1)).outputToken(sb);
			sb.append(",");
			sb.append(DetokenPolarVector.getAngleString());
			((DetokenBase)children.get(2)).outputToken(sb);
			
		} else {
			throw new Exception(Localization.getString("DetokenPolarVector.outputToken.UNDEFINED"));
		}
		sb.append( "]]");
		
	}
	
	public static String getStrAngle()
	{
		return strAngle;
	}
	public DetokenBase getChild()
	{
		return this.child;
	}
	public ArrayList getChildren()
	{
		return this.children;
	}
	public VectorType getVtype()
	{
		return this.vtype;
	}
}
