package com.ti.eps.programeditor;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.undo.UndoManager;

public class PEMainFrame extends JFrame{
	
	private JMenuItem fCloseall = null;
	
	private JMenuItem fnew = null;
	private JMenuItem fopen = null;
	private JMenuItem fSave = null;
	private JMenuItem fSaveAs = null;
	private JMenuItem fProperties = null;

	private JMenuItem eUndo = null;
	private JMenuItem eSelectAll = null;
	private JMenuItem eFind = null;
	private JMenuItem eReplace = null;

	private JMenuItem vFTree = null;
	private JMenu fontMenu = null;
	private JMenuItem toggleWinFocus = null;
	private JMenu resetFunKeyMenu = null;

	private JMenuItem aF5 = null;
	private JMenuItem aF6 = null;
	private JMenuItem aF7 = null;
	private JMenuItem aF8 = null;

	private JMenuItem aResetAll = null;
	private JMenuItem sendAllOpenItem = null;
	private JMenuItem vBFont = null;
	
	private JMenuItem aSitem = null;

	private JButton undoButton = null;
	private JButton pasteButton = null;
	private JButton findButton = null;
	private JButton replaceButton = null;
	private JButton synChkButton = null;
	private JButton sendToDevButton = null;
	private JComboBox f5ComboBox = null;
	private JComboBox f6ComboBox = null;
	private JComboBox f7ComboBox = null;
	private JComboBox f8ComboBox = null;

	private JMenuItem popUpSave = null;
	private JMenuItem popUpCut = null;
	private JMenuItem popUpCopy = null;
	private JMenuItem popUpPaste = null;
	private JMenuItem popUpHelp = null;

	private Tabs tab;
	private TabTextPane activeTextPane;
	private char ch;
	private boolean saveflag = true;

	private TabTextPane tabs;
	
	/* Object of the undoManager */
	private UndoManager undoManager = new UndoManager();
	
	private JMenuItem getFnew() {
		if (fnew == null) {
			fnew = new JMenuItem();
			fnew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK));
			fnew.setText(Localization.getString("PEMainFrame.Filenewmenu"));
			String s = Localization.getString("Mnemonic.New");
			ch = s.charAt(0);
			fnew.setMnemonic(ch);
			fnew.setToolTipText(Localization.getString("PEMainFrame.New"));
			fnew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/new.png")));
			fnew.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					newActionPerformed(e);
					
					int index = tab.getTabbedPane().getSelectedIndex();
					int Count = tab.getTabbedPane().getTabCount();
					int countFNew = Count-1;
					int z = 0;
					int x = -1;
					int x1 = 1;
					
					if(Count==1)  {
						fProperties.setEnabled(true);
						findButton.setEnabled(true);
						replaceButton.setEnabled(true);
						synChkButton.setEnabled(true);
						sendToDevButton.setEnabled(true);
					}
					
					
					if (Count >= 1) {

						undoManager.discardAllEdits();
						
					}
					
					
					
					

					//Check for index having a F5 registered File
					if(index == 0){
						aF5.setEnabled(true);
					}
					else {
						if(f5ComboBox.getItemCount() == 1) {
							aF5.setEnabled(true);
						}
					}
					//Check for index having a F6 registered File
					if(index == 0){
						aF6.setEnabled(true);
					}
					else {
						if(f6ComboBox.getItemCount() == 1) {
							aF6.setEnabled(true);
						}
					}
					//Check for index having a F7 registered File
					if(index == 0){
						aF7.setEnabled(true);
					}
					else {
						if(f7ComboBox.getItemCount() == 1) {
							aF7.setEnabled(true);
						}
					}
					//Check for index having a F8 registered File
					if(index == 0){
						aF8.setEnabled(true);
					}
					else {
						if(f8ComboBox.getItemCount() == 1) {
							aF8.setEnabled(true);
						}
					}
					
