/*
 * Emits the fixed three-byte end-loop marker: the indent byte at the start index, then 0xE4 and
 * 0x11 below it.
 */
package com.ti.eps.verifier;

/**
 * <p>Title: ElementEndLoop</p>
 *
 * <p>Description: The end marker of a generic loop.</p>
 *
 */

public class ElementEndLoop extends ElementBase {
    private int nIndentAmount;
    /**
     * Must equal the byte count writeElement produces, since enclosing elements subtract it to
     * place whatever follows.
     */
    private static final int ENDLOOPLENGTH = 3;

    public ElementEndLoop(int indentAmount) {
        nIndentAmount = indentAmount;
    }

    public int getLength() {
        return ENDLOOPLENGTH;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        buffer[nStartPosition] = (byte) nIndentAmount;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0xE4;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0x11; // End Loop
        nStartPosition--;
    }

    public int getNIndentAmount() {
        return nIndentAmount;
    }

    public void setNIndentAmount(int nIndentAmount) {
        this.nIndentAmount = nIndentAmount;
    }
}
