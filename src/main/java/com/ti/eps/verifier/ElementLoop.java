package com.ti.eps.verifier;

public abstract class ElementLoop extends ElementBase
{
	private int nStartPosition;
	
	public int getStartPosition()
	{
		return nStartPosition;
	}

	/**
	 * @return Returns the nStartPosition.
	 */
	public int getNStartPosition() {
		return nStartPosition;
	}

	/**
	 * @param startPosition the nStartPosition to set
	 */
	public void setNStartPosition(int startPosition) {
		nStartPosition = startPosition;
	}
}
