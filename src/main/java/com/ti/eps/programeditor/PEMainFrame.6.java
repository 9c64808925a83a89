package com.ti.eps.programeditor;
import com.ti.eps.util.V200FileFilter;
import com.ti.eps.verifier.DetokenizationException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Title: V200 Program Editor. This class is the main program editor frame.
 * 
 */
public class PEMainFrame extends JFrame {
	private JMenuItem fSave = null;
	private JMenuItem fSaveAs = null;

	private JMenuItem fPrint = null;

	private JMenuItem eUndo = null;

	private JMenuItem ePaste = null;
	private JMenuItem eSelectAll = null;
	private JMenuItem eFind = null;
	private JMenuItem eReplace = null;

	private JMenuItem vFTree = null;
	private JMenuItem syntaxWindow = null;
	private JMenuItem smallFontItem = null;
	private JMenuItem toggleWinFocus = null;
	private JMenuItem mediumFontItem = null;
	private JMenuItem largeFontItem = null;
	private JMenuItem sendAllOpenItem = null;

	private JMenuItem chkSyntaxItem = null;

	private JPanel resultPanel = null;
	private JMenuItem vBFont = null;

	private JMenuItem nextTabMenuItem = null;
	private JMenuItem prevTabMenuItem = null;

	private JMenuItem fClose = null;
	private JMenuItem fCloseall = null;

	private JButton saveButton = null;
	private JButton printButton = null;

	private JButton undoButton = null;
	private JButton redoButton = null;
	private JButton cutButton = null;
	private JButton copyButton = null;
	private JButton pasteButton = null;
	private JButton exitButton = null;
	private JButton helpButton = null;

	private JButton findButton = null;
	private JButton replaceButton = null;
	private JButton synChkButton = null;
	private JButton sendToDevButton = null;

	private JPanel funKeyPanel = null;
	
	private JLabel f5Label = null;
	private JLabel f6Label = null;
	private JLabel f7Label = null;
	private JLabel f8Label = null;
	
	private JComboBox f5ComboBox = null;
	private JComboBox f6ComboBox = null;
	private JComboBox f7ComboBox = null;
	private JComboBox f8ComboBox = null;

	private Tabs tab;

	private boolean modifiedFilter = false;

	private HashMap fileMap;
	private Vector fileVec;
	private JFileChooser c;
	private int count1 = 1;

	private Font tiUniFont;

	private final String[] normalTextExtn = {
			Localization.getString("PEMainFrame.Textfiles"),
			Localization.getString("PEMainFrame.Txtextn") };

	private final String[] v200PrgmExtn = {
			Localization.getString("PEMainFrame.V200extn"),
			Localization.getString("PEMainFrame.V2programextn") };

	private final String[] v200FuncExtn = {
			Localization.getString("PEMainFrame.V200extn"),
			Localization.getString("PEMainFrame.V2functionextn") };

	private final String[] v200StrExtn = {
			Localization.getString("PEMainFrame.V200extn"),
			Localization.getString("PEMainFrame.V2stringextn") };

	private final String[] v200TxtExtn = {
			Localization.getString("PEMainFrame.V200extn"),
			Localization.getString("PEMainFrame.V2textextn") };

	private File persistingPath;

	private UndoManager undoManager = new UndoManager();

