package com.ti.eps.deployer;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * NoTIConnect.java
 * 
 * This class prints a message for the external program and provides a link to
 * the Connect/TI Emulation Software. It is launched when no external SendTo
 * program has been specified.
 */
public class NoTIConnect extends JDialog implements ActionListener {
	
	// CONSTANT VALUES
	private static final int MESSAGE_X = 20;    // message x coordinate
	private static final int MESSAGE_Y = 20;    // message y coordinate
	private static final int MESSAGE_WIDTH = 300;   // message width
	private static final int MESSAGE_HEIGHT = 40;    // message height
	private static final int LINK_X = 30;    // link x coordinate
	private static final int LINK_Y = 65;    // link y coordinate
	private static final int LINK_WIDTH = 100;   // link width
	private static final int LINK_HEIGHT = 20;    // link height
	private static final int OK_X = 130;   // ok button x coordinate
	private static final int OK_Y = 110;   // ok button y coordinate
	private static final int OK_WIDTH = 70;    // ok button width
	private static final int OK_HEIGHT = 25;    // ok button height
	private static final int WIDTH = 2;
	private static final int FWIDTH = 350;   // total dialog window frame width
	private static final int FHEIGHT = 180;  // total dialog window frame height
	
	// INSTANCE VARIABLES
	private JLabel wholeLabel;   // Container label for all objects in window
	private JButton okButton;    // "OK" button to close window
	private JLabel linkLabel;    // label containing the clickable link
	
	private JLabel message;      // label containing the message
	
	/**
	 * Class Constructor
	 * 
	 * @param peMain The "parent" PEMainFrame that called this constructor is
	 * obtained and will be used as parent for pop-ups
	 */
	public NoTIConnect(PEMainFrame peMain) {
		// The final true makes this dialog modal, so it blocks input to the main frame while it is
		// open.
		super(peMain, (Localization.getString("NoTIConnect.NoTITitle")), true);
		// Initialize class objects
		wholeLabel = new JLabel();
		
		// Wrapping the text in HTML lets the label show it in bold and wrap it inside its 300 by
		// 40 bounds.
		message = new JLabel("<html><b>" +
				Localization.getString("NoTIConnect.NoTIConnMsg") + "</b></html>");
		
		linkLabel = new JLabel("<html><b><u>" +
				Localization.getString("NoTIConnect.TIlink") + "</u></b></html>");
		
		linkLabel.addMouseListener(new MouseAdapter(){
			public void mouseEntered(MouseEvent me) {
				handleMouseEntry();
			}
			public void mouseExited(MouseEvent me) {
				handleMouseExit();
			}
			public void mouseClicked(MouseEvent me) {
				handleMouseClick();
			}
		});
		
		okButton = new JButton(Localization.getString("NoTIConnect.OKbutton"));
		okButton.addActionListener(this);
		
		// Add all objects to centered container
		wholeLabel.add(message);
		wholeLabel.add(linkLabel);
		wholeLabel.add(okButton);
		// A JLabel used as a container has no layout manager, so the children appear only because
		// each one gets explicit bounds here.
		message.setBounds(MESSAGE_X, MESSAGE_Y, MESSAGE_WIDTH, MESSAGE_HEIGHT);
		linkLabel.setBounds(LINK_X, LINK_Y, LINK_WIDTH, LINK_HEIGHT);
		okButton.setBounds(OK_X, OK_Y, OK_WIDTH, OK_HEIGHT);
		   
		// Apply label to dialog window
		setContentPane(wholeLabel);
		
		// Set frame size and attributes
		setSize(FWIDTH,FHEIGHT);
		// Centres the dialog using the parent's width and height only. For example, an 800 by 600
		// frame gives the location (225, 210).
		setLocation(peMain.getWidth() / 2 - getSize().width / 2,
				peMain.getHeight() / 2 - getSize().height / 2);
		setResizable(false);
		// On a modal dialog this call blocks, so the constructor returns only after the dialog is
		// closed.
		setVisible(true);
	}
	
	/**
	 * Overrides method that listens for user input
	 * 
	 * @param e ActionEvent representing button click
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o.equals(okButton)) {
			this.dispose();
		}
	}
	
	/**
	 * Sets the cursor to a hand pointer if the mouse has hovered over the link.
	 */
	public void handleMouseEntry() {
		// The cursor is set on the whole dialog, so the hand stays until mouseExited restores it.
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
	
	/**
	 * Sets the cursor back to default once the mouse has exited the link.
	 */
	public void handleMouseExit() {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Opens the user's default web browser to the TI emulation software website.
	 */
	public void handleMouseClick() {
		try {
            URL helpURL = new URL(
            		(Localization.getString("NoTIConnect.TIurl")));
            Runtime rt = Runtime.getRuntime();
            // Relies on the Windows rundll32 command to open the URL in the default browser. A bad
            // URL or a failed exec is only printed.
            rt.exec("rundll32 url.dll,FileProtocolHandler " + helpURL);
        } catch (Exception e) {
            System.out.println(e);
        }
	}
	
	// Class method(s)
	public JLabel getLinkLabel() {
		return linkLabel;
	}
	
	public JLabel getMessage() {
		return message;
	}
	
	public JButton getOkButton() {
		return okButton;
	}
	
	public JLabel getWholeLabel() {
		return wholeLabel;
	}
}
