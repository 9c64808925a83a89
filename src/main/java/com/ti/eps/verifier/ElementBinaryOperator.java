/*
 * Turns a two-operand expression node into bytes written toward lower buffer indices: first the
 * operator tag, then the right operand, then the left operand. The total length is set once at
 * construction by calculateLength. Parent elements read it through getLength to know where the
 * next element starts.
 */
package com.ti.eps.verifier;

/**
 * <p>Title: Element Binary Operator</p>
 *
 * <p>Description: Represents a binary operator in the AST and provides the abstraction for all the binary operators
 * to make the AST minimal.</p>
 *
 */

public class ElementBinaryOperator extends ElementBase {
    private ElementBase leftElement;
    private ElementBase rightElement;
    private int operatorTag;
    private int length = 0;
    private static final int ONE_BYTE_TAG_LIMIT = 0xFF;
    private static final int BYTE_SHIFT = 8;

    public int getLength() {
        return this.length;
    }

    /**
     * Tags above 0xFF take two bytes. For example, tag 0x1234 with two one-byte operands gives a
     * length of 2 + 1 + 1 = 4, and tag 0x2B with the same operands gives 3.
     */
    protected void calculateLength() {
        if (operatorTag > ONE_BYTE_TAG_LIMIT) {
            this.length = 2 + this.leftElement.getLength() + rightElement.getLength();
        } else {
            this.length = 1 + this.leftElement.getLength() + this.rightElement.getLength();
        }
    }

    public ElementBinaryOperator(int tag, ElementBase leftElement, ElementBase rightElement) {
        this.operatorTag = tag;
        this.leftElement = leftElement;
        this.rightElement = rightElement;
        calculateLength();
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        // For tag 0x1234, 0x12 goes at nStartPosition and 0x34 one index lower. A tag of 0xFF or
        // below writes only its low byte.
        if (operatorTag > ONE_BYTE_TAG_LIMIT) {
            buffer[nStartPosition] = (byte) (this.operatorTag >> BYTE_SHIFT);
            nStartPosition--;
        }

        buffer[nStartPosition] = (byte) (this.operatorTag & ONE_BYTE_TAG_LIMIT);

        nStartPosition--;
        // The right operand is written before the left because the buffer fills from higher
        // indices toward lower ones.
        this.rightElement.writeElement(buffer, nStartPosition);
        nStartPosition -= this.rightElement.getLength();
        this.leftElement.writeElement(buffer, nStartPosition);
        nStartPosition -= this.leftElement.getLength();
    }


    public ElementBase getLeftElement() {
        return leftElement;
    }

    public void setLeftElement(ElementBase leftElement) {
        this.leftElement = leftElement;
    }

    public ElementBase getRightElement() {
        return rightElement;
    }

    public void setRightElement(ElementBase rightElement) {
        this.rightElement = rightElement;
    }

    public int getOperatorTag() {
        return operatorTag;
    }

    public void setOperatorTag(int operatorTag) {
        this.operatorTag = operatorTag;
    }

    /**
     * Overwrites the computed length directly. The operand and tag setters above leave length
     * unchanged.
     */
    public void setLength(int length) {
        this.length = length;
    }
}
