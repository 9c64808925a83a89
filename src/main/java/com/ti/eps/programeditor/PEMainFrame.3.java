package com.ti.eps.programeditor;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class PEMainFrame extends javax.swing.JFrame {

	private JMenuItem fProperties = null;
	private JMenuItem fPrint = null;
	private JMenuItem fExit = null;
	private JMenuItem eUndo = null;
	private JMenuItem eRedo = null;
	private JMenuItem eCut = null;
	private JMenuItem eCopy = null;
	private JMenuItem ePaste = null;
	private JMenuItem eSelectAll = null;
	private JMenuItem eFind = null;
	private JMenuItem eReplace = null;
	private JMenuItem eGoto = null;
	private JMenuItem eDelete = null;
	private JMenuItem vFTree = null;
	private JMenuItem syntaxWindow = null;
	private JMenu fontMenu = null;   
	private JMenuItem smallFontItem = null;
	private JMenuItem toggleWinFocus = null;  
	private JMenuItem mediumFontItem = null;
	private JMenuItem largeFontItem = null; 
	private JMenu resetFunKeyMenu = null;
	private FileProperties fp = null;
	private JMenuItem sendAllOpenItem = null;
	private JMenuItem nextTabMenuItem = null;
	private JMenuItem prevTabMenuItem = null;
	private JMenuItem fCloseall = null;
	
	private JButton undoButton = null;
	private JButton redoButton = null;

	private Tabs tab ;
	private TabTextPane activeTextPane;
	private JSplitPane threePanes;
	private JSplitPane twoPanes;     
	private Hashtable prefTable;
	private char ch;
    private int count1 = 1;

	private UndoManager undoManager = new UndoManager();

	private JMenuItem getFProperties() {
		if (fProperties == null) {
			fProperties = new JMenuItem();
			fProperties.setAccelerator(KeyStroke.getKeyStroke("ctrl R"));
			fProperties.setText("      "+Localization.getString("PEMainFrame.FilePropMenuItem")+"...");
			fProperties.setHorizontalAlignment(SwingConstants.LEADING);
			String s=Localization.getString("Mnemonic.Properties");
			 ch=s.charAt(0);
			fProperties.setMnemonic(ch);
			fProperties.setHorizontalTextPosition(SwingConstants.CENTER);
			fProperties.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					filePropActionPerformed(e);
				}
			});
		}
		return fProperties;
	}   

	private void filePropActionPerformed(java.awt.event.ActionEvent evt){
		fp = new FileProperties(this);
		fp.setVisible(true);
	}     

	/**
	 * This method initializes fPrint	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getPrintMenuItem() {
		if (fPrint == null) {
			fPrint = new JMenuItem();
			fPrint.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, java.awt.Event.CTRL_MASK, false));
			fPrint.setText(Localization.getString("PEMainFrame.Filemenuprint"));
			 String s=Localization.getString("Mnemonic.Print");
			 ch=s.charAt(0);
			fPrint.setMnemonic(ch);
			fPrint.setIcon(new ImageIcon(getClass().getResource("/img/print.png")));
			fPrint.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					printActionPerformed(e);  
					setCursor(Cursor.getDefaultCursor());
				}
			});
		}
		return fPrint;
	}

	/**
	 * This method initializes fExit	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getFExitMenuItem() {
		if (fExit == null) {
			fExit = new JMenuItem();
			fExit.setText("      "+Localization.getString("PEMainFrame.Filemenuexit"));
			String s=Localization.getString("Mnemonic.Exit");
			 ch=s.charAt(0);
			fExit.setMnemonic(ch);
			fExit.setHorizontalAlignment(SwingConstants.LEADING);
			fExit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					exitActionPerformed(e);
					//update the menu state for the tabs that are left after closing
					if(tab.getTabbedPane().getTabCount()==1)
					{
						fCloseall.setEnabled(false);
						eUndo.setEnabled(false);
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(false);
						sendAllOpenItem.setEnabled(false);
						undoButton.setEnabled(false);

					}
					else if(tab.getTabbedPane().getTabCount()==0)
					{
						fCloseall.setEnabled(false);
						eUndo.setEnabled(false);
						sendAllOpenItem.setEnabled(false);
						undoButton.setEnabled(false);

					}
					else
					{
						fCloseall.setEnabled(true);						
					}
					
					int index = tab.getTabbedPane().getSelectedIndex();
					int count = tab.getTabbedPane().getTabCount();
					count1 = count-1;
					int x;
					int z = 0;
					x = -1;
					int x1=1;
					
					if(count>=1){
						undoManager.discardAllEdits();
					}
					
					//Disable next and previous tab menu if only one tab is present
					if(index==0) {
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(false);
					}
					if((index != 0)&&(index != count1)) {
						nextTabMenuItem.setEnabled(true);
						prevTabMenuItem.setEnabled(true);
					}
					//If current tab is last tab then disable next and enable previous
					if((index == count1) && (index > 0)){
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(true);
					}

					//If current tab is first then disable prev and enable next
					if((index == 0) && (count>1)){
						nextTabMenuItem.setEnabled(true);
					}

					//if no tab is selected then disable next and previous both
					if(index == -1){
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(false);
					}
					
				}	
			});
		}
		return fExit;
	}

	private JMenuItem getEUndo() {
		if (eUndo == null) {
			eUndo = new JMenuItem();
			eUndo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, java.awt.Event.CTRL_MASK, false));
			eUndo.setText(Localization.getString("PEMainFrame.Editmenuundo"));
			String s=Localization.getString("Mnemonic.Undo");
			 ch=s.charAt(0);
			eUndo.setMnemonic(ch);
			eUndo.setEnabled(false);
			eUndo.setIcon(new ImageIcon(getClass().getResource("/img/undo.png")));
			eUndo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						undoManager.undo();
					} catch(CannotUndoException cue) {
						cue.printStackTrace();
					}
					updateButtons();
				}
			});
		}
		return eUndo;
	}

	public void updateButtons() {
		undoButton.setEnabled(undoManager.canUndo());
		redoButton.setEnabled(undoManager.canRedo());

		eUndo.setEnabled(undoManager.canUndo());
		eRedo.setEnabled(undoManager.canRedo());
	}   

	private JMenuItem getERedoMenuItem() {
		if (eRedo == null) {
			eRedo = new JMenuItem();
			eRedo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.Event.CTRL_MASK, false));
			eRedo.setText(Localization.getString("PEMainFrame.Editmenuredo"));
			String s=Localization.getString("Mnemonic.Redo");
			 ch=s.charAt(0);
			eRedo.setMnemonic(ch);
			eRedo.setEnabled(false);
			eRedo.setIcon(new ImageIcon(getClass().getResource("/img/redo.png")));
			eRedo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						undoManager.redo();
					} catch(CannotRedoException cre) {
						cre.printStackTrace();
					}
					updateButtons();
				}
			});
		}
		return eRedo;
	}

	/**
	 * This method initializes eCut	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getCutMenuItem() {
		if (eCut == null) {
			eCut = new JMenuItem();
			eCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK, false));
			eCut.setText(Localization.getString("PEMainFrame.Editmenucut"));
			String s=Localization.getString("Mnemonic.Cut");
			 ch=s.charAt(0);
			eCut.setMnemonic(ch);
			eCut.setIcon(new ImageIcon(getClass().getResource("/img/cut.png")));
			eCut.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					cutActionPerformed(e);
				}
			});
		}
		return eCut;
	}

	/**
	 * This method initializes eCopy	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getCopyMenuItem() {
		if (eCopy == null) {
			eCopy = new JMenuItem();
			eCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK, false));
			eCopy.setText(Localization.getString("PEMainFrame.Editmenucopy"));
			String s=Localization.getString("Mnemonic.Copy");
			 ch=s.charAt(0);
			eCopy.setMnemonic(ch);
			eCopy.setIcon(new ImageIcon(getClass().getResource("/img/Copy.png")));
			eCopy.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					copyActionPerformed(e);
				}
			});
		}
		return eCopy;
	}

	/**
	 * This method initializes ePaste	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getPasteMenuItem() {
		if (ePaste == null) {
			ePaste = new JMenuItem();
			ePaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, java.awt.Event.CTRL_MASK, false));
			ePaste.setText(Localization.getString("PEMainFrame.Editmenupaste"));
			String s=Localization.getString("Mnemonic.Paste");
			 ch=s.charAt(0);
			ePaste.setMnemonic(ch);
			ePaste.setIcon(new ImageIcon(getClass().getResource("/img/paste.png")));
			ePaste.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					pasteActionPerformed(e);
				}
			});
		}
		return ePaste;
	}

	/**
	 * This method initializes eSelectAll	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getSelecAllMenuItem() {
		if (eSelectAll == null) {
			eSelectAll = new JMenuItem();
			eSelectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, java.awt.Event.CTRL_MASK, false));
			eSelectAll.setText("      "+Localization.getString("PEMainFrame.Editmenuselectall"));
			String s=Localization.getString("Mnemonic.SelectAll");
			 ch=s.charAt(0);
			eSelectAll.setMnemonic(ch);
			eSelectAll.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					selectAllActionPerformed(e);
				}
			});
		}
	return eSelectAll;
	}

	/**
	 * This method initializes eFind	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getFindMenuItem() {
		if (eFind == null) {
			eFind = new JMenuItem();
			eFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, java.awt.Event.CTRL_MASK, false));
			eFind.setText("      "+Localization.getString("PEMainFrame.Editmenufind"));
			String s=Localization.getString("Mnemonic.Find");
			 ch=s.charAt(0);
			eFind.setMnemonic(ch);
			eFind.setHorizontalTextPosition(SwingConstants.RIGHT);
			eFind.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					findActionPerformed(e);
				}	
			});
		}
		return eFind;
	}

	/**
	 * This method initializes eReplace	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getReplaceMenuItem() {
		if (eReplace == null) {
			eReplace = new JMenuItem();
			eReplace.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, java.awt.Event.CTRL_MASK, false));
			eReplace.setText("      "+Localization.getString("PEMainFrame.Editmenureplace"));
			String s=Localization.getString("Mnemonic.Replace");
			 ch=s.charAt(0);
			eReplace.setMnemonic(ch);
			eReplace.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					replaceActionPerformed(e);
				}
			});
		}
		return eReplace;
	}

	/**
	 * This method initializes eGoto	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getGotoMenuItem() {
		if (eGoto == null) {
			eGoto = new JMenuItem();
			eGoto.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, java.awt.Event.CTRL_MASK, false));
			eGoto.setText(Localization.getString("PEMainFrame.goto"));
			eGoto.setMnemonic(KeyEvent.VK_G);
		}
		return eGoto;
	}

	/**
	 * This method initializes eDelete	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getDeleteMenuItem() {
		if (eDelete == null) {
			eDelete = new JMenuItem();
			eDelete.setText(Localization.getString("PEMainFrame.Filemenuexit"));
			String s=Localization.getString("Mnemonic.Delete");
			 ch=s.charAt(0);
			eDelete.setMnemonic(ch);
			eDelete.setIcon(new ImageIcon(getClass().getResource("/img/exit.png")));
			eDelete.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					exitActionPerformed(e);
				}
			});
		}
		return eDelete;
	}

	/**
	 * This method initializes vFTree	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getVFTree() {
		if (vFTree == null) {
			vFTree = new JCheckBoxMenuItem();
			vFTree.setText(Localization.getString("PEMainFrame.Viewmenufunctiontree"));
			String s=Localization.getString("Mnemonic.FuncTree");
			 ch=s.charAt(0);
			vFTree.setMnemonic(ch);
			vFTree.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
						if(threePanes.getTopComponent().isVisible()==true)
						{
							threePanes.getTopComponent().setVisible(false);
							threePanes.setDividerSize(0);
						}
						else
						{
							double d2 =0.20;
							threePanes.getTopComponent().setVisible(true);
							threePanes.setDividerLocation(d2);
							threePanes.setDividerSize(5);
						}
						if(vFTree.isSelected()||syntaxWindow.isSelected())
						{
							toggleWinFocus.setEnabled(true);
						}

						if(!(vFTree.isSelected()||syntaxWindow.isSelected()))
						{
							toggleWinFocus.setEnabled(false);
						}	
				}	
			});
		}
		return vFTree;
	}

	private JMenuItem getSysntaxWindowMenuItem() {
		if (syntaxWindow == null) {
			syntaxWindow = new JCheckBoxMenuItem();
			syntaxWindow.setText(Localization.getString("PEMainFrame.Viewmenusyntaxwindow"));
			String s=Localization.getString("Mnemonic.SyntaxWindow");
			 ch=s.charAt(0);
			syntaxWindow.setMnemonic(ch);
			syntaxWindow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					if(twoPanes.getBottomComponent().isVisible()==true)
					{
						twoPanes.getBottomComponent().setVisible(false);
						twoPanes.setDividerSize(0);
					}
					else
					{
						double d8 = 0.80;
						twoPanes.getBottomComponent().setVisible(true);
						twoPanes.setDividerLocation(d8);
					}
					if(vFTree.isSelected()||syntaxWindow.isSelected())
					{
						toggleWinFocus.setEnabled(true);
					}

					if(!(vFTree.isSelected()||syntaxWindow.isSelected()))
					{
						toggleWinFocus.setEnabled(false);
					}					
				}
			});
		}
		return syntaxWindow;
	}

	/**
	 * This method initializes fontMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getFontMenu() {
		if (fontMenu == null) {
			fontMenu = new JMenu();
			fontMenu.setText(Localization.getString("PEMainFrame.Viewmenufontsize"));
			String s=Localization.getString("Mnemonic.FontSize");
			ch=s.charAt(0);
			fontMenu.setMnemonic(ch);
			fontMenu.add(getSmallFontMenuItem());
			fontMenu.add(getMediumFontMenuItem());
			fontMenu.add(getLargeFontMenuItem());
			ButtonGroup group = new ButtonGroup();
		}
		return fontMenu;
	}

	/**
	 * This method initializes smallFontItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getSmallFontMenuItem() {
		if (smallFontItem == null) {
			smallFontItem = new JRadioButtonMenuItem();
			smallFontItem.setText(Localization.getString("PEMainFrame.Viewmenusmall"));
			String s=Localization.getString("Mnemonic.Small");
			 ch=s.charAt(0);
			smallFontItem.setMnemonic(ch);
			smallFontItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
		
					JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
					activeTextPane = ((TabTextPane) (sp.getViewport()).getView());
					String fontName = activeTextPane.getFont().getName();
					int fontStyle = activeTextPane.getFont().getStyle();
					activeTextPane.setFont(new Font(fontName, fontStyle, 12));
					prefTable.put("fontsize", "12");
					smallFontItem.setSelected(true);
					mediumFontItem.setSelected(false);
					largeFontItem.setSelected(false);
				}
				
			});
		}
		return smallFontItem;
	}

	/**
	 * This method initializes toggleWinFocus	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getToggleWinFocusMenuItem() {
		if (toggleWinFocus == null) {
			toggleWinFocus = new JMenuItem();
			toggleWinFocus.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.ALT_DOWN_MASK, false));
			toggleWinFocus.setText(Localization.getString("PEMainFrame.Viewmenutogglewindowfocus"));
			String s=Localization.getString("Mnemonic.ToggleWindow");
			 ch=s.charAt(0);
			toggleWinFocus.setMnemonic(ch);
			toggleWinFocus.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					toggleActionPerformed(e);
					
				}
			});

		}
		return toggleWinFocus;
	}
	
	/**
	 * This method initializes mediumFontItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getMediumFontMenuItem() {
		if (mediumFontItem == null) {
			mediumFontItem = new JRadioButtonMenuItem();
			mediumFontItem.setText(Localization.getString("PEMainFrame.Viewmenumedium"));
			String s=Localization.getString("Mnemonic.Medium");
			 ch=s.charAt(0);
			mediumFontItem.setMnemonic(ch);
			mediumFontItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
						
					JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
					activeTextPane = ((TabTextPane) (sp.getViewport()).getView());
					String fontName = activeTextPane.getFont().getName();
					int fontStyle = activeTextPane.getFont().getStyle();
					activeTextPane.setFont(new Font(fontName, fontStyle, 14));
					prefTable.put("fontsize", "14");
					smallFontItem.setSelected(false);
					mediumFontItem.setSelected(true);
					largeFontItem.setSelected(false);
				}	
			});
		}
		return mediumFontItem;
	}

	/**
	 * This method initializes largeFontItem	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getLargeFontMenuItem() {
		if (largeFontItem == null) {
			largeFontItem = new JRadioButtonMenuItem();
			largeFontItem.setText(Localization.getString("PEMainFrame.Viewmenularge"));
			String s=Localization.getString("Mnemonic.Large");
			 ch=s.charAt(0);
			largeFontItem.setMnemonic(ch);
			largeFontItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
					activeTextPane = ((TabTextPane) (sp.getViewport()).getView());
					String fontName = activeTextPane.getFont().getName();
					int fontStyle = activeTextPane.getFont().getStyle();
					activeTextPane.setFont(new Font(fontName, fontStyle, 16));
					prefTable.put("fontsize", "16");
					smallFontItem.setSelected(false);
					mediumFontItem.setSelected(false);
					largeFontItem.setSelected(true);
				}
			});
		}
		return largeFontItem;
	}

	/**
	 * This method initializes resetFunKeyMenu	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getResetFunKeyMenu() {
		if (resetFunKeyMenu == null) {
			resetFunKeyMenu = new JMenu();
			resetFunKeyMenu.setText(Localization.getString("PEMainFrame.Actionmenuresetfunctionkey"));
			String s=Localization.getString("Mnemonic.ResetFuncKeys");
			 ch=s.charAt(0);
			resetFunKeyMenu.setMnemonic(ch);
			resetFunKeyMenu.add(getF5MenuItem());
			resetFunKeyMenu.add(getF6MenuItem()); 
			resetFunKeyMenu.add(getF7MenuItem());
			resetFunKeyMenu.add(getF8MenuItem());
			resetFunKeyMenu.addSeparator();
			resetFunKeyMenu.add(getResetAllMenuItem());
		}
		return resetFunKeyMenu;
	}
}
