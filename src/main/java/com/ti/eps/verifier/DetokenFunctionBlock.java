/*
 * Rebuilds a function block from tokenized bytes, reading toward lower indices. readInitialInfo
 * checks a two-byte header (0xe4, then 0x17) and parses a DetokenSeparator, which becomes the
 * first child. Further children arrive through addChild, each built from a fresh DetokenLine
 * supplied by getChildTypeOverride. The 0xe9 tag ends the block. outputToken writes "Func" and
 * then each child's text in order, with nothing between them.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

import java.util.ArrayList;

public class DetokenFunctionBlock extends DetokenBase {
    private ArrayList children = new ArrayList();
/*
 * (non-Javadoc)
 * 
 * @see DetokenBase#getChildTypeOverride()
 */

    public DetokenBase getChildTypeOverride() {
        // A new DetokenLine is returned on every call, so no instance is shared between children.
        return new DetokenLine();
    }

    /*
     * (non-Javadoc)
     * 
     * @see DetokenBase#addChild(DetokenBase)
     */

    public void addChild(DetokenBase child) {
        children.add(child);
    }

    /*
     * (non-Javadoc)
     * 
     * @see DetokenBase#isDone(byte)
     */

    public boolean isDone(byte nextTag) {
        // isEatingLastTag returns true, so the 0xe9 tag that ends the block is taken by the block
        // itself.
        if (nextTag == ((byte) 0xe9))
            return true;
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see DetokenBase#isEatingLastTag()
     */

    public boolean isEatingLastTag() {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see DetokenBase#readInitialInfo(byte[], int)
     */

    public int readInitialInfo(byte[] bArray, int nPosition) throws Exception {
        if (bArray[nPosition] != (byte) 0xe4) {
            throw new Exception(Localization
                    .getString("DetokenFunctionBlock.readInitialInfo.Fucntion"));
        }
        // Reading moves toward lower indices: 0xe4 is at nPosition and 0x17 must be the byte just
        // before it.
        nPosition--;
        if (bArray[nPosition] != (byte) 0x17) {
            throw new Exception(Localization
                    .getString("DetokenFunctionBlock.readInitialInfo.Program"));
        }
        nPosition--;
        DetokenSeparator d = new DetokenSeparator();
        int dBytesRead;
        dBytesRead = d.readInitialInfo(bArray, nPosition);
        // The separator goes in before any child from addChild, so outputToken prints it right
        // after "Func". The return value is the two header bytes plus the bytes the separator
        // read.
        children.add(d);
        return 2 + dBytesRead;
    }

    /*
     * (non-Javadoc)
     * 
     * @see DetokenBase#outputToken(StringBuffer)
     */
    public void outputToken(StringBuffer sb) throws Exception {
        sb.append("Func");
        for (int i = 0; i < children.size(); i++) {
            DetokenBase d = (DetokenBase) children.get(i);
            d.outputToken(sb);
        }
    }

    /**
     * @return Returns the children.
     */
    public ArrayList getChildren() {
        return children;
    }

}
