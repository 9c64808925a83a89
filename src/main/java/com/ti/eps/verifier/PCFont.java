/*
 * Exposes integer font codes from -1 to 5 through static getters, with -1 as the undefined code
 * and 0 as the Unicode code.
 */
package com.ti.eps.verifier;

public class PCFont {

    private static final int UNDEFINED = -1;
    private static final int TIUNICODE = 0;
    private static final int TI73PCFONT = 1;
    /**
     * Shares the value 1 with TI73PCFONT, so these two codes cannot be told apart by value.
     */
    private static final int TI83PCFONT = TI73PCFONT;
    private static final int TI83PLUSPCFONT = 2;
    private static final int TI86PCFONT = 3;
    private static final int TI92PCFONT = 4;
    /**
     * Unlike the other codes this one is protected, so subclasses and classes in this package can
     * also read it directly instead of through its getter.
     */
    protected static final int TI92PLUSPCFONT = 5;

    public static int getUNDEFINED() {
        return UNDEFINED;
    }

    public static int getTI73PCFONT() {
        return TI73PCFONT;
    }

    public static int getTI83PCFONT() {
        return TI83PCFONT;
    }

    public static int getTI83PLUSPCFONT() {
        return TI83PLUSPCFONT;
    }

    public static int getTI86PCFONT() {
        return TI86PCFONT;
    }

    public static int getTI92PCFONT() {
        return TI92PCFONT;
    }

    public static int getTIUNICODE() {
        return TIUNICODE;
    }
    private int pcfont;

    public int getPcfont() {
        return pcfont;
    }

    public static int getTI92PLUSPCFONT() {
        return TI92PLUSPCFONT;
    }


}
