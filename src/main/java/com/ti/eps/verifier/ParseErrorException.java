package com.ti.eps.verifier;

public class ParseErrorException extends Exception {

   private int nPosition, nLength;
   private static String errorMessage;
   
   
   public int getPosition() {
      return nPosition;
   }
   
   public int getLength() {
      return nLength;
   }
   
   public ParseErrorException(String message, int position, int length) {
      super(message + "                                           " +
                      "                                " + 
                      "                           :        ");
      errorMessage = message;
      nPosition = position;
      nLength = length;
   }
   
   /**
    * Creates a new instance of <code>ParseErrorException</code> without detail message.
    */
   public ParseErrorException() {
   }


   /**
    * Constructs an instance of <code>ParseErrorException</code> with the specified detail message.
    * @param msg the detail message.
    */
   public ParseErrorException(String msg) {
      super(msg);
   }

   /**
    * Creates a new instance of the <code>ParseErrorException</code> class.
    *
    * @param msg The message.
    * @param cause The cause of the error.
    */
   public ParseErrorException(String msg, Throwable cause)
   {
      super(msg, cause);
   }

   /**
    * Creates a new instance of the <code>ParseErrorException</code> class.
    *
    * @param cause The cause of the error.
    */
   public ParseErrorException(Throwable cause)
   {
      super(cause);
   }}
