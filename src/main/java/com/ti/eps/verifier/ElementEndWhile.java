/*
 * Emits the fixed three-byte end-while marker: the indent byte at the start index, then 0xE4 and
 * 0x15 below it.
 */
package com.ti.eps.verifier;

/**
 * <p>Title: Element End While Loop</p>
 *
 */

public class ElementEndWhile extends ElementBase {
    private int nIndentAmount;
    /**
     * Must equal the byte count writeElement produces, since parents subtract it to place the next
     * element.
     */
    private static final int ENDWHILELENGTH = 3;

    public ElementEndWhile(int indentAmount) {
        nIndentAmount = indentAmount;
    }

    public int getLength() {
        return ENDWHILELENGTH;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        buffer[nStartPosition] = (byte) nIndentAmount;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0xE4;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0x15; //END WHILE
        nStartPosition--;
    }

    public int getNIndentAmount() {
        return nIndentAmount;
    }

    public void setNIndentAmount(int nIndentAmount) {
        this.nIndentAmount = nIndentAmount;
    }
}
