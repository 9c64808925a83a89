/*
 * Assembles an else branch as three consecutive pieces: the else marker, the statement block and
 * the closing endif, written downward in that order. The length is the sum of the three parts'
 * lengths, read fresh on each call. Any change made to a part after construction is therefore
 * reflected in the total.
 */
package com.ti.eps.verifier;

/**
 * <p>Title: Element Else Block</p>
 *
 */

public class ElementElseBlock extends ElementBase {
    private ElementElse elementelse;
    private ElementEndIf elementfinally;
    private ElementBlock statements;

    public ElementElseBlock(ElementElse theElse, ElementBlock statements, ElementEndIf endIf) {
        this.elementelse = theElse;
        this.statements = statements;
        this.elementfinally = endIf;
    }

    public int getLength() {
        return this.elementelse.getLength() + this.statements.getLength() +
            this.elementfinally.getLength();
    }

    /**
     * Each part starts right below the previous one's last byte. For example, starting at 100 with
     * an else of 4, statements of 10 and an endif of 3, the else fills 100 to 97. The statements
     * fill 96 to 87, and the endif fills 86 to 84, for 17 bytes.
     */
    public void writeElement(byte[] buffer, int nStartPosition) {
        elementelse.writeElement(buffer, nStartPosition);
        nStartPosition -= elementelse.getLength();
        statements.writeElement(buffer, nStartPosition);
        nStartPosition -= statements.getLength();
        elementfinally.writeElement(buffer, nStartPosition);
        nStartPosition -= elementfinally.getLength();
    }


    public ElementElse getElementelse() {
        return elementelse;
    }

    public void setElementelse(ElementElse elementelse) {
        this.elementelse = elementelse;
    }

    public ElementEndIf getElementfinally() {
        return elementfinally;
    }

    public void setElementfinally(ElementEndIf elementfinally) {
        this.elementfinally = elementfinally;
    }

    public ElementBlock getStatements() {
        return statements;
    }

    public void setStatements(ElementBlock statements) {
        this.statements = statements;
    }
}
