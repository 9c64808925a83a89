/*
 * Emits the fixed three-byte endif marker: the indent byte at the start index, then 0xE4 and 0x10
 * below it.
 */
package com.ti.eps.verifier;

/**
 * <p>Title: Element End If</p>
 *
 */

public class ElementEndIf extends ElementBase {
    private int nIndentAmount;
    /**
     * Must match the three bytes writeElement writes, or parents will place the next element at
     * the wrong index.
     */
    private static final int ENDIFLENGTH = 3;

    public ElementEndIf(int indentAmount) {
        nIndentAmount = indentAmount;
    }

    public int getLength() {
        return ENDIFLENGTH;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        buffer[nStartPosition] = (byte) nIndentAmount;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0xE4; //endif coded
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0x10;
        nStartPosition--;
    }

    public int getNIndentAmount() {
        return nIndentAmount;
    }

    public void setNIndentAmount(int nIndentAmount) {
        this.nIndentAmount = nIndentAmount;
    }
}
