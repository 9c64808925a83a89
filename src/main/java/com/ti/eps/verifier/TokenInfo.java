/*
 * Records a named token with a value, its position and length, and optional user data. The value
 * and user data can be replaced after construction, while the name, position and length cannot.
 */
package com.ti.eps.verifier;

public class TokenInfo {
    private String strTokenName;
    private Object objValue;
    private int nPosition, nLength;
    private Object objUserData;
 
    public String getTokenName() {
        return strTokenName;
    }

    public void setValue(Object value) {
        objValue = value;
    }
    
    public Object getValue() {
        return objValue;
    }
    
    public int getPosition() {
        return nPosition;
    }

    public int getLength() {
        return nLength;
    }

    /**
     * Position and length both default to 0 here, so a token built this way looks like one at
     * position 0 with length 0.
     */
    public TokenInfo(String strTokenName, Object objectValue) {
        this.strTokenName = strTokenName;
        objValue = objectValue;
        nPosition = 0;
        objUserData = null;
        nLength = 0;
    }
    
    public TokenInfo(String strTokenName, Object objectValue, int position, int length) {
        this.strTokenName = strTokenName;
        objValue = objectValue;
        nPosition = position;
        objUserData = null;
        nLength = length;
    }
    
    public void setUserData(Object data) {
        objUserData = data;
    }
    
    public Object getUserData() {
        return objUserData;
    }


}
