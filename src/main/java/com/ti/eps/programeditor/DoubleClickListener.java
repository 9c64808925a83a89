package com.ti.eps.programeditor;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * This interface provides an abstract method for listening to double-click events. 
 */
public interface DoubleClickListener extends EventListener {
	/**
	 * Allows for listening for double-click event.
	 * 
	 * @param e MouseEvent representing double-clicking
	 */
    public void doubleClickOperation(MouseEvent e);
}
