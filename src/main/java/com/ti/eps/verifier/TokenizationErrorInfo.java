/*
 * Carries a tokenizing error message and, when known, the position where the error occurred. A
 * flag records whether that position is meaningful.
 */
package com.ti.eps.verifier;

public class TokenizationErrorInfo {
    
   private String errorMessage;
   private int errorPosition;
   private boolean bErrorPositionValid;

    public boolean isBErrorPositionValid() {
        return bErrorPositionValid;
    }

    public void setBErrorPositionValid(boolean bErrorPositionValid) {
        this.bErrorPositionValid = bErrorPositionValid;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getErrorPosition() {
        return errorPosition;
    }

    public void setErrorPosition(int errorPosition) {
        this.errorPosition = errorPosition;
    }
   
   
   public TokenizationErrorInfo(String error, int position) {
      errorMessage = error;
      errorPosition = position;
      bErrorPositionValid = true;
   }
   
   /**
    * With no position given, the position is -1 and the flag is false. The setters change each
    * field separately, so test isBErrorPositionValid rather than comparing the position with -1.
    */
   public TokenizationErrorInfo(String error) {
      errorMessage = error;
      errorPosition = -1;
      bErrorPositionValid = false;
   }
   
   
   
}
