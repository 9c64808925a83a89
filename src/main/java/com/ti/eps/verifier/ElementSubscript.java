package com.ti.eps.verifier;

import java.util.ArrayList;

public class ElementSubscript extends ElementBase {
	
	// -------------------- Data --------------------
	
	private ElementBase var;
	private ArrayList subscripts;
	private int nLength;

	
	// -------------------- Constructors --------------------

	protected ElementSubscript() {}
	
	public ElementSubscript(ElementBase var, ArrayList subscripts) {
		
		this.var = var;
		this.subscripts = subscripts;
		this.nLength = 2 + this.var.getLength();
		
		// For each subscript loop and add the array element size to the
		// length.
		for (int i=0; i < this.subscripts.size(); i++) {
			ElementBase element = (ElementBase)this.subscripts.get(i);
			this.nLength += element.getLength();
		}
		return;
	}
	
	// -------------------- Methods  -------------------
	
	@Override
	public int getLength() {
		return nLength;
	}
	

	public ElementBase getVar() {
		return var;
	}
	
	public void writeElement(byte[] buffer, int nStartPosition) {
		buffer[nStartPosition] = (byte)0xD5;
		nStartPosition--;

		var.writeElement(buffer, nStartPosition);
		nStartPosition -= var.getLength();
		
		// The subscript elements need to be written out using descending 
		// position to maintain the order.
		for (int i=0; i < subscripts.size(); i++) {
			ElementBase element = (ElementBase)subscripts.get(i);
			element.writeElement(buffer, nStartPosition);
			nStartPosition -= element.getLength();
		}
		
		buffer[nStartPosition] = (byte)0xE5;
		nStartPosition--;
		
		return;
	}	
}
