/*
 * Builds one node of a byte-encoded expression: a one- or two-byte tag followed by up to three
 * child elements. Each constructor computes the total length once, from the tag size plus the
 * children's lengths. writeElement then fills the buffer downward from the start position: tag
 * bytes first, then each child in order.
 */
package com.ti.eps.verifier;

/**
 * These are easy equations that are represented as a tag and up to three operands.
 */
public class ElementGenericOperation extends ElementBase
{
	/**
	 * Tags above this value need a second byte; the same value also masks out the low byte when
	 * the tag is written.
	 */
	private static final int ONE_BYTE_TAG_LIMIT = 0xFF;
	private static final int BYTE_SHIFT = 8;
	
	private ElementBase child1;
	private ElementBase child2;
	private ElementBase child3;
	
	private int tag;
	/**
	 * Total encoded size in bytes, fixed at construction, so it reflects the children's lengths at
	 * that moment.
	 */
	private int nLength;
	
	/**
	 * Creates an operation without operands.
	 * @param tag
	 */
	public ElementGenericOperation(int tag)
	{
		this.tag = tag;
		child1 = null;
		child2 = null;
		child3 = null;
		if (tag > ONE_BYTE_TAG_LIMIT)
		{
			nLength = 2;
		}
		else
		{
			nLength = 1;
		}
	}
	
	public ElementGenericOperation(int tag, ElementBase child1)
	{
		this.tag = tag;
		this.child1 = child1;
		child2 = null;
		child3 = null;
		
		if (tag > ONE_BYTE_TAG_LIMIT)
		{
			nLength = 2;
		}
		else
		{
			nLength = 1;
		}
		// Constructors that take children call getLength on each one, so those children must be
		// non-null.
		nLength += this.child1.getLength();
	}
	
	public ElementGenericOperation(int tag, ElementBase child1, ElementBase child2)
	{
		this.tag = tag;
		this.child1 = child1;
		this.child2 = child2;
		child3 = null;
		
		if (tag > ONE_BYTE_TAG_LIMIT)
		{
			nLength = 2;
		}
		else
		{
			nLength = 1;
		}
		nLength += this.child1.getLength();
		nLength += this.child2.getLength();
	}
	
	public ElementGenericOperation(int tag, ElementBase child1, ElementBase child2, ElementBase child3)
	{
		this.tag = tag;
		this.child1 = child1;
		this.child2 = child2;
		this.child3 = child3;
		
		if (tag > ONE_BYTE_TAG_LIMIT)
		{
			nLength = 2;
		}
		else
		{
			nLength = 1;
		}
		nLength += this.child1.getLength();
		nLength += this.child2.getLength();
		nLength += this.child3.getLength();
	}
	
	public int getLength()
	{
		return nLength;
	}
	
	public void writeElement(byte[] buffer, int nStartPosition)
	{
		// write the operator, account for multi-byte tag
		if (tag > ONE_BYTE_TAG_LIMIT)
		{
			// The high byte goes at the start position and the low byte one index lower; for
			// example, tag 0x1234 writes 0x12 and then 0x34.
			buffer[nStartPosition] = (byte) (tag >> BYTE_SHIFT);
			nStartPosition--;
		}
		buffer[nStartPosition] = (byte) (tag & ONE_BYTE_TAG_LIMIT);
		nStartPosition--;
		
		if (child1 != null)
		{
			// Each child writes downward from the next free index, and the position then drops by
			// that child's length so the next child follows directly below it.
			child1.writeElement(buffer, nStartPosition);
			nStartPosition -= child1.getLength();
		}
		
		if (child2 != null)
		{
			child2.writeElement(buffer, nStartPosition);
			nStartPosition -= child2.getLength();
		}

		if (child3 != null)
		{
			child3.writeElement(buffer, nStartPosition);
			nStartPosition -= child3.getLength();
		}
	}
}
