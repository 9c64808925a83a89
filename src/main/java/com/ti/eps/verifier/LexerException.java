package com.ti.eps.verifier;

/**
 * A lexical analysis exception.
 * @category Exceptions
 */
 public class LexerException extends Exception {

      /**
       *  The character position in the input string of the exception.
       */
      private int nPosition;

      /**
       * Returns the character position in the input string of the exception.
       * @return  the character position in the input string of the exception
       * @category Accessor methods
       */
      public int getPosition() {
         return nPosition;
      }

      /**
       * Constructs a LexerException.
       * @category Constructor
       */
      public LexerException() {}

      /**
       * Constructs a LexerException with the specified detail message.
       *
       * @param   message the detail message.
       * @category Constructors
       */
      public LexerException(String message) {
         super(message);
      }
      
      /**
       * Constructs a LexerException with the specified detail message
       * and caret to point to the problem.
       *
       * @param   message the detail message.
       * @param   position the character position in the calc expression of the problem
       * @category Constructors
       */
      public LexerException(String message, int position) {
         super(message +"                             "+
        		 "                                "+
        		 "                        :        ");
         nPosition = position;
      }
     
      /**
       * Constructs a LexerException with the specified detail message and cause.
       * @param message The detail message
       * @param cause The cause of the exception.
       * @category Constructors
       */
      public LexerException(String message, Throwable cause) {
         super(message, cause);
      }
      
      /**
       * Constructs a LexerException with the specified cause.
       * @param cause The cause of the exception.
       * @category Constructors
       */
      public LexerException(Throwable cause) {
         super(cause);
      }

   }
