package com.ti.eps.programeditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.undo.UndoManager;

public class PEMainFrame extends JFrame {
	private JMenuItem eUndo = null;

	private JMenuItem aF5 = null;

	private JMenuItem aF6 = null;

	private JMenuItem aF7 = null;

	private JMenuItem aF8 = null;

	private JMenuItem aResetAll = null;

	private JMenuItem sendAllOpenItem = null;

	private JMenuItem sendToClassMenuItem = null;

	private JMenuItem chkSyntaxItem = null;

	private JMenuItem hInstructions = null;

	private JMenuItem aboutPE = null;

	private JPanel peContentPane = null;

	private JPanel toolBarPanel = null;

	private JPanel resultPanel = null;

	private JMenuItem vBFont = null;

	private JMenuItem nextTabMenuItem = null;

	private JMenuItem prevTabMenuItem = null;

	private JMenuItem aSitem = null;

	private JMenuItem selectDeviceMenuItem = null;

	private JMenuItem fClose = null;

	private JMenuItem fCloseall = null;

	private JToolBar toolBar = null;

	private JButton undoButton = null;

	private int boldFlag = 1;

	private Tabs tab;

	private JLabel resultPane;

	private JLabel resultPane2;

	private TabTextPane activeTextPane;

	private JSplitPane threePanes;

	private JSplitPane twoPanes;

	private XMLFrame xmlFrame;

	private JPanel statusPanel;

	private int tf = 1;

	private char ch;

	private int count1 = 1;

	private UndoManager undoManager = new UndoManager();

