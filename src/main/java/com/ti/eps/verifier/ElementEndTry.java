/*
 * Emits the fixed three-byte end-try marker: the indent byte at the start index, then 0xE4 and
 * 0x14 below it.
 */
package com.ti.eps.verifier;

/**
 * <p>Title: ElementEndTry</p>
 *
 */

public class ElementEndTry extends ElementBase {
    private int nIndentAmount;
    /**
     * Must equal the byte count writeElement produces, since parents subtract it to place the next
     * element.
     */
    private static final int ENDTRYLENGTH = 3;

    public ElementEndTry(int indentAmount) {
        this.nIndentAmount = indentAmount;
    }

    public int getLength() {
        return ENDTRYLENGTH;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        buffer[nStartPosition] = (byte) nIndentAmount;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0xE4;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0x14; // End Try
        nStartPosition--;
    }

    public int getNIndentAmount() {
        return nIndentAmount;
    }

    public void setNIndentAmount(int nIndentAmount) {
        this.nIndentAmount = nIndentAmount;
    }
}
