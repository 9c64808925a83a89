package com.ti.eps.programeditor;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultCaret;

/**
 * This is a find dialog for the text of the active tab.  Using the arrow keys
 * while one of the direction JRadioButtons has focus toggles between the
 * up and down buttons.
 */
public class EditFindAction extends JDialog implements ActionListener, KeyListener{
	// instance variables
	
	/** The main frame */
	private PEMainFrame peMain; 
	
	/** The "find what" label */
	private JLabel findWhatLabel;
	
	/** The top pane */
	private javax.swing.JPanel topPane;    
	
	/** The text box for editing find */
	private javax.swing.JTextField textBox;  
	
	/** The edit find */
	private javax.swing.JButton findNext;
	
	/** The close */
	private javax.swing.JButton close;
	
	/** The center pane */
	private javax.swing.JPanel centerPane;
	
	/** The match case */
	private javax.swing.JCheckBox matchcase;
	
	/** The small pane */
	private javax.swing.JPanel smallPane;
	
	/** The button group */
	private javax.swing.ButtonGroup radioGroup;
	
	/** The up button */
	private javax.swing.JRadioButton up;
	
	/** The down button */
	private javax.swing.JRadioButton down;
	
	/** String variable */
	private String paneText;
	
	/** String variable */
	private String searchText;
	
	/** Position in text */
	private int position;
	
	/** Total position */
	private int totalPos = 0;
	
	/** The count for pressing the Enter key */
	private int countEnter = 0;
	
	/** Default caret */
	private DefaultCaret defCaret;
	
	/** text length */
	private static final int TEXTLENGTH = 20;
	
	/** icon gap */
	private static final int ICONGAP = 8;
	
	private static final int HEIGHT = 120;
	
	/** direction pane height */
	private static final int DIRECTIONHEIGHT = 60;
	
	/** top pane width */
	private static final int TOPPANEWIDTH = 298;
	
	/** top pane height */
	private static final int TOPPANEHEIGHT = 130;
	
	/** close button width */
	private static final int CLOSEWIDTH = 87;
	
	/** close button height */
	private static final int CLOSEHEIGHT = 23;
	
	/** edit find next button width */
	private static final int FINDNWIDTH = 87;
	
	/** edit find next button height */
	private static final int FINDNHEIGHT = 23;
	
	/** center panel width */
	private static final int CENTERPWIDTH = 110;
	
	/** center panel height */
	private static final int CENTERPHEIGHT = 25;
	
	/** width used to center the dialog horizontally */
	private static final int SCREENWIDTH = 400;
	
	/** height used to center the dialog vertically */
	private static final int SCREENHEIGHT = 110;
	
	/** dialog width */
	private static final int SETBOUNDSW = 410;
	
	/** dialog height, also the direction pane width */
	private static final int SETBOUNDSH = 120;
	
	/** Escape key */
	private static final int ESCKEY = 27;
	
	/** The Enter key */
	private static final int ENTERKEY = 10;
	
	/** Up arrow key */
	private static final int UPKEY = 38; 
	
	/** Down arrow key */
	private static final int DOWNKEY = 40;
	
