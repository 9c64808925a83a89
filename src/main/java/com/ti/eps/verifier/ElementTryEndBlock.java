/*
 * Pairs a try body block with the element that follows it, either an end-try or a try-else. The
 * body is written at the higher positions and the follower directly below.
 */
package com.ti.eps.verifier;

public class ElementTryEndBlock extends ElementBase {

	public ElementTryEndBlock(ElementBlock code, ElementEndTry endtry)
	{
		this.code = code;
		this.elementfinally = endtry;
	}
	public ElementTryEndBlock(ElementBlock code, ElementTryElse tryelse)
	{
		this.code = code;
		this.elementfinally = tryelse;
	}
	
	//Variables
	private ElementBase code;
	private ElementBase elementfinally;
	
	
	@Override
	public int getLength() {
		return code.getLength() + elementfinally.getLength();
	}

	@Override
	public void writeElement(byte[] buffer, int nStartPosition) {
		
		code.writeElement(buffer, nStartPosition);
		nStartPosition -= code.getLength();
		
		elementfinally.writeElement(buffer, nStartPosition);
		nStartPosition -= elementfinally.getLength();
	}
	/**
	 * The setters accept any ElementBase and replace either part after construction. Because
	 * getLength sums the parts on every call, replacements are reflected in both length and
	 * output.
	 */
	public ElementBase getCode() {
		return code;
	}
	public void setCode(ElementBase code) {
		this.code = code;
	}
	public ElementBase getElementfinally() {
		return elementfinally;
	}
	public void setElementfinally(ElementBase elementfinally) {
		this.elementfinally = elementfinally;
	}

}
