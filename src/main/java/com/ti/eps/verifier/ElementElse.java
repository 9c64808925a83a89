/*
 * Emits an else marker downward from the start index: indent byte, 0xE4 prefix, 0x0B code, and
 * then the separator element directly below. The length is the three fixed bytes plus whatever the
 * separator reports.
 */
package com.ti.eps.verifier;

/**
 * <p>Title: Element Else</p>
 *
 * <p>Description: The else part of the else block.</p>
 *
 */

public class ElementElse extends ElementBase {
    private int nIndentAmount;
    private ElementSeparator separator;

    /**
     * Leaves separator null, so it must be set through setSeparator before getLength or
     * writeElement is called.
     */
    protected ElementElse() {}

    public ElementElse(int indentAmount, ElementSeparator postSeparator) {
        nIndentAmount = indentAmount;
        this.separator = postSeparator;
    }

    public int getLength() {
        // For example, a 2-byte separator makes the whole else 5 bytes.
        return 3 + separator.getLength(); //else is 3 bytes
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        buffer[nStartPosition] = (byte) nIndentAmount; //Indent Amount
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0xE4; //else coded
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0x0B; //else code
        nStartPosition--;
        // The separator begins three below the start index, right under the else code byte.
        separator.writeElement(buffer, nStartPosition);
    }


    public ElementSeparator getSeparator() {
        return separator;
    }

    public void setSeparator(ElementSeparator separator) {
        this.separator = separator;
    }

    public int getNIndentAmount() {
        return nIndentAmount;
    }

    public void setNIndentAmount(int nIndentAmount) {
        this.nIndentAmount = nIndentAmount;
    }
}
