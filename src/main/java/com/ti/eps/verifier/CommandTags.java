/*
 * Names integer codes for commands as public constants, and holds one code per instance in a
 * mutable int field with a getter and setter. The values are written partly in hex and partly in
 * decimal, but all are distinct and fit in one byte.
 */
package com.ti.eps.verifier;

public class CommandTags {

	public final static int CUSTOM_TAG 				= 0x06; // CommandTag
	public final static int CYCLE_TAG 				= 0x07; // CommandTag
	public final static int DIALOG_TAG 				= 0x08; // CommandTag
	public final static int ELSE_TAG 				= 0x0b; // CommandTag
	public final static int END_CUSTOM_TAG 			= 0x0c; // CommandTag
	public final static int END_DIALOG_TAG 			= 0x0d; // CommandTag
	public final static int END_FOR_TAG				= 0x0e; // CommandTag
	public final static int END_FUNC_TAG 			= 0x0f; // CommandTag
	public final static int END_IF_TAG 				= 0x10; // CommandTag
	public final static int END_LOOP_TAG 			= 0x11; // CommandTag
	public final static int ENDPROGRAM_TAG 			= 0x12; // CommandTag
	public final static int END_TBAR_TAG 			= 0x13; // CommandTag
	public final static int END_TRY_TAG 			= 0x14; // CommandTag
	public final static int END_WHILE_TAG 			= 0x15; // CommandTag
	public final static int EXIT_TAG 				= 0x16; // CommandTag
	public final static int FUNC_TAG 				= 0x17; // CommandTag
	public final static int LOOP_TAG 				= 0x18; // CommandTag
	public final static int PROGRAM_TAG 			= 0x19; // CommandTag
	
	
	public final static int THEN_TAG 				= 0x1c; // CommandTag
	public final static int TOOLBAR_TAG 			= 0x1d; // CommandTag
	public final static int TRY_TAG 				= 0x1f; // CommandTag
	/**
	 * The values switch from hex to decimal here. Since 57 is 0x39, the sequence continues above
	 * the last hex code, 0x1f, without overlapping it.
	 */
	public final static int ELSEIF_TAG 				=   57; // CommandTag
	public final static int IF_TAG 					=   58; // CommandTag
	public final static int IFTHEN_TAG 				=   59; // CommandTag

	public final static int WHILE_TAG 				=   61; // CommandTag
	
	public final static int REQUEST_TAG 			=   67; // CommandTag
	
	
	public final static int DROPDOWN_TAG 			=   76; // CommandTag						
	
	
	public final static int TITLE_TAG 				=   86; // CommandTag
	public final static int ITEM_TAG 				=   87; // CommandTag

	public final static int TEXT_TAG 				=   98; // CommandTag
	public final static int FOR_TAG 				=  116; // CommandTag
	public final static int LOCAL_TAG 				=  125; // CommandTag
	/**
	 * 134 and 135 are 0x86 and 0x87, the same numbers as LTE_TAG and EQUALS_TAG in
	 * BinaryOperatorTag, so a bare int cannot show which class a tag belongs to.
	 */
	public final static int DEFINE_TAG 				=  134; // CommandTag
	public final static int TRYELSE_TAG 			=  135; // CommandTag
	
	/**
	 * This defaults to 0, which matches none of the constants here, so a new instance holds no
	 * listed command until it is set.
	 */
	private int commandtag;

	public int getCommandtag() {
		return commandtag;
	}

	public void setCommandtag(int commandtag) {
		this.commandtag = commandtag;
	}

	
	
}
