/*
 * Checked exception for detokenization failures; the four constructors pass an optional message
 * and cause straight up to Exception.
 */
package com.ti.eps.verifier;

public class DetokenizationException extends Exception {

    public DetokenizationException() {
        super();
    }

    public DetokenizationException(String message) {
        super(message);
    }



    public DetokenizationException(String message, Throwable cause) {
        super(message, cause);
    }

    public DetokenizationException(Throwable cause) {
        super(cause);
    }

}
