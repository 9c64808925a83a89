/*
 * Chains an else-if branch from three parts: the else-if header, its statements, and a tail. The
 * tail is an endif, another else-if block or an else block, depending on which constructor is
 * used. Nesting the middle form lets any number of else-if branches precede a final endif or else
 * block. Each branch writes directly below the previous one, and lengths are summed recursively
 * through the tail.
 */
package com.ti.eps.verifier;

/**
 * <p>Title: Element Else If Block</p>
 *
 */

public class ElementElseIfBlock extends ElementBase {
    private ElementBlock statements;
    private ElementElseIf elementelseif;
    /**
     * Typed as ElementBase so one field can hold any of the three tail kinds; only their shared
     * getLength and writeElement are used.
     */
    private ElementBase elementfinally;

    /**
     * Leaves all fields null; they must be set before getLength or writeElement is called.
     */
    protected ElementElseIfBlock() {

    }

    public ElementElseIfBlock(ElementElseIf elseif, ElementBlock statements, ElementEndIf endIf) {
        this.elementelseif = elseif;
        this.statements = statements;
        this.elementfinally = endIf;
    }

    public ElementElseIfBlock(ElementElseIf elseif, ElementBlock statements,
                              ElementElseIfBlock moreElseIf) {
        this.elementelseif = elseif;
        this.statements = statements;
        this.elementfinally = moreElseIf;
    }

    public ElementElseIfBlock(ElementElseIf elseif, ElementBlock statements,
                              ElementElseBlock elseBlock) {
        this.elementelseif = elseif;
        this.statements = statements;
        this.elementfinally = elseBlock;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        elementelseif.writeElement(buffer, nStartPosition);
        nStartPosition -= elementelseif.getLength();
        statements.writeElement(buffer, nStartPosition);
        nStartPosition -= statements.getLength();
        // The tail writes its own header and contents, so a nested else-if block continues the
        // chain from this index.
        elementfinally.writeElement(buffer, nStartPosition);
        nStartPosition -= elementfinally.getLength();
    }

    /**
     * The recursion ends at an endif or else block. For example, a 9-byte header, 6 bytes of
     * statements and a 3-byte endif tail give 18.
     */
    public int getLength() {
        return statements.getLength() +
            elementfinally.getLength() + elementelseif.getLength();
    }

    public ElementElseIf getElementelseif() {
        return elementelseif;
    }

    public void setElementelseif(ElementElseIf elementelseif) {
        this.elementelseif = elementelseif;
    }

    public ElementBase getElementfinally() {
        return elementfinally;
    }

    public void setElementfinally(ElementBase elementfinally) {
        this.elementfinally = elementfinally;
    }

    public ElementBlock getStatements() {
        return statements;
    }

    public void setStatements(ElementBlock statements) {
        this.statements = statements;
    }
}
