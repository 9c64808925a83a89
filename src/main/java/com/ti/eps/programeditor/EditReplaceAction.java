package com.ti.eps.programeditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.DefaultCaret;

/**
 * Find and replace dialog for the text pane in the selected tab of peMain. It listens to its own
 * buttons and to key events from its fields, check box and buttons.
 */
public class EditReplaceAction extends JDialog implements ActionListener,
		KeyListener {

	/** Eps main frame */
	private PEMainFrame peMain;

	/** Close button */
	private JButton close;

	/** Replace Button */
	private JButton replaceButton;

	/** Replace All button */
	private JButton replaceAll;

	/** Find button */
	private JButton findButton;

	/** Case Sensitive check box */
	private JCheckBox caseSen;

	/** String variable */
	private String paneText = "";

	/** String variable */
	private String searchText;

	/** Position of a word selected */
	private int position;

	private int totalPos = 0;

	private int countEnter = 0;

	/** Caret variable */
	private DefaultCaret defCaret;

	/** replace word */
	private TextField replaceWord;

	/** find word */
	private TextField findWord;

	private JLabel findLabel, replaceLabel;

	private JLabel extraLabel;

	/** Instance of each of the Panels */
	private JPanel txtFieldPanel, labelPanel, buttonPanel, buttons, panel;

	private JTextField field1, field2;

	private JPanel globalPanel;

	/** Character length */
	private static final int TEXTLENGTH = 30;

	/** Grid Size constants */
	private static final int GRIDROWS = 4;

	private static final int GRIDCOLS = 1;

	/** Setting screen size for a Dialog */
	private static final int SCREENWIDTH = 400;

	private static final int SCREENHEIGHT = 300;

	private static final int SETBOUNDSW = 270;

	private static final int SETBOUNDSH = 150;

	private static final int SCREENSIZE = 200;

	/** Constants variables */
	private static final int ESCKEY = 27;

	private static final int ENTERKEY = 10;

	/**
	 * Opens a edit replace dialog
	 * 
	 * @param peMain
	 */
	public EditReplaceAction(PEMainFrame peMain) {
		super(peMain, Localization.getString("EditReplaceAction.Editreplace"));
		this.peMain = peMain;
		setResizable(false);

		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		/** Button creation */
		close = new JButton(Localization.getString("EditReplaceAction.Replaceclose"));
		replaceButton = new JButton(Localization.getString("EditReplaceAction.Editreplace"));
		replaceAll = new JButton(Localization.getString("EditReplaceAction.Replaceall"));
		findButton = new JButton(Localization.getString("EditReplaceAction.Replacenext"));

		/** Disables some of the buttons when dialog is called */
		findButton.setEnabled(false);
		// Find, Replace and Replace All stay disabled until keyReleased sees text in the find
		// field.
		replaceButton.setEnabled(false);
		replaceAll.setEnabled(false);

		/** Label creation */
		findLabel = new JLabel(Localization.getString("EditReplaceAction.Replacefind"));
		replaceLabel = new JLabel(Localization.getString("EditReplaceAction.Replacewith"));
		extraLabel = new JLabel();
		extraLabel.setVisible(false);

		/**
		 * Panels added to the globalPanel which is nested in a JDialog
		 * container
		 */

		panel = new JPanel(new BorderLayout());
		globalPanel = new JPanel(new BorderLayout());

		/** Supplies buffer space in the container */
		globalPanel.add(new Panel(), BorderLayout.NORTH);
		globalPanel.add(new Panel(), BorderLayout.EAST);
		globalPanel.add(new Panel(), BorderLayout.WEST);
		globalPanel.add(new Panel(), BorderLayout.SOUTH);
		setContentPane(globalPanel);

		/** Text instances */
		replaceWord = new TextField("", TEXTLENGTH);
		findWord = new TextField("", TEXTLENGTH);
		field1 = new JTextField("", TEXTLENGTH);
		// The hidden label and fields still take a row in the 4 x 1 grids, so the find, replace
		// and check box rows line up with the four buttons.
		field1.setVisible(false);
		field2 = new JTextField("", TEXTLENGTH);
		field2.setVisible(false);

		/** Panel instances */
		buttons = new JPanel();
		buttons.setLayout(new BorderLayout());
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());

		/** Check Box creation */
		caseSen = new JCheckBox(Localization.getString("EditReplaceAction.Replacematch"));

		/** List of Panels to be added to the globalPanel */
		labelPanel = new JPanel();
		labelPanel.setLayout(new GridLayout(GRIDROWS, GRIDCOLS));
		labelPanel.add(findLabel);
		labelPanel.add(replaceLabel);
		labelPanel.add(extraLabel);
		labelPanel.add(caseSen);
		txtFieldPanel = new JPanel();
		txtFieldPanel.setLayout(new GridLayout(GRIDROWS, GRIDCOLS));
		txtFieldPanel.add(findWord);
		txtFieldPanel.add(replaceWord);
		txtFieldPanel.add(field1);
		txtFieldPanel.add(field2);
		buttonPanel.setLayout(new GridLayout(GRIDROWS, GRIDCOLS));
		buttonPanel.add(findButton);
		buttonPanel.add(replaceButton);
		buttonPanel.add(replaceAll);
		buttonPanel.add(close);

		/** Adding buttons, textfileds and labels */
		panel.add(labelPanel, BorderLayout.WEST);
		panel.add(txtFieldPanel, BorderLayout.CENTER);
		panel.add(buttonPanel, BorderLayout.EAST);
		globalPanel.add(panel, BorderLayout.CENTER);

		/** Sets the screen size for Dialog and centers it */
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// pack() below resizes the dialog to its preferred size, so only this location is kept. On
		// a 1920 x 1080 screen it puts the corner at ((1920 - 400) / 2, (1080 - 300) / 2) = (760,
		// 390).
		this.setBounds((screenSize.width - SCREENWIDTH) / 2,
				(screenSize.height - SCREENHEIGHT) / 2, SETBOUNDSW, SETBOUNDSH);
		setSize(SETBOUNDSW, SCREENSIZE);
		pack();

		/** Action and KeyListeners addded to the buttons */
		findWord.addKeyListener(this);
		findButton.addActionListener(this);
		close.addActionListener(this);
		replaceButton.addActionListener(this);
		replaceAll.addActionListener(this);
		caseSen.addKeyListener(this);
		findButton.addKeyListener(this);
		replaceButton.addKeyListener(this);
		replaceAll.addKeyListener(this);
		close.addKeyListener(this);
		replaceWord.addKeyListener(this);

		
		// From here on, closing the window disposes the dialog. Until now DO_NOTHING_ON_CLOSE was
		// in force.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

	}

	/**
	 * Handles the find, replace, replace all and close buttons.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object obj = ae.getSource();
		// The selected component is null once every tab is closed.
		JScrollPane sp = (JScrollPane) peMain.getTab().getTabbedPane()
				.getSelectedComponent();
		// With every tab closed only Close has work to do
		if (sp == null) {
			if (obj == close) {
				this.dispose();
			}
			return;
		}
		TabTextPane activeTextPane = (TabTextPane) sp.getViewport().getView();
		int i = 0;
		totalPos = 0;
		defCaret = (DefaultCaret) activeTextPane.getCaret();

		if (obj == findButton) {
			// Text is got from the text panel
			paneText = activeTextPane.getText();
			// Text is got from the find textfield
			searchText = findWord.getText();

			// Search starts at the caret, or after the selection if any
			if (activeTextPane.getSelectedText() == null) {
				position = activeTextPane.getCaretPosition();
			} else {
				// Starting after the selection lets a repeated Find move on to the next match
				// instead of reselecting the same one.
				position = activeTextPane.getSelectionEnd();
			}

			// Case is match case is selected
			if (caseSen.isSelected()) {
				// finding the selection position
				i = paneText.indexOf(searchText, position);

				// if nothing is found, we set position to zero
				if (i == -1) {
					// Wraps round to the start of the text. If that also fails, the caret is left
					// at 0.
					activeTextPane.setCaretPosition(0);
					position = activeTextPane.getCaretPosition();
					i = paneText.indexOf(searchText, position);
				}

				if (i == -1) {
					/** A message is displayed if text not found */
					JOptionPane.showMessageDialog(getParent(),
							(Localization.getString("EditFindAction.Editcannotfind"))
									+ " " + "\"" + searchText + "\"");

				} else {
					/**
					 * Position is set to i. moveDot used to extend the selected
					 * area to i + length
					 */
					defCaret.setDot(i);
					// This selects the match. A match at 12 for "abc" selects 12 to 15.
					i += searchText.length();
					defCaret.moveDot(i);
				}
			} else {
				String searchIn = paneText.toLowerCase();
				String lowerSearchText = searchText.toLowerCase();
				i = searchIn.indexOf(lowerSearchText, position);

				if (i == -1) {
					activeTextPane.setCaretPosition(0);
					position = activeTextPane.getCaretPosition();
					i = searchIn.indexOf(lowerSearchText, position);
				}

				if (i == -1) {
					/** A message is displayed if text not found */
					JOptionPane.showMessageDialog(getParent(),
							(Localization.getString("EditFindAction.Editcannotfind"))
									+ " " + "\"" + searchText + "\"");
					setFocusable(true);
				} else {
					defCaret.setDot(i);
					i += searchText.length();
					defCaret.moveDot(i);
				}
			}

		}

		/** Button to replace the word that was found previously */
		else if (obj == replaceButton) {
			String original = activeTextPane.getText();
			String find = findWord.getText();
			String replace = replaceWord.getText();

			// Case - is match case is selected
			if (caseSen.isSelected()) {
				try {
					// Get the position of the caret
					int caret = activeTextPane.getSelectionStart();
					// Get the position of the match at or after the caret
					int found = original.indexOf(find, caret);
					if (found == -1) {
						/** A message is displayed if text not found */
						JOptionPane.showMessageDialog(getParent(),
								(Localization.getString("EditFindAction.Editcannotfind"))
										+ " " + "\"" + find + "\"");
						return;
					}
					// Calculate where the caret goes after the replace
					int endIndex = found + replace.length();
					// Split the text at the selection start
					String start = original.substring(0, caret);
					// end begins at the caret, so replaceFirst on it hits the match at found.
					// quote and quoteReplacement make find and replace literal, so '.' or '$' in
					// them is not regex syntax.
					String end = original.substring(caret, original.length());
					// Do the replace on the end string
					String replaceString = end.replaceFirst(Pattern.quote(find), Matcher.quoteReplacement(replace));
					// Construct the new string
					String finalString = start + replaceString;
					// Replace the text in the textpane
					activeTextPane.setText(finalString);
					// Set the caret at the end of the replace
					activeTextPane.setCaretPosition(endIndex);
				} catch (Exception e) {
					// The message above is skipped. If setCaretPosition is given a position
					// outside the document, it throws IllegalArgumentException, which lands here
					// after the text is already set.
					e.printStackTrace();
				}
			}
			// Case - is not match case is selected
			else {
				try {
					// Get the position of the caret
					int caret = activeTextPane.getSelectionStart();

					// Split the text at the selection start
					String start = original.substring(0, caret);
					String end = original.substring(caret, original.length());

					// Convert the string end in lowercase so as to get the
					// match find
					String endNew = end.toLowerCase();
					String findNew = find.toLowerCase();

					// Get the position in the string
					int start1 = endNew.indexOf(findNew);
					if (start1 == -1) {
						/** A message is displayed if text not found */
						JOptionPane.showMessageDialog(getParent(),
								(Localization.getString("EditFindAction.Editcannotfind"))
										+ " " + "\"" + find + "\"");
						return;
					}
					// Find Calculate the replace end point
					int endIndex = start1 + findNew.length();

					// Get the value to be replaced
					String replaceString = end.substring(start1, endIndex);
					// start1 is the first case-insensitive match, so the first exact occurrence of
					// the matched slice in end is also at start1. replaceFirst therefore changes
					// that match, keeping the original case of the rest.
					String finalString = start
							+ end.replaceFirst(Pattern.quote(replaceString), Matcher.quoteReplacement(replace));

					// Replace the text in the textpane
					activeTextPane.setText(finalString);
					// Set the caret at the end of the replace
					activeTextPane.setCaretPosition(caret + start1 + replace.length());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A replace changes the document as typing does
			if (!activeTextPane.getText().equals(original)) {
				peMain.markChanged();
			}

		}

		/** Button to replace all occurrences of the word */
		else if (obj == replaceAll) {
			String original = activeTextPane.getText();
			String find = findWord.getText();
			String replace = replaceWord.getText();

			// Case - is match case is selected
			if (caseSen.isSelected()) {
				// Get the position of the find word
				int pos = original.indexOf(findWord.getText());
				// Get the string
				String finalString = original.replaceAll(Pattern.quote(find), Matcher.quoteReplacement(replace));
				// Replace the text in the textpane
				activeTextPane.setText(finalString);
				// Set the caret, if the find word occurs
				if (pos != -1) {
					// pos is the first match in the old text. Nothing before it changes, so it is
					// also where the first replacement starts.
					activeTextPane.setCaretPosition(pos);
				}
			}
			// Case - is not match case is selected
			else {
				// (?i) folds case for US-ASCII only unless UNICODE_CASE is set. Find and Replace
				// match through toLowerCase instead. The caret is not moved here.
				String replaceString = original.replaceAll("(?i)" + Pattern.quote(find), Matcher.quoteReplacement(replace));

				activeTextPane.setText(replaceString);
			}
			// A replace changes the document as typing does
			if (!activeTextPane.getText().equals(original)) {
				peMain.markChanged();
			}

		}

		/** Button that closes the dialog */
		else if (obj == close) {
			this.dispose();
		}
	}

	/**
	 * Enables the find and replace buttons only while the find field has text.
	 */
	public void keyReleased(KeyEvent ke) {
		System.out.println("keyReleased" + ke);
		// The key listener is on every field and button, so the enabled state is recomputed after
		// any key release in the dialog.
		if (findWord.getText().length() != 0) {
			findButton.setEnabled(true);
			replaceAll.setEnabled(true);
			replaceButton.setEnabled(true);
		} else if (findWord.getText().length() == 0) {
			findButton.setEnabled(false);
			replaceAll.setEnabled(false);
			replaceButton.setEnabled(false);

		}

	}

	public void keyPressed(KeyEvent ke) {
		System.out.println("keyPressed" + ke);
		// 27 and 10 are the key codes of Escape and Enter.
		if (ke.getKeyCode() == ESCKEY) {
			this.dispose();
		}
		if (ke.getKeyCode() == ENTERKEY) {
			Object obj = ke.getSource();
			// Enter anywhere except on Find itself runs a Find. doClick does nothing while Find is
			// disabled, so Enter with an empty find field has no effect.
			if (obj != findButton) {
				findButton.doClick();
			}

		}

	}

	public void keyTyped(KeyEvent ke) {
		System.out.println("keyTyped" + ke);
	}

	/**
	 * @return the close
	 */
	public JButton getClose() {
		return close;
	}

	/**
	 * @return the findButton
	 */
	public JButton getFindButton() {
		return findButton;
	}

	/**
	 * @return the findWord
	 */
	public TextField getFindWord() {
		return findWord;
	}

	/**
	 * @return the replaceAll
	 */
	public JButton getReplaceAll() {
		return replaceAll;
	}

	/**
	 * @return the replaceButton
	 */
	public JButton getReplaceButton() {
		return replaceButton;
	}

	/**
	 * @return the caseSen
	 */
	public JCheckBox getCaseSen() {
		return caseSen;
	}

	/**
	 * @return the replaceWord
	 */
	public TextField getReplaceWord() {
		return replaceWord;
	}

}
