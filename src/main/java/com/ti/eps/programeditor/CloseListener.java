package com.ti.eps.programeditor;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * This interface provides an abstract method for listening to "close" events,
 * such as a click on the close "X" of a tab.
 */
public interface CloseListener extends EventListener {
	
    /**
     * Close tab operation.
     * 
     * @param e MouseEvent representing mouse click on close button
     */
    void closeOperation(MouseEvent e);
}
