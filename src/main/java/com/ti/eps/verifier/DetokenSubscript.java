package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

import java.util.ArrayList;

/**
 * Represents an expression of the form var[list] or var[list][list]. The child
 * variable is the var and subscripts is the list - ArrayList<DetokenBase>() -
 * of sub-tokens. One can think of this class as an operator so it is an
 * expression on its own.
 */
public class DetokenSubscript extends DetokenBase {
    private static final int PRECEDENCELEVEL = 40; // ambiguous, no

    // precedence but is greater than the others

    private DetokenBase var;
    private ArrayList subscripts;

    public DetokenSubscript() {
        var = null;
        subscripts = new ArrayList();
    }

    public void addChild(DetokenBase child) {
        if (var == null) {
            var = child;
        } else {
            subscripts.add(child);
        }
    }

    public boolean isDone(byte nextTag) {
        if (nextTag == (byte) 0xe5) {
            return true;
        }

        return false;
    }

    public boolean isEatingLastTag() {
        return true;
    }

    public int getPrecedenceLevel() {
        return PRECEDENCELEVEL;
    }

    public int readInitialInfo(byte[] bArray, int nPosition) throws Exception {
        if (bArray[nPosition] != (byte) 0xd5) {
            throw new Exception(Localization
                    .getString("DetokenSubscript.readInitialInfo"));
        }
        return 1;
    }

    public void outputToken(StringBuffer sb) throws Exception {
        int i;

        // writes out the variable followed by id[ subscript,subscript,subscript]
        this.var.outputToken(sb);
        sb.append("[");
        if (this.subscripts.size() >= 1) {
            ((DetokenBase) this.subscripts.get(0)).outputToken(sb);
            for (i = 1; i < this.subscripts.size(); i++) {
                sb.append(",");
                ((DetokenBase) this.subscripts.get(i)).outputToken(sb);
            }
        }
        sb.append("]");
    }

    public ArrayList getSubscripts() {
        return subscripts;
    }

    public DetokenBase getVar() {
        return var;
    }

}
