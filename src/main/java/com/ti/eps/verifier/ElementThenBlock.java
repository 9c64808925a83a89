/*
 * Encodes the statements of a then-branch followed by whatever closes it: an end-if, an else block
 * or an else-if block. Its length is the sum of both parts.
 */
package com.ti.eps.verifier;

public class ElementThenBlock extends ElementBase {

	public ElementThenBlock(ElementBlock statements, ElementEndIf endif)
	{
		this.statements = statements;
		this.finallyBase = endif;
	}
	public ElementThenBlock(ElementBlock statements, ElementElseBlock elseblock)
	{
		this.statements = statements;
		this.finallyBase = elseblock;
	}
	public ElementThenBlock(ElementBlock statements, ElementElseIfBlock elseifblock)
	{
		this.statements = statements;
		this.finallyBase = elseifblock;
	}
	
	//Variables
	private ElementBase statements;
	private ElementBase finallyBase;
	
	
	@Override
	public int getLength() {
		return statements.getLength() + finallyBase.getLength();
	}

	@Override
	public void writeElement(byte[] buffer, int nStartPosition) {
		
		statements.writeElement(buffer, nStartPosition);
		// The statements fill the higher positions, so the closing element starts directly below
		// their last byte.
		nStartPosition -= statements.getLength();
		
		finallyBase.writeElement(buffer, nStartPosition);
		nStartPosition -= finallyBase.getLength();
	}

	
}
