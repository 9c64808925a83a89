/*
 * Holds the fixed description of one operator: its symbol, an integer tag, a precedence level,
 * whether it is associative, how many operands it takes and whether a one-operand operator comes
 * after its operand. Each constructor checks the operand count first and then sets every field
 * once. Only the reverse-order flag can change afterwards, through setReverseOrder.
 */
package com.ti.eps.verifier;

public class OperatorInfo {
    private int nPrecendenceLevel;
    private int nParameterCount;
    private boolean bIsPostOperator;
    private String strSymbol;
    private int tag;
    private boolean bIsAssociative;
    /**
     * Starts false in both constructors and changes only through setReverseOrder.
     */
    private boolean bReverseOrder;

    
    /**
     * Builds an operator with no position given. A count of 1 throws because a one-operand
     * operator needs the six-argument constructor to say post or pre. Any count outside 1 to 2
     * also throws, so only 2 gets through; for example, a count of 3 reaches the final else.
     */
    public OperatorInfo(String strSymbol, int tag, int precedenceLevel, boolean bIsAssociative, int parameterCount) throws Exception {
        if (parameterCount == 1) {
            throw new Exception("OperatorInfo: for 1 parameter operators, you must specify operator position (post or pre)");
        } else if ((parameterCount <= 2) && (parameterCount >= 1)) {
            this.strSymbol = strSymbol;
            this.tag = tag;
            this.nPrecendenceLevel = precedenceLevel;
            this.nParameterCount = parameterCount;
            this.bIsPostOperator = false;
            this.bReverseOrder = false;
            this.bIsAssociative = bIsAssociative;
        } else {
            throw new Exception("Operator must have either 1 or 2 parameters");
        }
    }

    
    /**
     * Accepts a count of 1 or 2 and records the given post-operator flag as is; a count of 0 or 3
     * throws.
     */
    public OperatorInfo(String strSymbol, int tag, int precedenceLevel, boolean bIsAssociative, int parameterCount, boolean bIsPostOperator) throws Exception {
        if ((parameterCount <= 2) && (parameterCount >= 1)) {
            this.strSymbol = strSymbol;
            this.tag = tag;
            this.nPrecendenceLevel = precedenceLevel;
            this.nParameterCount = parameterCount;
            this.bIsPostOperator = bIsPostOperator;
            this.bReverseOrder = false;
            this.bIsAssociative = bIsAssociative;
        } else {
            throw new Exception("Operator must have either 1 or 2 parameters");
        }
    }


    public int getPrecedenceLevel() {
        return nPrecendenceLevel;
    }

    
    public int getParameterCount() {
        return nParameterCount;
    }

    
    public int getTag() {
        return tag;
    }

    
    public boolean isPostOperator() {
        return bIsPostOperator;
    }

    
    public boolean isAssociative() {
        return bIsAssociative;
    }

    
    public String getSymbol() {
        return strSymbol;
    }

    
    public boolean getReverseOrder() {
        return bReverseOrder;
    }

    
    public void setReverseOrder(boolean value) {
        bReverseOrder = value;
    }

    /**
     * These B- and N-prefixed getters return the same fields as isAssociative, isPostOperator,
     * getReverseOrder, getParameterCount, getPrecedenceLevel and getSymbol.
     */
    public boolean isBIsAssociative() {
        return bIsAssociative;
    }

    public boolean isBIsPostOperator() {
        return bIsPostOperator;
    }

    public boolean isBReverseOrder() {
        return bReverseOrder;
    }

    public int getNParameterCount() {
        return nParameterCount;
    }

    public int getNPrecendenceLevel() {
        return nPrecendenceLevel;
    }

    public String getStrSymbol() {
        return strSymbol;
    }

}
