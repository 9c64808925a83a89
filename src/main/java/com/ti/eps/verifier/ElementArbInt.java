/*
 * Emits a two-byte element, the constant tag 0x1E followed by the stored byte, writing downward
 * from the given index so the value lands one below the tag.
 */
package com.ti.eps.verifier;

public class ElementArbInt extends ElementBase {
    private byte nValue;

    public ElementArbInt(byte nValue) {
        this.nValue = nValue;
    }

    /**
     * Fixed at 2 because writeElement fills exactly the tag byte and the value byte; parents
     * subtract this to find the next free index.
     */
    public int getLength() {
        return 2;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        buffer[nStartPosition] = 0x1E; //Starting tag (constant)
        nStartPosition--;
        buffer[nStartPosition] = nValue;
        nStartPosition--;
    }

    public byte getNValue() {
        return nValue;
    }

    public void setNValue(byte nValue) {
        this.nValue = nValue;
    }

}
