/*
 * Keeps an ordered list of statement elements and writes them back to back, walking downward
 * through the buffer. Each child writes at the current index, and the index then drops by that
 * child's length. The total length is cached and grows only in addStatement, so statements must be
 * added through it for getLength to match what writeElement emits.
 */
package com.ti.eps.verifier;

import java.util.ArrayList;

/**
 * <p>Title: Element Block</p>
 *
 * <p>Description: Commands in the AST are stored in blocks. These are the building blocks of an AST tree.</p>
 */
public class ElementBlock extends ElementBase {
    private ArrayList aryStatements;
    private int nLength = 0;

   public ElementBlock() {
        aryStatements = new ArrayList();
        nLength = 0;
    }

    public ArrayList getStatements() {
        return aryStatements;
    }

    public void addStatement(ElementBase statement) {
        aryStatements.add(statement);
        // A running sum keeps getLength constant-time; for example, adding elements of lengths 2
        // and 3 gives 5.
        nLength += statement.getLength();
    }

    public int getLength() {
        return nLength;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        for (int i = 0; i < aryStatements.size(); i++) {
            ElementBase element = (ElementBase) aryStatements.get(i);
            element.writeElement(buffer, nStartPosition);
            // Each child reports its own size, so the next one starts right below the last byte
            // just written, leaving no gaps.
            nStartPosition -= element.getLength();
        }
    }


    public ArrayList getAryStatements() {
        return aryStatements;
    }

    public void setAryStatements(ArrayList aryStatements) {
        this.aryStatements = aryStatements;
    }

    public int getNLength() {
        return nLength;
    }

    public void setNLength(int nLength) {
        this.nLength = nLength;
    }
}
