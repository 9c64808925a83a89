/*
 * Pairs an input string with a parser token name and arbitrary data, all fixed at construction.
 */
package com.ti.eps.verifier;

public class TokenFinderToken {
    private String strInput;
    private String strParserToken;
    private Object data;

    public String getInput() {
        return strInput;
    }

    public String getParserToken() {
        return strParserToken;
    }

    public Object getData() {
        return data;
    }

    public TokenFinderToken(
            String strInput,
            String strParserToken,
            Object data) throws Exception {
        // Null or empty input throws. strParserToken and data may still be null, so getInput
        // always returns at least one character.
        if ((strInput == null)
                || (strInput.length() < 1)) {
            throw new Exception("Invalid strInput value when creating TokenFinderToken");
        }           // end if

        this.data = data;
        this.strInput = strInput;
        this.strParserToken = strParserToken;
    }

}
