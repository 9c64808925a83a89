package com.ti.eps.verifier;

/**
 * <p>Title: ElementEmpty</p>
 *
 * <p>Description: Represents something that is never written into the output. It has no length
 * and writes nothing.</p>
 */

public class ElementEmpty extends ElementBase {

    public int getLength() {
        return 0;
    }

    public void writeElement(byte[] buffer, int nStartPosition) {
        return;
    }

}
