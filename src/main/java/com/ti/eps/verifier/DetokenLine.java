/*
 * Represents one tokenized line: readInitialInfo reads a single byte as the indent count, addChild
 * collects one operation and then one separator, and outputToken writes indent spaces, operation
 * and separator in that order. The line is complete once tag 0xe9 is seen or a separator has
 * arrived.
 */
package com.ti.eps.verifier;

public class DetokenLine extends DetokenBase {
    private DetokenBase childOperation = null;
    private DetokenSeparator separator = null;
    private int indentCount = 0;

    public int getPrecedenceLevel() {
        return 0;
    }

    public boolean isDone(byte nextTag) {
        // Tag 0xe9 ends the line even when no separator was added.
        if (nextTag == ((byte) 0xe9))
            return true;

        /* There is only one child, and one separator, so once we get a separator, we are done */
        if (separator == null)
            return false;
        else
            return true;
    }

    public void addChild(DetokenBase child) {
        // Only the first non-separator child becomes the operation; every later child is cast as a
        // separator.
        if (childOperation == null && !(child instanceof DetokenSeparator))
            childOperation = child;
        else
            try {
                // A later separator replaces an earlier one. If the cast fails, a DetokenList is
                // passed to the existing operation as an extra child, any other stray child is
                // dropped, and a stack trace is printed either way.
                separator = (DetokenSeparator) child;
            } catch (ClassCastException e) {
                if (childOperation != null)
                    if (child instanceof DetokenList)
                        try {
                            childOperation.addChild(child);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                e.printStackTrace();
            }
    }

    public int readInitialInfo(byte[] bArray, int nPosition) {
        // The byte is sign-extended, so values from 0x80 up give a negative count and no indent is
        // written.
        indentCount = ((int) (bArray[nPosition]));
        return 1;
    }

    public void outputToken(StringBuffer sb) throws Exception {

        if (indentCount > 0)
            for (int i = 0; i < indentCount; i++)
                sb.append(Character.toString((char) 32)); // one space per indent level
        if (childOperation != null)
            childOperation.outputToken(sb);

        if (separator != null)
            separator.outputToken(sb);
    }

    /**
     * @return Returns the childOperation.
     */
    public DetokenBase getChildOperation() {
        return childOperation;
    }
    /**
     * @return Returns the indentCount.
     */
    public int getIndentCount() {
        return indentCount;
    }
    /**
     * @return Returns the separator.
     */
    public DetokenSeparator getSeparator() {
        return separator;
    }
}
