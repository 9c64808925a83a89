/*
 * Checked exception for font conversion failures. It offers the four standard Exception
 * constructors for message and cause combinations.
 */
package com.ti.eps.verifier;

public class FontConversionException extends Exception {

	public FontConversionException() {
		super();
	}

	public FontConversionException(String message) {
		super(message);
	}

	public FontConversionException(String message, Throwable cause) {
		super(message, cause);
	}

	public FontConversionException(Throwable cause) {
		super(cause);
	}

}
