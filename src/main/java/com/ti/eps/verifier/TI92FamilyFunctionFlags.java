/*
 * Defines six single-bit flags that combine with bitwise OR; for example, REQUIRES89FLAG |
 * COMMANDALLOWEDINFN gives 0x011.
 */
package com.ti.eps.verifier;

public abstract class TI92FamilyFunctionFlags {
       public final static int REQUIRES89FLAG 		 = 0x001;
       public final static int REQUIRES92FLAG 		 = 0x002;
       public final static int REQUIRESV200FLAG 	 = 0x004;
       public final static int REQUIRESKOMODOFLAG 	 = 0x008;
       public final static int COMMANDALLOWEDINFN 	 = 0x010;
       public final static int FUNCTIONILLEGALINFN = 0x020;
}
