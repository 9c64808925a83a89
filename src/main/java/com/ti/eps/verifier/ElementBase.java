package com.ti.eps.verifier;

/**
 * <p>Description: Provide the basic abstract code for the Elements in the AST
 *  that represent EPS Code. All elements know their length and how to write themselves.</p>
 *
 */
public abstract class ElementBase {

    public abstract int getLength();

    public abstract void writeElement(byte[] buffer, int nStartPosition);




}
