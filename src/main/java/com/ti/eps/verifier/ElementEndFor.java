package com.ti.eps.verifier;

/**
 * <p>Title: ElementEndFor</p>
 *
 * <p>Description: The end point for a for loop. Marks the end between the for loop and what comes after it.</p>
 *
 */

public class ElementEndFor extends ElementBase {
    private int nIndentAmount;
    private static final int ENDFORLENGTH = 3;

    public ElementEndFor(int indentAmount) {

        this.nIndentAmount = indentAmount;

    }

    public int getLength() {
        return ENDFORLENGTH;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        buffer[nStartPosition] = (byte) nIndentAmount;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0xE4;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0x0E; //Code for end for
        nStartPosition--;
    }

    public int getNIndentAmount() {
        return nIndentAmount;
    }

    public void setNIndentAmount(int nIndentAmount) {
        this.nIndentAmount = nIndentAmount;
    }
}
