package com.ti.eps.verifier;

/**
 * <p>Title: Element Define</p>
 *
 * <p>Description: Defines a new variable in source code. The definition is in the form of two ElementBases.
 * These are used to represent the variable name and the value that will be associated with the variable.</p>
 */

public class ElementDefine extends ElementBase {
    private int indentAmount;
    private int nLength;
    private ElementBase varName;
    private ElementBase definition;

    public ElementDefine(int indentAmount, ElementBase varName, ElementBase definition) {
        this.definition = definition;
        this.indentAmount = indentAmount;
        this.varName = varName;
        nLength = 4 + this.varName.getLength() + this.definition.getLength(); //indent, two command bytes and the block type byte
        if (!((definition instanceof ElementFunctionBlock) ||
              (definition instanceof ElementProgramBlock))) {
            nLength--;
        } //If it is a function block or program block, we must include the functionType
    }

    public int getLength() {
        return this.nLength;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        buffer[nStartPosition] = (byte) indentAmount; //The amount of indent from the left (# of spaces)
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0xE4;
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0x86; //This is the define command
        nStartPosition--;

        if ((definition instanceof ElementFunctionBlock) ||
            (definition instanceof ElementProgramBlock)) {
            buffer[nStartPosition] = (byte) 0xDA;
            nStartPosition--;
        }

        varName.writeElement(buffer, nStartPosition);
        nStartPosition -= varName.getLength();
        definition.writeElement(buffer, nStartPosition);
    }

    public int getIndentAmount() {
        return indentAmount;
    }

    public void setIndentAmount(int indentAmount) {
        this.indentAmount = indentAmount;
    }

    public int getNLength() {
        return nLength;
    }

    public void setNLength(int nLength) {
        this.nLength = nLength;
    }

    public ElementBase getVarName() {
        return varName;
    }

    public void setVarName(ElementBase varName) {
        this.varName = varName;
    }

    public ElementBase getDefinition() {
        return definition;
    }

    public void setDefinition(ElementBase definition) {
        this.definition = definition;
    }
}
