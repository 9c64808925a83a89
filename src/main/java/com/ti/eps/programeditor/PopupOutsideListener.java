package com.ti.eps.programeditor;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * Interface for handling the mouse pressed event outside the JMenu part of the JFrame
 *
 */
public interface PopupOutsideListener extends EventListener
{
	/**
	 * Method to handle the mouse event operation
	 * @param e : for accessing the component part in the JFrame
	 */
	public void popupOutsideOperation(MouseEvent e);
}
