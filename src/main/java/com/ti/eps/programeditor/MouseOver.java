/*
 * Gives status bar hints and hover borders for the program editor's toolbar buttons and top-level
 * menus, as one listener registered on many components. Each handler asks the main frame for its
 * components through getters on every event and matches the event source by reference, so those
 * getters must return the same instances the listener was added to. Entering a component shows its
 * localized description in the left status bar text and, for buttons, paints the button border.
 * Exiting puts back the application name and hides the border of any button. A right-button press
 * closes the popup of all five top-level menus and consumes the event.
 */
package com.ti.eps.programeditor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Class to handle the mouse event on each component
 */
public class MouseOver extends MouseAdapter 
{
	/**
	 * the object of the main frame
	 */
	private PEMainFrame peMain;
	
	/**
	 * @param peMain: object of the main program editor frame
	 */
	public MouseOver(PEMainFrame peMain)
	{
		// Kept for the listener's lifetime; nothing is cached from it, so each event reads the
		// frame's current components and status label.
		this.peMain = peMain;
	}
	
	/**
	 * When the mouse enters the toolbar or menu it updates the status bar with description about
	 * that object
	 * @param e : the source of the component 
	 */
	public void mouseEntered(MouseEvent e)
	{
		// Sources are tested in order and the first identity match wins; a source matching no
		// branch leaves the status text as it was.
		if(e.getSource() == peMain.getNewButton())
		{
			peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgopennewfile"));
			// The border stays painted until mouseExited turns it off for this same button.
			peMain.getNewButton().setBorderPainted(true);
		}
		else
			if(e.getSource() == peMain.getOpenButton())
			{
				peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgopenexistingfile"));
				peMain.getOpenButton().setBorderPainted(true);
			}
			else
				if(e.getSource() == peMain.getSaveButton())
				{
					peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgsavingfile"));
					peMain.getSaveButton().setBorderPainted(true);
				}
				else
					if(e.getSource() == peMain.getFindButton())
					{
						// Find and replace reuse the message keys of their edit actions rather
						// than MouseOver keys.
						peMain.getStatusBarTextLeft().setText(Localization.getString("EditFindAction.Editfind"));
						peMain.getFindButton().setBorderPainted(true);
					}
					else
						if(e.getSource() == peMain.getReplaceButton())
						{
							peMain.getStatusBarTextLeft().setText(Localization.getString("EditReplaceAction.Editreplace"));
							peMain.getReplaceButton().setBorderPainted(true);
						}
						
					else
						if(e.getSource() == peMain.getPrintButton())
						{
							peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgprinting"));
							peMain.getPrintButton().setBorderPainted(true);
						}
					else
						if(e.getSource() == peMain.getUndoButton())
						{
							peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgundo"));
							peMain.getUndoButton().setBorderPainted(true);
						}
						else
							if(e.getSource() == peMain.getRedoButton())
							{
								peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgredo"));
								peMain.getRedoButton().setBorderPainted(true);
							}
							else
								if(e.getSource() == peMain.getCutButton())
								{
									peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgcutselected"));
									peMain.getCutButton().setBorderPainted(true);
								}
								else
									if(e.getSource() == peMain.getCopyButton())
									{
										peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgcopyselected"));
										peMain.getCopyButton().setBorderPainted(true);
									}
									else
										if(e.getSource() == peMain.getPasteButton())
										{
											peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgclipboardpaste"));
											peMain.getPasteButton().setBorderPainted(true);
										}
										else
											if(e.getSource() == peMain.getExitButton())
											{
												peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgexitingapp"));
												peMain.getExitButton().setBorderPainted(true);
											}
											else
												if(e.getSource() == peMain.getHelpButton())
												{
													peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msghelp"));
													peMain.getHelpButton().setBorderPainted(true);
												}
												else
													if(e.getSource() == peMain.getSynChkButton())
													{
														peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgsytaxchecking"));
														peMain.getSynChkButton().setBorderPainted(true);
													}
													else
														if(e.getSource() == peMain.getSendToDevButton())
														{
															peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgsendtodev"));
															peMain.getSendToDevButton().setBorderPainted(true);
														}
												else
													if(e.getSource() == peMain.getFileMenuOut())
													{
														peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgfilemenu"));
													}
													else
														if(e.getSource() == peMain.getEdit())
														{
															peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgeditmenu"));
														}
														else
															if(e.getSource() == peMain.getView())
															{
																peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgviewmenu"));
															}
															else
																if(e.getSource() == peMain.getActions())
																{
																	peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msgactionmenu"));
																}
																else
																	if(e.getSource() == peMain.getHelp())
																	{
																		peMain.getStatusBarTextLeft().setText(Localization.getString("MouseOver.Msghelpmenu"));
	 																}
			
	}
	/**
	 * when the mouse is moved from one menu to another the text in the status bar will change
	 * this method will clear this
	 * @param e : the source of the component 
	 */
	public void mouseExited(MouseEvent e)
	{
		// Runs for every source, matched or not, so leaving any listened component resets the text
		// to the application name.
		peMain.getStatusBarTextLeft().setText(Localization.getString("PEMainFrame.Appname"));
		// JMenu is not a JButton subclass, so menus skip this and only toolbar buttons lose the
		// border set on entry.
		if(e.getSource() instanceof JButton)
		{
			JButton but = (JButton) e.getSource();
			but.setBorderPainted(false);
		}
	}
	
	/**
	 * hides all previously open submenus when right clicked on the menubar
	 */
	public void mousePressed(MouseEvent e)
	{	
		int clickNo = 3; 
		// BUTTON3 is normally the right mouse button; left and middle presses fall through with no
		// effect.
		if(e.getButton() == MouseEvent.BUTTON3)
		{
			// Each of the five top-level menus is closed, whichever one received the click.
			peMain.getFileMenuOut().setPopupMenuVisible(false);
			peMain.getEdit().setPopupMenuVisible(false);
			peMain.getView().setPopupMenuVisible(false);
			peMain.getActions().setPopupMenuVisible(false);
			peMain.getHelp().setPopupMenuVisible(false);
			// Consuming marks the press as handled, so later listeners that check isConsumed can
			// skip it.
			e.consume();
		}
		
	}

}
