/*
 * Writes an else-if header downward: indent byte, 0xE4 prefix, 0x39 code, then the condition
 * element, and then the separator element directly after. getLength mirrors this layout as three
 * fixed bytes plus the condition and separator lengths, computed on each call.
 */
package com.ti.eps.verifier;

public class ElementElseIf extends ElementBase {
    private ElementBase condition;
    private int nIndentAmount;
    private ElementSeparator separator;

    /**
     * Leaves condition and separator null; both must be set before getLength or writeElement is
     * used.
     */
    protected ElementElseIf() {}

    public ElementElseIf(int indentAmount, ElementBase condition, ElementSeparator postSeparator) {
        this.nIndentAmount = indentAmount;
        this.condition = condition;
        this.separator = postSeparator;
    }

    public int getLength() {
        // For example, a 5-byte condition and a 1-byte separator give 3 + 5 + 1 = 9.
        return 3 + this.separator.getLength() + this.condition.getLength(); //else if is 3 bytes plus the condition
    }


    public void writeElement(byte[] buffer, int nStartPosition) {
        buffer[nStartPosition] = (byte) this.nIndentAmount; //Indent Amount
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0xE4; //else if coded
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0x39; //else if code
        nStartPosition--;

        condition.writeElement(buffer, nStartPosition);
        nStartPosition -= condition.getLength();

        // The separator is placed at the index already lowered by the condition's length, so it
        // follows the condition with no gap.
        separator.writeElement(buffer, nStartPosition);
    }

    public ElementBase getCondition() {
        return condition;
    }

    public void setCondition(ElementBase condition) {
        this.condition = condition;
    }

    public int getNIndentAmount() {
        return nIndentAmount;
    }

    public void setNIndentAmount(int nIndentAmount) {
        this.nIndentAmount = nIndentAmount;
    }

    public ElementSeparator getSeparator() {
        return separator;
    }

    public void setSeparator(ElementSeparator separator) {
        this.separator = separator;
    }


}
