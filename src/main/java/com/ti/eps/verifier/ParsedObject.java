/*
 * Wraps one object of any type for passing to Parser methods.
 */
package com.ti.eps.verifier;

public class ParsedObject {
    
    private Object data;


    public ParsedObject(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

}
