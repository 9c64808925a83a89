/*
 * Takes a ReduceEventInfo when built but keeps no state and has no methods.
 */
package com.ti.eps.verifier;

public class ReduceEventDelegate {
    
    public ReduceEventDelegate(ReduceEventInfo info) {
        
    }

}