					if(index == 0 || index > 0) {
						aResetAll.setEnabled(true);
						eUndo.setEnabled(false);
						undoButton.setEnabled(false);
						
					}
					//disable resetAll depending on F5,F6,F7,F8 registered items in the combo list;
					if(index > 0 || index == 0) { 
						if(f5ComboBox.getItemCount() == 0) {
							aF5.setEnabled(false);
						}
						else {
							aF5.setEnabled(true);
						}
						
						if(f6ComboBox.getItemCount() == 0) {
							aF6.setEnabled(false);
						}
						else {
							aF6.setEnabled(true);
						}
						
						if(f7ComboBox.getItemCount() == 0) {
							aF7.setEnabled(false);
						}
						else {
							aF7.setEnabled(true);
						}
						
						if(f8ComboBox.getItemCount() == 0) {
							aF8.setEnabled(false);
						}
						else {
							aF8.setEnabled(true);
						}
						
					
						if(f5ComboBox.getItemCount() == x+1 && f6ComboBox.getItemCount() > z && f7ComboBox.getItemCount() > z && f8ComboBox.getItemCount() > z) {//without f5
							aF5.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
												
						if(f5ComboBox.getItemCount() > z && f6ComboBox.getItemCount() == x+1 && f7ComboBox.getItemCount() > z && f8ComboBox.getItemCount() > z) {//without f6
							aF6.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						if(f5ComboBox.getItemCount() > z && f6ComboBox.getItemCount() > z && f7ComboBox.getItemCount() == x+1 && f8ComboBox.getItemCount() > z) {//without f7
							aF7.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						if(f5ComboBox.getItemCount()  > z && f6ComboBox.getItemCount() > z && f7ComboBox.getItemCount() > z && f8ComboBox.getItemCount() == x+1) {//without f8
							aF8.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						if(f5ComboBox.getItemCount() > z && f6ComboBox.getItemCount() == x+1 && f7ComboBox.getItemCount() == x+1 && f8ComboBox.getItemCount() == x+1) {
							aF5.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == x+1 && f6ComboBox.getItemCount() > z && f7ComboBox.getItemCount() == x+1 && f8ComboBox.getItemCount() == x+1) {
							aF6.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == x+1 && f6ComboBox.getItemCount() == x+1 && f7ComboBox.getItemCount() > z && f8ComboBox.getItemCount() == x+1) {
							aF7.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == x+1 && f6ComboBox.getItemCount() == x+1 && f7ComboBox.getItemCount() == x+1 && f8ComboBox.getItemCount() > z) {
							aF8.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == x+1 && f6ComboBox.getItemCount() == x+1 && f7ComboBox.getItemCount() == x+1 && f8ComboBox.getItemCount() == x+1) {
							aResetAll.setEnabled(false);
						}
					}
					
					if (tab.getTabbedPane().getTabCount() == 1) {
						fCloseall.setEnabled(false);
						sendAllOpenItem.setEnabled(false);
						eUndo.setEnabled(false);
						fProperties.setEnabled(true);
						findButton.setEnabled(true);
						replaceButton.setEnabled(true);

						if (tabs.getClipboard() == null) {
							getEPasteOut().setEnabled(false);
							pasteButton.setEnabled(false);
							popUpPaste.setEnabled(false);
						} else {
							getEPasteOut().setEnabled(true);
							pasteButton.setEnabled(true);
							popUpPaste.setEnabled(true);
						}

						aSitem.setEnabled(true);
						eFind.setEnabled(true);
						eReplace.setEnabled(true);
						eSelectAll.setEnabled(true);
						vBFont.setEnabled(true);
						fontMenu.setEnabled(true);
						toggleWinFocus.setEnabled(true);
						resetFunKeyMenu.setEnabled(true);

						popUpSave.setEnabled(false);
						
						synChkButton.setEnabled(true);
						sendToDevButton.setEnabled(true);

						/* Disable undo button if tab count is one and no data in the new untitled file*/		
						undoButton.setEnabled(false);
						

						popUpCut.setEnabled(false);
						popUpCopy.setEnabled(false);

						popUpHelp.setEnabled(true);
					}

					else if (tab.getTabbedPane().getTabCount() == 0) {
						pasteButton.setEnabled(false);

					}

					else {
						sendAllOpenItem.setEnabled(true);
						aSitem.setEnabled(true);
						eSelectAll.setEnabled(true);
						toggleWinFocus.setEnabled(true);
						fontMenu.setEnabled(true);
						eReplace.setEnabled(true);
						vBFont.setEnabled(true);
						vFTree.setEnabled(true);
						eFind.setEnabled(true);
						fProperties.setEnabled(true);
						findButton.setEnabled(true);
						replaceButton.setEnabled(true);
						
						if (tabs.getClipboard() == null) {
							getEPasteOut().setEnabled(false);
							pasteButton.setEnabled(false);
							popUpPaste.setEnabled(false);
						} else {
							getEPasteOut().setEnabled(true);
							pasteButton.setEnabled(true);
							popUpPaste.setEnabled(true);
						}

						/**
						 * Disable the undo button when
						 * more than one tab is open
						 */
						eUndo.setEnabled(false);
						undoButton.setEnabled(false);

					}

					JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
					activeTextPane = (TabTextPane) sp.getViewport().getView();
					activeTextPane.requestFocusInWindow();

					activeTextPane.setCaretPosition(0);
				}
			});
		}
		return fnew;
	}

	/**
	 * This method initializes fopen
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getOpenMenuItem() {
		if (fopen == null) {
			fopen = new JMenuItem();
			fopen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
			fopen.setText(Localization.getString("PEMainFrame.Filemenuopen"));
			String s = Localization.getString("Mnemonic.Open");
			ch = s.charAt(0);
			fopen.setMnemonic(ch);
			fopen.setIcon( new ImageIcon(getClass().getResource("/img/open.png")));
			fopen.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					openActionPerformed(e);
					int index = tab.getTabbedPane().getSelectedIndex();
					int Count = tab.getTabbedPane().getTabCount();
					int countFOpen = Count-1;
					
					int z = 0;
					int x = -1;
					int x1 = 1;
					
					if (Count >= 1) {
						undoManager.discardAllEdits();
						
					}
					
					

					//Check for index having a F5 registered File
					if(index == 0){
						aF5.setEnabled(true);
					}
					else {
						if(f5ComboBox.getItemCount() == 1) {
							aF5.setEnabled(true);
						}
					}
					//Check for index having a F6 registered File
					if(index == 0){
						aF6.setEnabled(true);
					}
					else {
						if(f6ComboBox.getItemCount() == 1) {
							aF6.setEnabled(true);
						}
					}
					//Check for index having a F7 registered File
					if(index == 0){
						aF7.setEnabled(true);
					}
					else {
						if(f7ComboBox.getItemCount() == 1) {
							aF7.setEnabled(true);
						}
					}
					//Check for index having a F8 registered File
					if(index == 0){
						aF8.setEnabled(true);
					}
					else {
						if(f8ComboBox.getItemCount() == 1) {
							aF8.setEnabled(true);
						}
					}
					
					if(index == 0 || index > 0) {
						aResetAll.setEnabled(true);
						eUndo.setEnabled(false);
						undoButton.setEnabled(false);
						
					}
					//disable resetAll depending on F5,F6,F7,F8 registered items in the combo list;
					if(index > 0 || index == 0) { 
						
						
						if(f5ComboBox.getItemCount() == 0) {
							aF5.setEnabled(false);
						}
						else {
							aF5.setEnabled(true);
						}
						
						if(f6ComboBox.getItemCount() == 0) {
							aF6.setEnabled(false);
						}
						else {
							aF6.setEnabled(true);
						}
						
						if(f7ComboBox.getItemCount() == 0) {
							aF7.setEnabled(false);
						}
						else {
							aF7.setEnabled(true);
						}
						
						if(f8ComboBox.getItemCount() == 0) {
							aF8.setEnabled(false);
						}
						else {
							aF8.setEnabled(true);
						}
						
					
						if(f5ComboBox.getItemCount() == x+1 && f6ComboBox.getItemCount() > z && f7ComboBox.getItemCount() > z && f8ComboBox.getItemCount() > z) {//without f5
							aF5.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
												
						if(f5ComboBox.getItemCount() > z && f6ComboBox.getItemCount() == x+1 && f7ComboBox.getItemCount() > z && f8ComboBox.getItemCount() > z) {//without f6
							aF6.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						if(f5ComboBox.getItemCount() > z && f6ComboBox.getItemCount() > z && f7ComboBox.getItemCount() == x+1 && f8ComboBox.getItemCount() > z) {//without f7
							aF7.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						if(f5ComboBox.getItemCount()  > z && f6ComboBox.getItemCount() > z && f7ComboBox.getItemCount() > z && f8ComboBox.getItemCount() == x+1) {//without f8
							aF8.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						if(f5ComboBox.getItemCount() > z && f6ComboBox.getItemCount() == x+1 && f7ComboBox.getItemCount() == x+1 && f8ComboBox.getItemCount() == x+1) {
							aF5.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == x+1 && f6ComboBox.getItemCount() > z && f7ComboBox.getItemCount() == x+1 && f8ComboBox.getItemCount() == x+1) {
							aF6.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == x+1 && f6ComboBox.getItemCount() == x+1 && f7ComboBox.getItemCount() > z && f8ComboBox.getItemCount() == x+1) {
							aF7.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == x+1 && f6ComboBox.getItemCount() == x+1 && f7ComboBox.getItemCount() == x+1 && f8ComboBox.getItemCount() > z) {
							aF8.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == x+1 && f6ComboBox.getItemCount() == x+1 && f7ComboBox.getItemCount() == x+1 && f8ComboBox.getItemCount() == x+1) {
							aResetAll.setEnabled(false);
						}
					}
					
					setCursor(Cursor.getDefaultCursor());
					
					
					JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
					// no tab is selected when opening was cancelled with no file open
					if (sp != null) {
						activeTextPane = (TabTextPane) sp.getViewport().getView();
						activeTextPane.requestFocusInWindow();
						activeTextPane.setCaretPosition(0);
					}
				}
			});
		}
		return fopen;
	}

	/**
	 * This method initializes fSave
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSaveMenuItem() {
		if (fSave == null) {
			fSave = new JMenuItem();
			fSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
			fSave.setText(Localization.getString("PEMainFrame.Filemenusave"));
			String s = Localization.getString("Mnemonic.Save");
			ch = s.charAt(0);
			fSave.setMnemonic(ch);
			fSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/save.png")));
			
			fSave.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					saveActionPerformed(e);
					saveflag = true;
					setCursor(Cursor.getDefaultCursor());
				}
			});
			fSave.addMouseListener(new MouseOver(this));
		}
		return fSave;
	}

	/**
	 * This method initializes fSaveAs
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private JMenuItem getSaveAsMenuItem() {
		if (fSaveAs == null) {
			fSaveAs = new JMenuItem();
			fSaveAs.setText("      "+Localization.getString("PEMainFrame.Filemenusaveas"));
			fSaveAs.setHorizontalAlignment(SwingConstants.LEADING);
			String s = Localization.getString("Mnemonic.SaveAs");
			ch = s.charAt(0);
			fSaveAs.setMnemonic(ch);
			fSaveAs.setHorizontalTextPosition(SwingConstants.CENTER);
			fSaveAs.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setCursor(new Cursor (Cursor.WAIT_CURSOR));
					saveAsActionPerformed(e);
					setCursor(Cursor.getDefaultCursor());
				}
			});
		}
		return fSaveAs;
	}
}