	private JMenuItem getF5MenuItem() {
		if (aF5 == null) {
			aF5 = new JMenuItem();
			aF5.setText(Localization.getString("PEMainFrame.Actionmenuf5"));
			String s = Localization.getString("Mnemonic.F5");
			ch = s.charAt(0);
			aF5.setMnemonic(ch);
			aF5.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					resetActionPerformed(e, "F5");
				}
			});
		}
		return aF5;
	}

	private JMenuItem getF6MenuItem() {
		if (aF6 == null) {
			aF6 = new JMenuItem();
			aF6.setText(Localization.getString("PEMainFrame.Actionmenuf6"));
			String s = Localization.getString("Mnemonic.F6");
			ch = s.charAt(0);
			aF6.setMnemonic(ch);
			aF6.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					resetActionPerformed(e, "F6");
				}
			});
		}
		return aF6;
	}

	private JMenuItem getF7MenuItem() {
		if (aF7 == null) {
			aF7 = new JMenuItem();
			aF7.setText(Localization.getString("PEMainFrame.Actionmenuf7"));
			String s = Localization.getString("Mnemonic.F7");
			ch = s.charAt(0);
			aF7.setMnemonic(ch);
			aF7.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					resetActionPerformed(e, "F7");
				}
			});
		}
		return aF7;
	}

	private JMenuItem getF8MenuItem() {
		if (aF8 == null) {
			aF8 = new JMenuItem();
			aF8.setText(Localization.getString("PEMainFrame.Actionmenuf8"));
			String s = Localization.getString("Mnemonic.F8");
			ch = s.charAt(0);
			aF8.setMnemonic(ch);
			aF8.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					resetActionPerformed(e, "F8");
				}
			});
		}
		return aF8;
	}

	private JMenuItem getResetAllMenuItem() {
		if (aResetAll == null) {
			aResetAll = new JMenuItem();
			aResetAll.setText(Localization.getString("PEMainFrame.Actionmenuresetall"));
			String s = Localization.getString("Mnemonic.ResetAll");
			ch = s.charAt(0);
			aResetAll.setMnemonic(ch);
			aResetAll.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					resetActionPerformed(e, "All");
				}
			});
		}
		return aResetAll;
	}

	private JMenuItem getSendAllMenuItem() {
		if (sendAllOpenItem == null) {
			sendAllOpenItem = new JMenuItem();
			sendAllOpenItem.setText(Localization.getString("PEMainFrame.Actionmenusendallopenitems"));
			String s = Localization.getString("Mnemonic.SendAll");
			ch = s.charAt(0);
			sendAllOpenItem.setMnemonic(ch);
			sendAllOpenItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					sendAllItemsAction(e);
				}
			});
		}
		return sendAllOpenItem;
	}

	private JMenuItem getSendToClassMenuItem() {
		if (sendToClassMenuItem == null) {
			sendToClassMenuItem = new JMenuItem();
			sendToClassMenuItem.setText(Localization.getString("PEMainFrame.Actionmenusendtoclass"));
			sendToClassMenuItem.setMnemonic(KeyEvent.VK_L);
		}

		return sendToClassMenuItem;
	}

	private JMenuItem getChkSyntaxMenuItem() {
		if (chkSyntaxItem == null) {
			chkSyntaxItem = new JMenuItem();
			chkSyntaxItem.setText(Localization.getString("PEMainFrame.Actionmenuchecksyntax"));
			String s = Localization.getString("Mnemonic.CheckSyntax");
			ch = s.charAt(0);
			chkSyntaxItem.setMnemonic(ch);
			chkSyntaxItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
			chkSyntaxItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					checkSyntax(e);

				}
			});
		}
		return chkSyntaxItem;
	}

	private JMenuItem getHInstructions() {
		if (hInstructions == null) {
			hInstructions = new JMenuItem();
			hInstructions.setText(Localization.getString("PEMainFrame.Helpmenuins"));
			String s = Localization.getString("Mnemonic.Instructions");
			ch = s.charAt(0);
			hInstructions.setMnemonic(ch);
			hInstructions.setIcon(new ImageIcon(getClass().getResource("/img/help.png")));
			hInstructions.setAccelerator(KeyStroke.getKeyStroke("F1"));

			hInstructions.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					helpInstructionsPerformed(e);

				}
			});
		}
		return hInstructions;
	}

	private JMenuItem getAboutPEMenuItem() {
		if (aboutPE == null) {
			aboutPE = new JMenuItem();
			aboutPE.setText("      " + Localization.getString("PEMainFrame.Helpmenuaboutpe"));
			String s = Localization.getString("Mnemonic.AboutUs");
			ch = s.charAt(0);
			aboutPE.setMnemonic(ch);
			aboutPE.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					aboutUsActionPerformed(e);

				}
			});
		}
		return aboutPE;
	}

	private JPanel getPeContentPane() {
		if (peContentPane == null) {
			final double threePaneRatio = 0.20d;
			final double twoPaneRatio = 0.80d;

			peContentPane = new JPanel();
			peContentPane.setLayout(new BorderLayout());

			peContentPane.add(getToolBarPanel(), BorderLayout.NORTH);
			peContentPane.add(statusPanel, BorderLayout.SOUTH);

			twoPanes.setDividerLocation(twoPaneRatio);
			twoPanes.setBorder(new BevelBorder(5));
			twoPanes.setTopComponent(tab);
			twoPanes.setBottomComponent(getResultPane());
			twoPanes.getBottomComponent().setVisible(false);
			twoPanes.setDividerSize(0);

			threePanes.setDividerLocation(threePaneRatio);
			try {
				this.xmlFrame = new XMLFrame(this, "dummy");
			} catch (Exception ee) {

				System.out.println(ee);
			}
			threePanes.setTopComponent(new JScrollPane(xmlFrame));
			threePanes.setBottomComponent(twoPanes);
			threePanes.getTopComponent().setVisible(false);
			threePanes.setDividerSize(0);

			peContentPane.add(threePanes, BorderLayout.CENTER);
		}
		return peContentPane;
	}

	private JPanel getToolBarPanel() {
		if (toolBarPanel == null) {
			toolBarPanel = new JPanel();
			toolBarPanel.setLayout(new BorderLayout());
			toolBarPanel.add(getToolBar(), BorderLayout.WEST);
			toolBarPanel.add(getFunKeyPanel(), BorderLayout.EAST);
		}
		return toolBarPanel;
	}

	private JPanel getResultPane() {
		if (resultPanel == null) {
			resultPanel = new JPanel();
			resultPanel.setBackground(Color.WHITE);

			JPanel headerPane = new JPanel();
			JPanel synWinPane = new JPanel();
			synWinPane.setLayout(new BorderLayout());
			headerPane.setLayout(new GridLayout(1, 2));

			JTextField msg = new JTextField(Localization.getString("PEMainFrame.Msgresultpane"));
			msg.setEditable(false);
			JTextField lin = new JTextField(Localization.getString("PEMainFrame.Msgline"));
			lin.setEditable(false);

			headerPane.add(msg);
			headerPane.add(lin);

			resultPane = new JLabel();
			resultPane2 = new JLabel(" ");

			synWinPane.add(headerPane, BorderLayout.NORTH);
			synWinPane.add(resultPane, BorderLayout.CENTER);
			resultPanel.setLayout(new BorderLayout());
			resultPanel.add(synWinPane, BorderLayout.NORTH);
			resultPanel.add(resultPane2, BorderLayout.CENTER);

			resultPane.setBackground(Color.WHITE);
			synWinPane.setBackground(Color.WHITE);
			resultPane.addMouseListener(new A());
			resultPane2.addMouseListener(new B());
		}
		return resultPanel;
	}

	public class B implements MouseListener {

		public void mouseClicked(MouseEvent ae) {

			resultPanel.requestFocusInWindow();
			resultPanel.setBorder(new LineBorder(Color.GRAY));
			tab.setBorder(null);
			xmlFrame.setBorder(null);
			tf = 3;

		}

		public void mouseReleased(MouseEvent ae) {
		}

		public void mouseExited(MouseEvent ae) {
		}

		public void mousePressed(MouseEvent ae) {
		}

		public void mouseEntered(MouseEvent ae) {
		}

	}

	public class A implements MouseListener {

		public void mouseClicked(MouseEvent ae) {

			resultPanel.requestFocusInWindow();
			resultPanel.setBorder(new LineBorder(Color.GRAY));
			tab.setBorder(null);
			xmlFrame.setBorder(null);
			tf = 3;
			String tempString = getResultPaneOut().getText();
			// the line number sits in the last eight characters of the result text
			int lineNumber = Integer.parseInt(tempString.substring((tempString.length() - 8), (tempString.length()))
					.trim());

			JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
			activeTextPane = (TabTextPane) (sp.getViewport()).getView();
			activeTextPane.requestFocus(true);
			String tempContent = activeTextPane.getText();
			int iStart = 1, iEnd = 0;

			for (int j = 0; j < lineNumber; j++) {

				iStart = iEnd - 1;
				iEnd = tempContent.indexOf("\n", iEnd) + 1;
				System.out.println("actual line " + iStart);
			}
			iEnd = iEnd - 1;

			activeTextPane.select(iStart, iEnd);

		}

		public void mouseExited(MouseEvent ae) {
			resultPane.setCursor(Cursor.getDefaultCursor());
			resultPane.setForeground(Color.BLACK);
			resultPane.setBackground(Color.WHITE);
		}

		public void mouseReleased(MouseEvent ae) {
		}

		public void mousePressed(MouseEvent ae) {
		}

		public void mouseEntered(MouseEvent ae) {
			resultPane.setCursor(new Cursor(Cursor.HAND_CURSOR));
			resultPane.setForeground(Color.RED);
			resultPane.setBackground(Color.YELLOW);

		}

	}

	private JMenuItem getVBFontMenuItem() {
		if (vBFont == null) {
			vBFont = new JCheckBoxMenuItem();
			vBFont.setText(Localization.getString("PEMainFrame.Viewmenuuseboldfont"));
			String s = Localization.getString("Mnemonic.useBold");
			ch = s.charAt(0);
			vBFont.setMnemonic(ch);
			vBFont.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
			vBFont.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int selIndex = tab.getTabbedPane().getSelectedIndex();
					for (int i = 0; i < tab.getTabbedPane().getTabCount(); i++) {
						tab.getTabbedPane().setSelectedIndex(i);
						JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
						activeTextPane = (TabTextPane) (sp.getViewport()).getView();
						String fontName = activeTextPane.getFont().getName();
						activeTextPane.getFont().getStyle();
						int fontSize = activeTextPane.getFont().getSize();
						if (boldFlag == 1) {
							activeTextPane.setFont(new Font(fontName, Font.BOLD, fontSize));
							vBFont.setSelected(true);
						} else {
							activeTextPane.setFont(new Font(fontName, Font.PLAIN, fontSize));
							vBFont.setSelected(false);
						}
					}

					if (boldFlag == 1) {
						boldFlag = 0;
					} else {
						boldFlag = 1;
					}
					tab.getTabbedPane().setSelectedIndex(selIndex);
				}
			});
		}
		return vBFont;
	}

	private JMenuItem getNextTabMenuItem() {
		if (nextTabMenuItem == null) {
			nextTabMenuItem = new JMenuItem();
			nextTabMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.CTRL_DOWN_MASK));
			String s = Localization.getString("Mnemonic.NextTab");
			ch = s.charAt(0);
			nextTabMenuItem.setMnemonic(ch);

			nextTabMenuItem.setText(Localization.getString("PEMainFrame.Viewmenunexttab"));

			nextTabMenuItem.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					nextPrevTabActionPerformed(e, "Next");
				}
			});
		}

		return nextTabMenuItem;
	}

	private JMenuItem getPrevTabMenuItem() {
		if (prevTabMenuItem == null) {
			prevTabMenuItem = new JMenuItem();
			String s = Localization.getString("Mnemonic.PrevTab");
			ch = s.charAt(0);
			prevTabMenuItem.setMnemonic(ch);
			prevTabMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.CTRL_DOWN_MASK));
			prevTabMenuItem.setText(Localization.getString("PEMainFrame.Viewmenuprevioustab"));

			prevTabMenuItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					nextPrevTabActionPerformed(e, "Prev");
				}
			});

		}

		return prevTabMenuItem;
	}

	private JMenuItem getSendItem() {
		if (aSitem == null) {
			aSitem = new JMenuItem();
			aSitem.setText(Localization.getString("PEMainFrame.Actionmenusenditem"));
			String s = Localization.getString("Mnemonic.SendItem");
			ch = s.charAt(0);
			aSitem.setMnemonic(ch);
			aSitem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.ALT_DOWN_MASK));
			aSitem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					sendItemAction(e);
				}
			});
		}

		return aSitem;
	}

	private JMenuItem getSelDevMenuItem() {
		if (selectDeviceMenuItem == null) {
			selectDeviceMenuItem = new JMenuItem();
			selectDeviceMenuItem.setMnemonic(KeyEvent.VK_S);
			selectDeviceMenuItem.setText(Localization.getString("PEMainFrame.Actionmenuselectdevice"));
		}
		return selectDeviceMenuItem;
	}

	private JMenuItem getFCloseMenuItem() {
		if (fClose == null) {
			fClose = new JMenuItem();
			fClose.setText("      " + Localization.getString("PEMainFrame.Filemenuclose"));
			String s = Localization.getString("Mnemonic.Close");
			ch = s.charAt(0);
			fClose.setMnemonic(ch);
			fClose.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					closeActionPerformed(e);
				}
			});
		}

		return fClose;
	}

	private JMenuItem getFCloseallMenuItem() {
		if (fCloseall == null) {
			fCloseall = new JMenuItem();
			fCloseall.setText("      " + Localization.getString("PEMainFrame.Filemenucloseall"));
			String s = Localization.getString("Mnemonic.Closeall");
			ch = s.charAt(0);
			fCloseall.setMnemonic(ch);
			fCloseall.addActionListener(new java.awt.event.ActionListener() {

				public void actionPerformed(java.awt.event.ActionEvent e) {
					closeAllActionPerformed(e);

					if (tab.getTabbedPane().getTabCount() == 1) {
						fCloseall.setEnabled(false);
						eUndo.setEnabled(false);
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(false);
						sendAllOpenItem.setEnabled(false);
						undoButton.setEnabled(false);

					} else if (tab.getTabbedPane().getTabCount() == 0) {
						fCloseall.setEnabled(false);
						eUndo.setEnabled(false);
						sendAllOpenItem.setEnabled(false);
						undoButton.setEnabled(false);

					} else {
						fCloseall.setEnabled(true);

					}

					int index = tab.getTabbedPane().getSelectedIndex();
					int count = tab.getTabbedPane().getTabCount();
					count1 = count - 1;

					final int zeroIndex = 0;
					final int noIndex = -1;
					final int oneIndex = 1;
					// drop the undo history once tabs remain open
					if (count >= oneIndex) {
						undoManager.discardAllEdits();

					}
					if (index == zeroIndex) {
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(false);
					}

					if (index != 0 && index != count1) {
						nextTabMenuItem.setEnabled(true);
						prevTabMenuItem.setEnabled(true);
					}
					if (index == count1 && index > 0) {
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(true);

					}

					if (index == zeroIndex && count > oneIndex) {
						nextTabMenuItem.setEnabled(true);

					}
					if (index == noIndex) {
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(false);
					}

				}
			});
		}

		return fCloseall;
	}

	private JToolBar getToolBar() {
		if (toolBar == null) {
			toolBar = new JToolBar();
			toolBar.setName("ToolBar");
			toolBar.setFloatable(false);
			toolBar.addSeparator();
			toolBar.add(getNewButton());
			toolBar.add(getOpenButton());
			toolBar.add(getSaveButton());

			toolBar.addSeparator();
			toolBar.add(getUndoButton());
			toolBar.add(getRedoButton());

			toolBar.addSeparator();
			toolBar.add(getCutButton());
			toolBar.add(getCopyButton());
			toolBar.add(getPasteButton());

			toolBar.addSeparator();
			toolBar.add(getFindButton());
			toolBar.add(getReplaceButton());

			toolBar.addSeparator();
			toolBar.add(getPrintButton());

			toolBar.addSeparator();
			toolBar.add(getHelpButton());

			toolBar.addSeparator();
			toolBar.add(getExitButton());

			toolBar.addSeparator();
			toolBar.add(getSynChkButton());
			toolBar.add(getSendToDevButton());
			toolBar.addSeparator();
			toolBar.setBorderPainted(false);
			toolBar.setRollover(true);
		}

		return toolBar;
	}

}