	/**
	 * Constructor for class EditFindAction.
	 * 
	 * @param peMain The main frame
	 */
	public EditFindAction(PEMainFrame peMain){
		super(peMain, Localization.getString("EditFindAction.Editfind"));
		this.peMain = peMain;
		this.setResizable(false);
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		topPane = new JPanel();
		textBox = new JTextField(TEXTLENGTH);
		findNext = new JButton(Localization.getString("EditFindAction.Editfindnext"));
		centerPane = new JPanel();
		smallPane = new JPanel();
		radioGroup = new ButtonGroup();
		up = new JRadioButton(Localization.getString("EditFindAction.Editup"));
		down = new JRadioButton(Localization.getString("EditFindAction.Editdown"));
		close = new JButton(Localization.getString("EditFindAction.Editclose"));
		matchcase = new JCheckBox(Localization.getString("EditFindAction.Editmatch"));
		findWhatLabel = new JLabel();
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);  //when hit the X for close edit window
		findWhatLabel.setText(Localization.getString("EditFindAction.Editfindwhat"));
		findWhatLabel.setVerticalAlignment(JLabel.CENTER);
		findWhatLabel.setIconTextGap(ICONGAP);
		findWhatLabel.setVerifyInputWhenFocusTarget(false);
		topPane.add(findWhatLabel);
		topPane.add(textBox);
		topPane.add(matchcase);
		smallPane.setBorder(new TitledBorder(null, Localization.getString("EditFindAction.Editdirection"), TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION));
		smallPane.getAccessibleContext().setAccessibleName("");
		smallPane.getAccessibleContext().setAccessibleDescription("Device name");
		// The direction pane is 120 wide, reusing the dialog height constant.
		smallPane.setPreferredSize(new Dimension(SETBOUNDSH,DIRECTIONHEIGHT));
		radioGroup.add(up);
		radioGroup.add(down);
		smallPane.add(up);
		smallPane.add(down);
		topPane.add(smallPane);
		topPane.setPreferredSize(new Dimension(TOPPANEWIDTH,TOPPANEHEIGHT));
		close.setPreferredSize(new Dimension(CLOSEWIDTH,CLOSEHEIGHT));
		findNext.setPreferredSize(new Dimension(FINDNWIDTH,FINDNHEIGHT));
		centerPane.setPreferredSize(new Dimension(CENTERPWIDTH,CENTERPHEIGHT));
	    centerPane.add(findNext);
		centerPane.add(close);
		textBox.addKeyListener(this);
		matchcase.addKeyListener(this);
		up.addKeyListener(this);
		down.addKeyListener(this);
		matchcase.addActionListener(this);
		close.addActionListener(this);
		down.setSelected(true);
		findNext.addKeyListener(this);
	    close.addKeyListener(this);
		findNext.addActionListener(this);
		// Find Next starts disabled. keyReleased enables it once the text box holds text.
		findNext.setEnabled(false);
		getContentPane().add(topPane, "West");
		getContentPane().add(centerPane, "East");
		// get current screen size
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		// Center the window.
		setBounds((screenSize.width - SCREENWIDTH) / 2, (screenSize.height - SCREENHEIGHT) / 2, SETBOUNDSW, SETBOUNDSH);
	}
	
	/**
	 * This method is called when an action is fired by the components it is
	 * listening to--the Find Next and Close JButtons and the Match Case JCheckBox.
	 * 
	 * @param ae An ACTION EVENT event
	 */
	public void actionPerformed(ActionEvent ae){
		Object source = ae.getSource();
		
		// Gets the current tab (tabbedpane); with every tab closed only Close has work to do
		JScrollPane sp = (JScrollPane) peMain.getTab().getTabbedPane().getSelectedComponent();
		if (sp == null) {
			if (source == close)
				this.dispose();
			return;
		}
		TabTextPane activeTextPane = (TabTextPane) sp.getViewport().getView();
		int caretPosition = 0;
		int startPos = 0;
		totalPos = 0;
		defCaret = (DefaultCaret) activeTextPane.getCaret();
		
		// Find Next: search the text of the active pane for the entered string
		if (ae.getSource() == findNext) {
			paneText = activeTextPane.getText();
			searchText = textBox.getText().trim();  //get user input text from JTextField
			int i;
			
			//if the "up" button is selected
			if (up.isSelected()) {
				// Searching up starts at the selection start, so the match already selected is not
				// found again.
				if (activeTextPane.getSelectedText() == null){
					position = activeTextPane.getCaretPosition();
				}
				else {
					position = activeTextPane.getSelectionStart();
				}
				
				//if the MatchCase JCheckBox is selected
				if (matchcase.isSelected()) {
					// Only the text before position is searched, so a match must end at or before
					// it. For example, in "abcabc" with the second "abc" selected, position is 3
					// and the match is found at 0.
					String searchIn = paneText.substring(0,position);
					i = searchIn.lastIndexOf(searchText, position);
					
					//search is complete (didn't find match in text)
					if (i == -1) {
	        			// On no match, the selection collapses to its end and focus returns to the
	        			// text box with its contents selected, ready for retyping.
	        			JOptionPane.showMessageDialog(getParent(), Localization.getString("EditFindAction.Editcannotfind") + " " + "\"" + searchText + "\"");
	        			defCaret.setDot(activeTextPane.getSelectionEnd());
	        			this.requestFocus();    			//dialog gets focus
	        			textBox.requestFocusInWindow();   //text box gets focus
	        			textBox.selectAll();   //text in textbox gets highlighted (selected)
	        			return;
					}
					
					//search not complete, found a match!!
					caretPosition = i+searchText.length();
					// setDot followed by moveDot selects the match. For example, i = 4 with a
					// 3-character search selects 4 to 7.
					defCaret.setDot(i);    //caret position starts at beginning of found keyword
					defCaret.moveDot(caretPosition);  //caret moves from beginning to end of keyword
				}
				//if the MatchCase JCheckBox is NOT selected
				else {
					String searchIn = paneText.substring(0,position);
					// Both strings are lower-cased for a case-insensitive search. The indices
					// found in the copy are then applied to the original text, which assumes
					// lower-casing keeps every character at the same position.
					searchIn = searchIn.toLowerCase();   //lower-case copy of the text (for search)
					String lowerSearchText = searchText.toLowerCase();   //lower-case copy of the search string (for search)
	    			i = searchIn.lastIndexOf(lowerSearchText, position);
	    			if (i == -1) {
	        			JOptionPane.showMessageDialog(getParent(), Localization.getString("EditFindAction.Editcannotfind") + " " + "\"" + searchText + "\"");
	        			defCaret.setDot(activeTextPane.getSelectionEnd());
	        			this.requestFocus();
	        			textBox.requestFocusInWindow();
	        			textBox.selectAll();
	        			return;
	        		}
	        		caretPosition = i+searchText.length();
	    			defCaret.setDot(i);
	    			defCaret.moveDot(caretPosition);
				}
			}
			//if the "down" button is selected
			else if (down.isSelected()) {
				if (activeTextPane.getSelectedText() == null){
					position = activeTextPane.getCaretPosition();
				}
				else {
					// Searching down starts at the selection end, so repeated Find Next steps past
					// the current match.
					position = activeTextPane.getSelectionEnd();
				}
				
				//if the MatchCase JCheckBox is selected
				if (matchcase.isSelected()) {
					// The search never wraps around. With no match after position, the not-found
					// message is shown.
					i = paneText.indexOf(searchText, position);
					
					//search is complete (didn't find match in text)
					if (i == -1) {
	        			JOptionPane.showMessageDialog(getParent(), Localization.getString("EditFindAction.Editcannotfind") + " " + "\"" + searchText + "\"");
	        			defCaret.setDot(activeTextPane.getSelectionEnd());
	        			this.requestFocus();
	        			textBox.requestFocusInWindow();
	        			textBox.selectAll();  //highlight text
	        			return;
					}
					
					//search not complete, found a match!!
					caretPosition = i+searchText.length();
					defCaret.setDot(i);   //caret position starts at beginning of found keyword
					defCaret.moveDot(caretPosition);  //caret moves from beginning to end of keyword
				}
				//if the MatchCase JCheckBox is NOT selected
				else {
					caretPosition = 0;
					String searchIn = paneText.toLowerCase();
					String lowerSearchText = searchText.toLowerCase();
	    			// The indices come from the lower-cased copy but are used on the original
	    			// text, as in the upward search.
	    			i = searchIn.indexOf(lowerSearchText, position);
	    			if (i == -1) {
	        			JOptionPane.showMessageDialog(getParent(), Localization.getString("EditFindAction.Editcannotfind") + " " + "\"" + searchText + "\"");
	        			defCaret.setDot(activeTextPane.getSelectionEnd());
	        			this.requestFocus();
	        			textBox.requestFocusInWindow();
	        			textBox.selectAll();
	        			return;
	        		}
	        		caretPosition = i+searchText.length();
	    			defCaret.setDot(i);
	    			defCaret.moveDot(caretPosition);
				}
			}
		}
		//if the Close JButton is clicked on
		else if (ae.getSource() == close){
			this.dispose();
		}
	}
	
	/**
	 * This method changes the condition of the FindNext JButton depending on
	 * the length of the text in the JTextField.  If the user enters no input to
	 * search for in the text file, the FindNext button will be disabled--mouse
	 * click will have no effect.  If the user enters input, the JButton will be
	 * enabled--mouse clicks will be able to search the text.
	 * 
	 * @param ke An instance of KeyEvent
	 */
	public void keyReleased(KeyEvent ke) {
		//if there is text in the JTextField, enable the JButton
		if (textBox.getText().length() != 0) {
			// The raw length is checked, so spaces alone also enable Find Next.
			findNext.setEnabled(true);
		}
		//if there is NOT any text in the JTextField, disable the JButton
		else if (textBox.getText().length() == 0) {
			findNext.setEnabled(false);
		}
	}
	
	/**
	 * This method is called when the user types to any of the objects in the
	 * pop-up find frame.  It allows selecting one of the JRadioButtons via key 
	 * strokes and listens to the Escape key to close the find window.
	 */
	public void keyPressed(KeyEvent ke) {
		//closes the window if the ESC key is hit
		if (ke.getKeyCode() == ESCKEY)
			this.dispose();
		if (ke.getKeyCode() == ENTERKEY) {
			// doClick on a disabled button fires no action, so Enter does nothing while the text
			// box is empty.
			findNext.doClick();
		  //toggles between the direction buttons when LEFT arrow is pressed
		} else if  (ke.getKeyCode() == KeyEvent.VK_LEFT && (down.hasFocus() || up.hasFocus())){
		   if ( up.isSelected()) {
			   down.requestFocus();
			   down.setSelected(true);
		   } else if (down.isSelected()) {
			   up.requestFocus();
			   up.setSelected(true);
		   }
		} else if  (ke.getKeyCode() == KeyEvent.VK_RIGHT && (down.hasFocus() || up.hasFocus())){
		   if ( up.isSelected()) {
			   down.requestFocus();
			   down.setSelected(true);
		   } else if (down.isSelected()) {
			   up.requestFocus();
			   up.setSelected(true);
		   }
	    //when UP arrow is pressed and a direction button has the focus 
		} else if  (ke.getKeyCode() == UPKEY && (down.hasFocus() || up.hasFocus())){
			   if ( up.isSelected()) {
				   down.requestFocus();
				   down.setSelected(true);
			   } else if (down.isSelected()) {
				   up.requestFocus();
				   up.setSelected(true);
			   }
		//when DOWN arrow is pressed and a direction button has the focus
		} else if  (ke.getKeyCode() == DOWNKEY && (down.hasFocus() || up.hasFocus())){
			   if ( up.isSelected()) {
				   down.requestFocus();
				   down.setSelected(true);
			   } else if (down.isSelected()) {
				   up.requestFocus();
				   up.setSelected(true);
			   }
		}
	}
	
	/**
	 * This method is required by KeyListener; typed keys need no handling here.
	 */
	public void keyTyped(KeyEvent ke) {
	}
	
	public JButton getClose() {
		return close;
	}
	
	public JButton getFindNext() {
		return findNext;
	}
	
	public JCheckBox getMatchcase() {
		return matchcase;
	}
	
	public JTextField getTextBox() {
		return textBox;
	}
	
	public JRadioButton getDown() {
		return down;
	}
	
	public JRadioButton getUp(){
		return up;
	}
	
}
