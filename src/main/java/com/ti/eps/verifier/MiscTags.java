package com.ti.eps.verifier;

public class MiscTags {

	// \var VARIABLE_TAG - Used when a token's definition is a Picture object

	// or

	// when the parser encounters a variable.
	public static final int VARIABLE_TAG = 0;
	// \var ARB_INT_TAG - Used to store arbitrary precision integers.
	public static final int ARB_INT_TAG = 30;
	
	// \var STRING_TAG - Used to store strings.
	public static final int STRING_TAG = 45;
	
	// \var OMITTED_ARG_TAG - used for when an optional argument is not used.
	public static final int OMITTED_ARG_TAG = 46;
	
	// \var POLARVEC_TAG - to store polar vectors
	public static final int POLARVEC_TAG = 123;
	
	// \var CYLINVEC_TAG - to store cylindrical vectors
	public static final int CYLINVEC_TAG = 124;
	
	// \var SPHERVEC_TAG - to store spherical vectors
	public static final int SPHERVEC_TAG = 125;
	
	// \var AUGMENT_TAG - A function name tag for the AUGMENT function
	public static final int AUGMENT_TAG = 173;
	
	// \var SUBSCRIPT_TAG - for subscripts.
	public static final int SUBSCRIPT_TAG = 213;
	
	// \var LIST_TAG - for LIST construction.
	public static final int LIST_TAG = 217;
	
	// \var USER_FUNCTION_TAG - for UFUNC.
	public static final int USER_FUNCTION_TAG = 218;
	
	// \var USER_DEFINED - tag for user function call
	public static final int USER_DEFINED = 220;
	
	// \var SECONDARY_TAG - A secondary tag, to modify the next tag
	public static final int SECONDARY_TAG = 227;
	
	// \var COMMAND_TAG - this is a command identifier flag, carries the type of command the line is
	public static final int COMMAND_TAG = 228;
	
	// \var END_LIST_TAG - end list that might be required in some cases
	public static final int END_LIST_TAG = 229;
	
	// \var COMMENT_TAG - for comments
	public static final int COMMENT_TAG = 230;
	
	// \var SEPARATOR_TAG - for separating commands on the same line
	public static final int SEPARATOR_TAG = 231;
	
	// \var END_OF_LINE_TAG - for end of lines
	public static final int END_OF_LINE_TAG = 232;
	
	// \var END_OF_SEGMENT_TAG - for end of segments like MTL and MTE
	public static final int END_OF_SEGMENT_TAG = 233;
	
	// \var PARAMETER_TAG - For parameter tag
	public static final int PARAMETER_TAG = 240;
	
	// \var DESOLVE_TAG - For desolve tag
	public static final int DESOLVE_TAG = 241;



	private int misctag;

}
