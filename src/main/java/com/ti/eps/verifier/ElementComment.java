package com.ti.eps.verifier;

public class ElementComment extends ElementBase {

    private int nIndentAmount;
    private byte[] text;

    public ElementComment(int indentAmount, byte[] commentString) {
        text = commentString;
        nIndentAmount = indentAmount;
    }

    public int getLength() {
        //      (The length is this: the command, the indent, the number of bytes, the text itself, and the null character)
        return 3 + text.length + 1;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        buffer[nStartPosition] = (byte) 0xE6; //Comment Text coded
        nStartPosition--;
        buffer[nStartPosition] = (byte) nIndentAmount; //Indent Amount
        nStartPosition--;
        buffer[nStartPosition] = (byte) 0; //@TODO make this based on text array size
        nStartPosition--;

        nStartPosition -= text.length;
        buffer[nStartPosition] = 0;
        nStartPosition++;

        for (int i = 0; i < text.length; i++) { //Text insertion
            buffer[nStartPosition] = text[i];
            nStartPosition++;
        }

    }

    public int getNIndentAmount() {
        return nIndentAmount;
    }

    public void setNIndentAmount(int nIndentAmount) {
        this.nIndentAmount = nIndentAmount;
    }

    public byte[] getText() {
        return text;
    }

    public void setText(byte[] text) {
        this.text = text;
    }
}
