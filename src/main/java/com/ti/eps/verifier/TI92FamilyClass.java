/*
 * Holds one value from the four-member TI92FamilySubclass enum in a private field.
 */
package com.ti.eps.verifier;

public class TI92FamilyClass {
    private TI92FamilySubclass type;

    public enum TI92FamilySubclass {
        TI89, TI92, Voyage200, Komodo;
    };
}
