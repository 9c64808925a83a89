package com.ti.eps.verifier;

/**
 * <p>Title: ElementFloat</p>
 *
 * <p>Description: A floating point number, written as a tag followed by the 9 byte BCD form of the value.</p>
 */

public class ElementFloat extends ElementBase {
    private double value;
    private static final int FLOATLENGTH = 10;
    private static final int FLOATTAG = 0x23;

    public int getLength() {
        return FLOATLENGTH;
    } //The tag plus the 9 BCD bytes

    public ElementFloat(double number) {
        value = number;
    }

    /**
     * The tag goes at nStartPosition, and the nine BCD bytes fill the span just below it in
     * ascending order. A start of 20 puts the tag at 20 and the BCD bytes at 11 through 19.
     */
    public void writeElement(byte[] buffer, int nStartPosition) {
        int position = nStartPosition;
        buffer[position] = (byte) FLOATTAG;
        position--;

        byte[] bcdBuffer = new byte[9]; //Stores the BCD form of the value

        bcdBuffer = BCDNumber.writeValueToBuffer(value, bcdBuffer);

        position -= 9;
        position++;
        for (int k = 0, i = position; k < 9; k++) {
            buffer[i + k] = bcdBuffer[k];
        }

    }

    public String toString() {
        return Double.toString(value);
    }


    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
