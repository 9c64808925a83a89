package com.ti.eps.programeditor;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * Interface used to listen for the maximized event
 *
 */
public interface MaxListener extends EventListener
{
	/**
	 * Method to handle the explicit maximization of the button 
	 * @param e : used to get the source component
	 */
	public void maxOperation(MouseEvent e);
}
