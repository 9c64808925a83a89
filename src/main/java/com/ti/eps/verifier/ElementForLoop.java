/*
 * Writes a for loop toward lower buffer indices in this order: a three-byte header (indent, 0xE4,
 * 0x74), each parameter in list order, an 0xE5 end byte, the separator, the body block, the
 * end-for marker, and finally a two-byte count. The constructor adds up all child lengths once
 * into nLength, so the children must be complete before this node is built. Parents then use
 * getLength to step past the whole loop.
 */
package com.ti.eps.verifier;

import java.util.ArrayList;

/**
 * <p>Title: ElementForLoop</p>
 *
 * <p>Description: A for loop with its parameters, body and end marker.</p>
 *
 */

public class ElementForLoop extends ElementLoop {

    private ArrayList parameters;
    private ElementSeparator separator;
    private ElementForLoop efl;
    private static final int HEADER_LENGTH = 3;
    private static final int BYTE_SHIFT = 8;
    private static final int ONE_BYTE_LIMIT = 0xFF;

    private ElementBlock code;
    private int nIndentAmount;
    private ElementEndFor endFor;
    private int nLength;

    /**
     * Leaves every field null and nLength at 0. The setters below do not recompute nLength.
     */
    public ElementForLoop() {

    }

    public ElementForLoop(int indentAmount, ArrayList parameters, ElementSeparator separator,
                          ElementBlock code, ElementEndFor endFor) {

        this.parameters = parameters;
        this.separator = separator;
        this.code = code;
        this.endFor = endFor;
        this.nIndentAmount = indentAmount;
        // The six fixed bytes are the three header bytes, the 0xE5 end byte and the two trailing
        // count bytes. Each parameter must be an ElementBase, or the cast throws
        // ClassCastException.
        nLength = 6;
        nLength += this.separator.getLength();
        nLength += code.getLength();
        nLength += endFor.getLength();
        for (int i = 0; i < parameters.size(); i++) {
            ElementBase element = (ElementBase) parameters.get(i);
            nLength += element.getLength();
        }
    }

    public int getLength() {
        return nLength;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        // Records the original start index through the inherited setter before the local copy is
        // moved down.
        this.setNStartPosition(nStartPosition);
        buffer[nStartPosition] = (byte) nIndentAmount;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0xE4;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0x74; //E4 followed by 74 means for loop
        nStartPosition--;
        for (int i = 0; i < parameters.size(); i++) {
            ElementBase element = (ElementBase) parameters.get(i);
            element.writeElement(buffer, nStartPosition);
            nStartPosition -= element.getLength();
        }

        buffer[nStartPosition] = (byte) 0xE5; // Write end command
        nStartPosition--;

        this.separator.writeElement(buffer, nStartPosition);
        nStartPosition -= this.separator.getLength();
        this.code.writeElement(buffer, nStartPosition);
        nStartPosition -= this.code.getLength();
        this.endFor.writeElement(buffer, nStartPosition);
        nStartPosition -= this.endFor.getLength();
        // The trailing count leaves out the three header bytes and is written high byte first. For
        // example, take parameters totalling 10 bytes, a one-byte separator, a 20-byte body and
        // the three-byte end-for. Then nLength is 40, finalLength is 37, and the bytes written are
        // 0x00 followed by 0x25.
        short finalLength = (short) (nLength - HEADER_LENGTH); //3 for prefixed info, must come after since it is not counted in the length
        buffer[nStartPosition] = (byte) (finalLength >> BYTE_SHIFT);
        nStartPosition--;
        buffer[nStartPosition] = (byte) (finalLength & ONE_BYTE_LIMIT);
        nStartPosition--;
    }

    public ElementBlock getCode() {
        return code;
    }

    public void setCode(ElementBlock code) {
        this.code = code;
    }

    public ElementEndFor getEndFor() {
        return endFor;
    }

    public void setEndFor(ElementEndFor endFor) {
        this.endFor = endFor;
    }

    public int getNIndentAmount() {
        return nIndentAmount;
    }

    public void setNIndentAmount(int nIndentAmount) {
        this.nIndentAmount = nIndentAmount;
    }

    public int getNLength() {
        return nLength;
    }

    public void setNLength(int nLength) {
        this.nLength = nLength;
    }

    public ArrayList getParameters() {
        return parameters;
    }

    public void setParameters(ArrayList parameters) {
        this.parameters = parameters;
    }

    public ElementSeparator getSeparator() {
        return separator;
    }

    public void setSeparator(ElementSeparator separator) {
        this.separator = separator;
    }
}