	/**
	 * This method initializes printButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getPrintButton() {
		if (printButton == null) {
			printButton = new JButton();
			printButton
					.setToolTipText(Localization.getString("PEMainFrame.Printbutton"));
			printButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/printer.png")));
			printButton.setBorderPainted(false);
			printButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					printActionPerformed(e);
					setCursor(Cursor.getDefaultCursor());
				}
			});
			printButton.addMouseListener(new MouseOver(this));
		}
		return printButton;
	}

	/**
	 * This method initializes undoButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getUndoButton() {
		if (undoButton == null) {
			undoButton = new JButton();
			undoButton.setToolTipText(Localization.getString("PEMainFrame.Editmenuundo"));
			undoButton.setBorderPainted(false);
			undoButton.setEnabled(true);
			undoButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/undo-24.png")));
			undoButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						undoManager.undo();
					} catch (CannotUndoException cue) {
						cue.printStackTrace();
					}
					updateButtons();
				}
			});
			undoButton.addMouseListener(new MouseOver(this));
		}
		return undoButton;
	}

	/**
	 * This method initializes redoButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getRedoButton() {
		if (redoButton == null) {
			redoButton = new JButton();
			redoButton.setToolTipText(Localization.getString("PEMainFrame.Editmenuredo"));
			redoButton.setBorderPainted(false);
			redoButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/redo-24.png")));
			redoButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						undoManager.redo();
					} catch (CannotRedoException cre) {
						cre.printStackTrace();
					}
					updateButtons();
				}
			});
			redoButton.addMouseListener(new MouseOver(this));
		}
		return redoButton;
	}

	/**
	 * This method initializes cutButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getCutButton() {
		if (cutButton == null) {
			cutButton = new JButton();
			cutButton.setToolTipText(Localization.getString("PEMainFrame.Editmenucut"));
			cutButton.setBorderPainted(false);
			cutButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/cut-big.png")));
			cutButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					cutActionPerformed(e);
				}
			});
			cutButton.addMouseListener(new MouseOver(this));
		}
		return cutButton;
	}

	/**
	 * This method initializes copyButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getCopyButton() {
		if (copyButton == null) {
			copyButton = new JButton();
			copyButton.setToolTipText(Localization.getString("PEMainFrame.Editmenucopy"));
			copyButton.setBorderPainted(false);
			copyButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/Copy-24.png")));
			copyButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					copyActionPerformed(e);
				}
			});
			copyButton.addMouseListener(new MouseOver(this));
		}
		return copyButton;
	}

	/**
	 * This method initializes pasteButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getPasteButton() {
		if (pasteButton == null) {
			pasteButton = new JButton();
			pasteButton.setToolTipText(Localization.getString("PEMainFrame.Editmenupaste"));
			pasteButton.setBorderPainted(false);
			pasteButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/Paste-24.png")));
			pasteButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					pasteActionPerformed(e);
				}
			});
			pasteButton.addMouseListener(new MouseOver(this));
		}
		return pasteButton;
	}

	/**
	 * This method initializes exitButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getExitButton() {
		if (exitButton == null) {
			exitButton = new JButton();
			exitButton.setToolTipText(Localization.getString("PEMainFrame.Filemenuexit"));
			exitButton.setBorderPainted(false);
			exitButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/exit-24.png")));
			exitButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					exitActionPerformed(e);
					if (tab.getTabbedPane().getTabCount() == 1) {
						fCloseall.setEnabled(false); // Setup close all option
						eUndo.setEnabled(false);
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(false);
						sendAllOpenItem.setEnabled(false);
						undoButton.setEnabled(false);
					} else if (tab.getTabbedPane().getTabCount() == 0) {
						fCloseall.setEnabled(false); // Setup close all option
						eUndo.setEnabled(false);
						sendAllOpenItem.setEnabled(false);
						undoButton.setEnabled(false);
					} else {
						fCloseall.setEnabled(true); // Setup close all option
					}
					// Next tab option
					int index = tab.getTabbedPane().getSelectedIndex();
					int count = tab.getTabbedPane().getTabCount();
					count1 = count - 1;
					int z = 0;
					int x = -1;
					int x1 = 1;
					if (count >= 1) {
						undoManager.discardAllEdits();
					}
					if (index == 0) {
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(false);
					}
					if ((index != 0) && (index != count1)) {
						nextTabMenuItem.setEnabled(true);
						prevTabMenuItem.setEnabled(true);
					}

					if ((index == count1) && (index > 0)) {
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(true);
					}

					if ((index == 0) && (count > 1)) {
						nextTabMenuItem.setEnabled(true);
					}

					if (index == -1) {
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(false);
					}
				}
			});
			exitButton.addMouseListener(new MouseOver(this));
		}
		return exitButton;
	}

	/**
	 * This method initializes synChkButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getSynChkButton() {
		if (synChkButton == null) {
			synChkButton = new JButton();
			synChkButton.setToolTipText(Localization.getString("PEMainFrame.Actionmenuchecksyntax"));
			synChkButton.setBorderPainted(false);
			synChkButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/check.png")));
			synChkButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					checkSyntax(e);
				}
			});
			synChkButton.addMouseListener(new MouseOver(this));
		}
		return synChkButton;
	}

	/**
	 * This method initializes sendToDevButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getSendToDevButton() {
		if (sendToDevButton == null) {
			sendToDevButton = new JButton();
			sendToDevButton.setToolTipText(Localization.getString("PEMainFrame.Actionmenusenditem"));
			sendToDevButton.setBorderPainted(false);
			sendToDevButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/sendto.png")));
			sendToDevButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					sendItemAction(e);
				}
			});
			sendToDevButton.addMouseListener(new MouseOver(this));
		}
		return sendToDevButton;
	}

	/**
	 * This method initializes helpButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getHelpButton() {
		if (helpButton == null) {
			helpButton = new JButton();
			helpButton.setToolTipText(Localization.getString("PEMainFrame.Helpmenu"));
			helpButton.setBorderPainted(false);
			helpButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/help-24.png")));
			helpButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					helpInstructionsPerformed(e);
				}
			});
			helpButton.addMouseListener(new MouseOver(this));
		}
		return helpButton;
	}

	/**
	 * This method initializes findButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getFindButton() {
		if (findButton == null) {
			findButton = new JButton();
			findButton.setToolTipText(Localization.getString("EditFindAction.Editfind"));
			findButton.setBorderPainted(false);
			findButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/find-24.png")));
			findButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					findActionPerformed(e);
				}
			});
			findButton.addMouseListener(new MouseOver(this));
		}
		return findButton;
	}

	/**
	 * This method initializes replaceButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getReplaceButton() {
		if (replaceButton == null) {
			replaceButton = new JButton();
			replaceButton.setToolTipText(Localization.getString("EditReplaceAction.Editreplace"));
			replaceButton.setBorderPainted(false);
			replaceButton.setIcon(new ImageIcon(getClass().getResource(
					"/img/replace-24.png")));
			replaceButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					replaceActionPerformed(e);
				}
			});
			replaceButton.addMouseListener(new MouseOver(this));
		}
		return replaceButton;
	}

	private JPanel getFunKeyPanel() {
		if (funKeyPanel == null) {
			
			funKeyPanel = new JPanel();
			funKeyPanel.setLayout(new GridLayout(1, 4));
			funKeyPanel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP,
					new java.awt.Font("Dialog", 1, 12),
					new java.awt.Color(51, 51, 51)));
			
			JPanel f5Panel = new JPanel();
			f5Label = new JLabel("F5");
			f5Panel.setLayout(new BorderLayout());
			f5Panel.add(getF5ComboBox(),BorderLayout.CENTER);
			f5Panel.add(f5Label,BorderLayout.NORTH);
			funKeyPanel.add(f5Panel);
			
			JPanel f6Panel = new JPanel();
			f6Label = new JLabel("F6");
			f6Panel.setLayout(new BorderLayout());
			f6Panel.add(getF6ComboBox(),BorderLayout.CENTER);
			f6Panel.add(f6Label,BorderLayout.NORTH);
			funKeyPanel.add(f6Panel);
			
			JPanel f7Panel = new JPanel();
			f7Label = new JLabel("F7");
			f7Panel.setLayout(new BorderLayout());
			f7Panel.add(getF7ComboBox(),BorderLayout.CENTER);
			f7Panel.add(f7Label,BorderLayout.NORTH);
			funKeyPanel.add(f7Panel);
			
			JPanel f8Panel = new JPanel();
			f8Label = new JLabel("F8");
			f8Panel.setLayout(new BorderLayout());
			f8Panel.add(getF8ComboBox(),BorderLayout.CENTER);
			f8Panel.add(f8Label,BorderLayout.NORTH);
			funKeyPanel.add(f8Panel);
		}
		return funKeyPanel;
	}

	private JComboBox getF5ComboBox() {
		if (f5ComboBox == null) {
			f5ComboBox = new UList(this);
			f5ComboBox.setName("c2"); //$NON-NLS-1$
			f5ComboBox.setFont(tiUniFont);
		}
		return f5ComboBox;
	}

	private JComboBox getF6ComboBox() {
		if (f6ComboBox == null) {
			f6ComboBox = new UList(this);
			f6ComboBox.setName("c3"); //$NON-NLS-1$
			f6ComboBox.setFont(tiUniFont);
		}
		return f6ComboBox;
	}

	private JComboBox getF7ComboBox() {
		if (f7ComboBox == null) {
			f7ComboBox = new UList(this);
			f7ComboBox.setName("c4"); //$NON-NLS-1$
			f7ComboBox.setFont(tiUniFont);
		}
		return f7ComboBox;
	}

	private JComboBox getF8ComboBox() {
		if (f8ComboBox == null) {
			f8ComboBox = new UList(this);
			f8ComboBox.setName("c4"); //$NON-NLS-1$
			f8ComboBox.setFont(tiUniFont);
		}
		return f8ComboBox;
	}

	public void invalidEnable() {
		int tabValue = tab.getTabbedPane().getTabCount();
		int zero = 0;
		int one = 1;

		// If there are no tabs, disable the file-related options
		if (tabValue == 0) {
			saveButton.setEnabled(false);
			fSave.setEnabled(false); // File options
			fSaveAs.setEnabled(false);
			fClose.setEnabled(false);
			fCloseall.setEnabled(false);
			fPrint.setEnabled(false);
			ePaste.setEnabled(false); // Edit option
			syntaxWindow.setEnabled(false); // View option
			fPrint.setEnabled(false); // File option
			printButton.setEnabled(false);
		}

		// Exactly one tab is present: enable the tab related options like
		// select all, find and replace, function tree, fonts and syntax check.
		else if (tabValue == 1) {
			fCloseall.setEnabled(false); // Setup close all option
			eSelectAll.setEnabled(true);
			eFind.setEnabled(true);
			eReplace.setEnabled(true);
			vFTree.setEnabled(true);
			toggleWinFocus.setEnabled(true);
			vBFont.setEnabled(true);
			nextTabMenuItem.setEnabled(false);
			chkSyntaxItem.setEnabled(true);
			smallFontItem.setEnabled(true);
			largeFontItem.setEnabled(true);
			mediumFontItem.setEnabled(true);
			if (!resultPanel.isVisible()) {
				syntaxWindow.setEnabled(false);
			}
			if (resultPanel.isVisible()) {
				syntaxWindow.setEnabled(true);
			}
		}

		// At any time, this condition will take place when there is two or more
		// tabs
		if (tabValue > 1) {
			fCloseall.setEnabled(true); // Close all option
			eSelectAll.setEnabled(true);
			eFind.setEnabled(true);
			eReplace.setEnabled(true);
			vFTree.setEnabled(true);
			toggleWinFocus.setEnabled(true);
			vBFont.setEnabled(true);
			nextTabMenuItem.setEnabled(false);
			chkSyntaxItem.setEnabled(true);
			prevTabMenuItem.setEnabled(true); // Prev tab
			sendAllOpenItem.setEnabled(true);
			smallFontItem.setEnabled(true);
			largeFontItem.setEnabled(true);
			mediumFontItem.setEnabled(true);
			if (!resultPanel.isVisible()) {
				syntaxWindow.setEnabled(false);
			}
			if (resultPanel.isVisible()) {
				syntaxWindow.setEnabled(true);
			}
		}
	}

	private void openActionPerformed(ActionEvent e) {

		c = new JFileChooser();
		c.setFont(tiUniFont);
		c.setVisible(true);

		if (persistingPath != null) {
			c.setCurrentDirectory(persistingPath);
		}
		c.addChoosableFileFilter(new V200FileFilter(dev92Extn));
		c.addChoosableFileFilter(new V200FileFilter(dev9xExtn));
		c.addChoosableFileFilter(new V200FileFilter(normalTextExtn));

		c.addChoosableFileFilter(new V200FileFilter(v200TxtExtn));
		c.addChoosableFileFilter(new V200FileFilter(v200StrExtn));
		c.addChoosableFileFilter(new V200FileFilter(v200FuncExtn));
		c.addChoosableFileFilter(new V200FileFilter(v200PrgmExtn));
		c.setAcceptAllFileFilterUsed(false);

		modifiedFilter = true;

		c.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (c.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			boolean notFound = true;

			persistingPath = c.getCurrentDirectory();

			String filePath = c.getSelectedFile().toString();

			c.getFileFilter().getDescription();
			File chkFile = new File(filePath);
			if (!chkFile.isFile()) {
				JOptionPane.showMessageDialog(c, Localization.getString("PEMainFrame.InvalidOpenFile"));
				return;
			}
			if (fileVec.size() != 0) {
				// If the file is already open, just select its tab
				for (int i = 0; i < fileVec.size(); i++) {
					if (((String) fileVec.elementAt(i))
							.equalsIgnoreCase(filePath)) {
						Integer value = (Integer) fileMap.get(filePath);
						if (value == null)
							break;
						else {
							int val = value.intValue();
							if (tab.getTabbedPane().getTabCount() > 0) {
								tab.getTabbedPane().setSelectedIndex(val);
								notFound = false;
								break;
							}
						}
					}
				}
				if (notFound) {
					try {
						openFile(filePath.toString());
						fileVec.add(filePath.toString());
					} catch (DetokenizationException dte) {
						String errMsg = " ";
						if (dte.getMessage() != null) {
							errMsg = dte.getMessage();
						}
						invalidEnable();
						JOptionPane.showMessageDialog(c,
								"<html>" + Localization.getString("PEMainFrame.InvalidOpenFile")
										+ "<br>" + errMsg + "</html>");
						return;
					}
				}
			} else {
				try {
					openFile(filePath.toString());
					fileVec.add(filePath);
				} catch (DetokenizationException dte) {
					String errMsg = " ";
					if (dte.getMessage() != null) {
						errMsg = dte.getMessage();
					}
					invalidEnable();
					JOptionPane.showMessageDialog(c,
							"<html>" + Localization.getString("PEMainFrame.InvalidOpenFile") + "<br>"
									+ errMsg + "</html>");
					return;
				}
			}
		}

	}

}
