package com.ti.eps.programeditor;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * class to create the Application's About Frame
 *
 */
public class HelpAbout extends JDialog implements ActionListener, KeyListener 
{
	/**
	 * Holds the background image and also serves as the parent of every other component, since it
	 * becomes the content pane.
	 */
	private JLabel logo;

	/**
	 * Object of the application name label
	 */
	private JLabel appNameLabel;

	/**
	 * Object of version label
	 */
	private JLabel versionLabel;

	/**
	 * Object of ti link label
	 */
	private JLabel linkLabel;

	/**
	 * Object of the copyright label
	 */
	private JLabel copyrightLabel;

	/**
	 * The 'ok' button
	 */
	private JButton okButton;
	
	/**
	 * Outer dialog size in pixels, including the window border.
	 */
	private static final int SIZEW = 400;
	private static final int SIZEH = 420;
	/**
	 * Each group of four constants gives the x, y, width and height passed to setBounds for one
	 * component, in the order APPNAME, VERNAME, LINNAME, COPNAME, OKNAME.
	 */
	private static final int APPNAME1 = 50;
	private static final int APPNAME2 = 20;
	private static final int APPNAME3 = 350;
	private static final int APPNAME4 = 40;
	private static final int APPNAMESZ=16;
	private static final int VERNAME1 = 148;
	private static final int VERNAME2 = 110;
	private static final int VERNAME3 = 100;
	private static final int VERNAME4 = 20;
	private static final int LINNAME1 = 140;
	private static final int LINNAME2 = 130;
	private static final int LINNAME3 = 100;
	private static final int LINNAME4 = 20;
	private static final int COPNAME1 = 25;
	private static final int COPNAME2 = 200;
	private static final int COPNAME3 = 350;
	private static final int COPNAME4 = 40;
	private static final int OKNAME1 = 165;
	private static final int OKNAME2 = 250;
	private static final int OKNAME3 = 60;
	private static final int OKNAME4 = 25;
	/**
	 * Key code that keyPressed compares against to close the dialog.
	 */
	private static final int ESCKEY = KeyEvent.VK_ESCAPE; 

	
	/**
	 * Parameterized constructor for the HelpAbout class
	 * @param peMain : A parent frame
	 */
	public HelpAbout(PEMainFrame peMain) 
	{
		// Passing true makes the dialog modal, so showing it blocks input to the parent frame
		// until it is disposed.
		super(peMain,Localization.getString("HelpAbout.Aboutti"),true);
		logo = new JLabel(new ImageIcon(getClass().getResource("/img/AboutScreen.png")));
		
		//Creation of each component
		appNameLabel = new JLabel("<html>"+Localization.getString("HelpAbout.AppNameVersion")+"</html>");
		appNameLabel.setFont(new Font("Verdana", Font.BOLD,APPNAMESZ));
		versionLabel = new JLabel("<html><b>"+Localization.getString("HelpAbout.Version")+"</b></html>");
		linkLabel = new JLabel("<html><b><u>"+Localization.getString("HelpAbout.TIlink")+"</u></b></html>");
		// The anonymous adapter only forwards the three mouse events to the public handler methods
		// below.
		linkLabel.addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(MouseEvent me)
			{
				handleMouseEntry();
			}
			public void mouseExited(MouseEvent me)
			{
				handleMouseExit();
			}
			public void mouseClicked(MouseEvent me)
			{
				handleMouseClick();
			}
		});
		copyrightLabel = new JLabel("<html>"+Localization.getString("HelpAbout.Copyright")+"</html>");
		okButton = new JButton(Localization.getString("HelpAbout.Helpok"));
		okButton.addActionListener(this);
		// The key listener is attached only to the button, so Escape closes the dialog only while
		// the OK button holds keyboard focus.
		okButton.addKeyListener(this);
		
		//Addition of each component to the logo
		logo.add(appNameLabel);
		logo.add(versionLabel);
		logo.add(linkLabel);
		logo.add(copyrightLabel);
		logo.add(okButton);
		
		//Setting the bounds of each component
		appNameLabel.setBounds(APPNAME1, APPNAME2, APPNAME3, APPNAME4);
		// A JLabel has no layout manager by default, so these bounds are used exactly as given;
		// for example, the OK button spans x 165 to 225 in the 400-pixel-wide dialog.
		versionLabel.setBounds(VERNAME1, VERNAME2, VERNAME3, VERNAME4);
		linkLabel.setBounds(LINNAME1, LINNAME2, LINNAME3, LINNAME4);
		copyrightLabel.setBounds(COPNAME1 ,COPNAME2, COPNAME3, COPNAME4);
		okButton.setBounds(OKNAME1, OKNAME2, OKNAME3, OKNAME4);
		
		//Setting the content pane of this dialog
		this.setContentPane(logo);
		
		//Finally setting the look of this dialog
		this.setSize(SIZEW,SIZEH);
		// Centres the dialog over the main frame.
		this.setLocationRelativeTo(peMain);
		this.setResizable(false);
	}
	
	/**
	 * Listener for the okButton
	 * @param e : Action event
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object o = e.getSource();
		// Only okButton registers this listener, so this check guards against any other source
		// reaching the method.
		if(o.equals(okButton))
		{
			this.dispose();
		}
	}
	
	/**
	 * Liseteners for the link label
	 */
	public void handleMouseEntry()
	{
		// The cursor is set on the whole dialog and reset in handleMouseExit, so the hand shows
		// only while the pointer is over the link label.
		this.setCursor(new Cursor(Cursor.HAND_CURSOR));
	}
	public void handleMouseExit()
	{
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	public void handleMouseClick()
	{
		try
		{
			// The URL text comes from the properties table; a malformed or missing value throws
			// here and is printed by the catch below, leaving the dialog open.
			URL helpURL = new URL(Localization.getString("HelpAbout.TIurl"));
			// rundll32 hands the URL to the Windows default handler; on other platforms exec
			// throws and only the printed exception results.
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+helpURL);
		}
		catch(Exception e)
		{
			System.out.println(e);
		}
	}

	public void keyTyped(KeyEvent e) 
	{	
	}

	public void keyPressed(KeyEvent e) 
	{
		if(e.getKeyCode()== ESCKEY)
		{
			this.dispose();
		}
	}

	public void keyReleased(KeyEvent e) 
	{
		
	}
}
