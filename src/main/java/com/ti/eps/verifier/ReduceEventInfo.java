/*
 * Neither constructor stores its arguments; the class has no fields.
 */
package com.ti.eps.verifier;

public class ReduceEventInfo {

    public ReduceEventInfo() {
       
    }
    
    public ReduceEventInfo(TokenInfo producedtoken, TokenInfo[] tokenlist) {
    }
}
