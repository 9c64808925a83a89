/*
 * Abstract element type that forces every subclass to implement its own toString.
 */
package com.ti.eps.verifier;

public abstract class ElementVariable extends ElementBase {
	public abstract String toString();
}
