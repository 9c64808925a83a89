package com.ti.eps.programeditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.LineBorder;

public class PEMainFrame extends JFrame 
{
	private JMenuItem fSave = null;
	private JMenuItem fSaveAs = null;
	private JMenuItem fPrint = null;
	private JMenuItem eUndo = null;
	private JMenuItem eRedo = null;
	private JMenuItem eCut = null;
	private JMenuItem eCopy = null;
	private JMenuItem ePaste = null;
	private JMenuItem eSelectAll = null;
	private JMenuItem eFind = null;
	private JMenuItem eReplace = null;
	private JMenuItem vFTree = null;

	private JMenuItem syntaxWindow = null;  

	private JMenu fontMenu = null;

	private JMenuItem smallFontItem = null;
	private JMenuItem toggleWinFocus = null;
	private JMenuItem mediumFontItem = null;
	private JMenuItem largeFontItem = null;

	private JMenu resetFunKeyMenu = null;

	private JMenuItem aF5 = null;
	private JMenuItem fProperties = null;
	private JMenuItem aF6 = null;
	private JMenuItem aF7 = null;
	private JMenuItem aF8 = null;
	private JMenuItem aResetAll = null;

	private JMenuItem sendAllOpenItem = null;

	private JMenuItem chkSyntaxItem = null;

	private JPanel resultPanel = null;

	private JMenuItem vBFont = null;

	private JMenuItem nextTabMenuItem = null;

	private JMenuItem prevTabMenuItem = null;

	private JMenuItem aSitem = null;

	private JMenuItem fClose = null;

	private JMenuItem fCloseall = null;
	private JButton saveButton = null;
	private JButton printButton = null;
	private JButton undoButton = null;
	private JButton redoButton = null;
	private JButton cutButton = null;
	private JButton copyButton = null;
	private JButton pasteButton = null;
	private JButton findButton = null;
	private JButton replaceButton = null;
	private JButton synChkButton = null;
	private JButton sendToDevButton = null;

	private JComboBox f5ComboBox = null;
	private JComboBox f6ComboBox = null;
	private JComboBox f7ComboBox = null;
	private JComboBox f8ComboBox = null;

    private JMenuItem popUpCut = null;
    private JMenuItem popUpCopy = null;
    private JMenuItem popUpPaste = null;

    private Tabs tab;

	// The text pane of the currently selected tab.
	private TabTextPane activeTextPane;
	private JSplitPane threePanes;
	private JSplitPane twoPanes;
        private XMLFrame xmlFrame;
	
	private HashMap fileMap;
	private HashMap fileMap2;
	private Vector fileVec;

	private int tf=1;
	private Vector objectVector;

	private Vector savevector;
	private boolean saveflag=true;
	private boolean exitflag=true;
	private boolean escTab = false;

	
	
	private void printActionPerformed(ActionEvent evt)
	{
		Component c = tab.getTabbedPane().getSelectedComponent();
		JScrollPane sp = (JScrollPane) c;
		activeTextPane =(TabTextPane)sp.getViewport().getView();
		
		PrintJob pjob = getToolkit().getPrintJob(this, activeTextPane.getName(), null);
		PrintPerform prnPerform	= new PrintPerform(pjob,activeTextPane);

		if (pjob !=null )
		{	
			ProgressBar pBar = new ProgressBar(prnPerform,this);
			prnPerform.start();
			pBar.start();				
		}
	}
	
	/*Function to move the focus between the editor, the result panel and the Program Tree*/
	
	private void toggleActionPerformed(ActionEvent evt)
	{
		Component c = tab.getTabbedPane().getSelectedComponent();
		JScrollPane sp = (JScrollPane) c;
		activeTextPane =(TabTextPane)sp.getViewport().getView();

		
		tab.setBorder(null);
		resultPanel.setBorder(null);
		xmlFrame.setBorder(null);
	
		switch(tf)
		{
			case 1:
				activeTextPane.requestFocusInWindow();
				tab.setBorder(new LineBorder(Color.GRAY));
				tf=3;
			break;
			
			case 2:
				resultPanel.requestFocusInWindow();
				resultPanel.setBorder(new LineBorder(Color.GRAY));
				tf=3;
			break;
			
			case 3:
				xmlFrame.getTree().requestFocusInWindow();
				xmlFrame.setBorder(new LineBorder(Color.GRAY));

				
				int[] rows = xmlFrame.getTree().getSelectionRows();
				if (rows == null)
					xmlFrame.getTree().addSelectionRow(0);
				else
					xmlFrame.getTree().addSelectionRow(rows[0]);

		
				tf=1;
			break;
		
		}
	}
	/*Function to cut text from TextArea*/
	
	private void cutActionPerformed(ActionEvent evt)
	{	
           
		Component c = tab.getTabbedPane().getSelectedComponent();
		JScrollPane sp = (JScrollPane) c;
		activeTextPane =(TabTextPane)sp.getViewport().getView();

		activeTextPane.cut();
		if(evt.getSource() != " ")
		{	
			pasteButton.setEnabled(true);
			undoButton.setEnabled(true);
			ePaste.setEnabled(true);
			eUndo.setEnabled(true);

			popUpPaste.setEnabled(true);

		}

	}

	/*Function to copy text from TextArea*/
	
	private void copyActionPerformed(ActionEvent evt)
	{	
		
		Component c = tab.getTabbedPane().getSelectedComponent();
		JScrollPane sp = (JScrollPane) c;
		activeTextPane =(TabTextPane)sp.getViewport().getView();

		activeTextPane.copy();
		activeTextPane.requestFocus();
	}

	/*Function to paste text into TextArea*/
	
	private void pasteActionPerformed(ActionEvent evt)
	{	
		Component c = tab.getTabbedPane().getSelectedComponent();
		JScrollPane sp = (JScrollPane) c;
		activeTextPane =(TabTextPane)sp.getViewport().getView();

		activeTextPane.paste();
	}
	
	/*Function to select all text in TextArea*/
	
	private void selectAllActionPerformed(ActionEvent evt)
	{			
		Component c = tab.getTabbedPane().getSelectedComponent();
		JScrollPane sp = (JScrollPane) c;
		activeTextPane =(TabTextPane)sp.getViewport().getView();

		activeTextPane.requestFocusInWindow();
		activeTextPane.selectAll();
	}
	
	
    
	
	
	/*Function to handle the close option*/
	
	public void closeActionPerformed(ActionEvent evt)
	{
		int tabIndex = tab.getTabbedPane().getSelectedIndex();
		String st=tab.getTabbedPane().getTitleAt(tabIndex);
		
		saveflag=((Boolean)savevector.elementAt(tabIndex)).booleanValue();
		if(saveflag==false)
		{
			int opt = JOptionPane.showConfirmDialog(this,Localization.getString("PEMainFrame.Msgclose")+"  "+st,Localization.getString("PEMainFrame.Msgcloseconfirm"),JOptionPane.YES_NO_CANCEL_OPTION);
			
			if(opt == JOptionPane.YES_OPTION)
			{
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				saveActionPerformed(evt);
				this.setCursor(Cursor.getDefaultCursor());
				if(escTab==false)
					return;
				
				tab.getTabbedPane().remove(tabIndex);
				savevector.remove(tabIndex);
				if(tabIndex!=-1)
					objectVector.remove(tabIndex);
				if(fileVec.contains(fileMap2.get(new Integer(tabIndex))))
					fileVec.remove(fileMap2.get(new Integer(tabIndex)));
				fileMap.remove(new Integer(tabIndex));
				fileMap2.remove(new Integer(tabIndex));

			}
			else if(opt == JOptionPane.NO_OPTION)
			{
				if(fileVec.contains(fileMap2.get(new Integer(tabIndex))))
					fileVec.remove(fileMap2.get(new Integer(tabIndex)));
				tab.getTabbedPane().remove(tabIndex);
				savevector.remove(tabIndex);
				if(tabIndex!=-1)
					objectVector.remove(tabIndex);
				fileMap.remove(new Integer(tabIndex));
				fileMap2.remove(new Integer(tabIndex));

		    }
			else if(opt==JOptionPane.CANCEL_OPTION)
			{ 
				return;
			}
			escTab=false;
		}
		else
		{
			if(fileVec.contains(fileMap2.get(new Integer(tabIndex))))
				fileVec.remove(fileMap2.get(new Integer(tabIndex)));
			tab.getTabbedPane().remove(tabIndex);
			savevector.removeElementAt(tabIndex);
			if(tabIndex!=-1)
				objectVector.removeElementAt(tabIndex);
			fileMap.remove(new Integer(tabIndex));
			fileMap2.remove(new Integer(tabIndex));
		}
		if(tab.getTabbedPane().getTabCount() == 1)
		{
			fCloseall.setEnabled(false);
			sendAllOpenItem.setEnabled(false);
			aSitem.setEnabled(true);
			chkSyntaxItem.setEnabled(true);
			eUndo.setEnabled(false);
			undoButton.setEnabled(false);
		}
		else
		{
			fCloseall.setEnabled(true);
			eUndo.setEnabled(false);
			undoButton.setEnabled(false);
		}
		if(tab.getTabbedPane().getTabCount() == 0)
		{
			xmlFrame = new XMLFrame(this,"dummy");
			
                        threePanes.setTopComponent(new JScrollPane(xmlFrame));
			threePanes.getTopComponent().setVisible(false);
			twoPanes.getBottomComponent().setVisible(false);

			fSave.setEnabled(false);
			fSaveAs.setEnabled(false);
			fPrint.setEnabled(false);
			fClose.setEnabled(false);
			fCloseall.setEnabled(false);
			eUndo.setEnabled(false);
			eRedo.setEnabled(false);
			eSelectAll.setEnabled(false);
			eFind.setEnabled(false);
			eReplace.setEnabled(false);
			ePaste.setEnabled(false);
			eCut.setEnabled(false);
			eCopy.setEnabled(false);
			eSelectAll.setEnabled(false);
			vBFont.setEnabled(false);
			sendAllOpenItem.setEnabled(false);
			aSitem.setEnabled(false);
			chkSyntaxItem.setEnabled(false);
			toggleWinFocus.setEnabled(false);

			vFTree.setSelected(false);
			vFTree.setEnabled(false);
			getFontMenu().setEnabled(false);

			aF5.setEnabled(false);
			aF6.setEnabled(false);
			aF7.setEnabled(false);
			aF8.setEnabled(false);
			aResetAll.setEnabled(false);

			resetFunKeyMenu.setEnabled(false);

			saveButton.setEnabled(false);
			printButton.setEnabled(false);
			undoButton.setEnabled(false);
			redoButton.setEnabled(false);
			cutButton.setEnabled(false);
			copyButton.setEnabled(false);
			pasteButton.setEnabled(false);
			synChkButton.setEnabled(false);
			sendToDevButton.setEnabled(false);

			popUpCut.setEnabled(false);
			popUpCopy.setEnabled(false);
			popUpPaste.setEnabled(false);


			f5ComboBox.setEnabled(false);
			f6ComboBox.setEnabled(false);
			f7ComboBox.setEnabled(false);
			f8ComboBox.setEnabled(false);
		}
		syntaxWindow.setSelected(false);
		syntaxWindow.setEnabled(false);
		twoPanes.getBottomComponent().setVisible(false);
			
		int index = tab.getTabbedPane().getSelectedIndex();
		int count = tab.getTabbedPane().getTabCount();
		int countForTabs=count-1;
		int z=0;
		int x=-1;
		int x1=1;
       
		if(index==0)
		{
			nextTabMenuItem.setEnabled(false);
			prevTabMenuItem.setEnabled(false);
		}
		if((index!=0)&&(index!=countForTabs))
		{	
			nextTabMenuItem.setEnabled(true);
			prevTabMenuItem.setEnabled(true);
		}
		if((index==countForTabs)&& index >0)
		{	
			nextTabMenuItem.setEnabled(false);
			prevTabMenuItem.setEnabled(true);
		}
		if((index==0)&& count >1)
		{
			nextTabMenuItem.setEnabled(true);
		}
		if(index==-1)
		{	
			nextTabMenuItem.setEnabled(false);
			prevTabMenuItem.setEnabled(false);
			fProperties.setEnabled(false);
			findButton.setEnabled(false);
			replaceButton.setEnabled(false);
		}
	
	
        }	
	
	
	private void closeAllActionPerformed(ActionEvent evt)
	{
		
	
		int tabLastIndex = tab.getTabbedPane().getTabCount()-1 ;
		tab.getTabbedPane().setSelectedIndex(tabLastIndex);

		for(;tabLastIndex>=0;)
		{ 
			tab.getTabbedPane().setSelectedIndex(tabLastIndex);
			String st=tab.getTabbedPane().getTitleAt(tabLastIndex);

			saveflag=((Boolean)savevector.elementAt(tabLastIndex)).booleanValue();
	
			if(saveflag==false)
			{
				int opt = JOptionPane.showConfirmDialog(this,Localization.getString("PEMainFrame.Msgclose")+"  "+st,Localization.getString("PEMainFrame.Msgcloseconfirm"),JOptionPane.YES_NO_CANCEL_OPTION);

				if(opt == JOptionPane.YES_OPTION)
				{
					escTab=true;
					this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					saveActionPerformed(evt);
					this.setCursor(Cursor.getDefaultCursor());
					exitflag=true;
				}
				else if(opt == JOptionPane.NO_OPTION)
				{
					escTab=true;
					int count = tab.getTabbedPane().getSelectedIndex();
					if(count==1)
						fCloseall.setEnabled(false);
					else if(count>1)
						fCloseall.setEnabled(true);
	
					if(fileVec.contains(fileMap2.get(new Integer(count))))
						fileVec.remove(fileMap2.get(new Integer(count)));
					exitflag=true;
				}
				else if(opt==JOptionPane.CANCEL_OPTION)
				{ 
					escTab=false;
					exitflag=false;
					return;
				}
				if(escTab==false)
					return;
				escTab=false;

			}
		
			tab.getTabbedPane().remove(tabLastIndex);
			savevector.removeElementAt(tabLastIndex);
			objectVector.removeElementAt(tabLastIndex);
			fileMap2.remove(new Integer(tabLastIndex));
			tabLastIndex--;
		}
		fileVec.clear();
		fileMap.clear();
		fileMap2.clear();

		
   		 if(tab.getTabbedPane().getTabCount() == 0)
		{

			xmlFrame = new XMLFrame(this, "dummy");
			

			threePanes.setTopComponent(new JScrollPane(xmlFrame));
			threePanes.getTopComponent().setVisible(false);
			twoPanes.getBottomComponent().setVisible(false);

			fSave.setEnabled(false);
			fSaveAs.setEnabled(false);
			fPrint.setEnabled(false);
			fClose.setEnabled(false);
			fCloseall.setEnabled(false);
			eUndo.setEnabled(false);
			eRedo.setEnabled(false);
			eSelectAll.setEnabled(false);
			eFind.setEnabled(false);
			eReplace.setEnabled(false);
			ePaste.setEnabled(false);
			eCut.setEnabled(false);
			eCopy.setEnabled(false);
			smallFontItem.setEnabled(false);
			mediumFontItem.setEnabled(false);
			largeFontItem.setEnabled(false);
			vBFont.setEnabled(false);
			sendAllOpenItem.setEnabled(false);
			aSitem.setEnabled(false);
			chkSyntaxItem.setEnabled(false);
			toggleWinFocus.setEnabled(false);

			vFTree.setSelected(false);
			vFTree.setEnabled(false);
			fontMenu.setEnabled(false);


			aF5.setEnabled(false);
			aF6.setEnabled(false);
			aF7.setEnabled(false);
			aF8.setEnabled(false);
			aResetAll.setEnabled(false);

			resetFunKeyMenu.setEnabled(false);

			saveButton.setEnabled(false);
			printButton.setEnabled(false);
			undoButton.setEnabled(false);
			redoButton.setEnabled(false);
			cutButton.setEnabled(false);
			copyButton.setEnabled(false);
			pasteButton.setEnabled(false);
			popUpCut.setEnabled(false);
			popUpCopy.setEnabled(false);
			popUpPaste.setEnabled(false);

			synChkButton.setEnabled(false);
			sendToDevButton.setEnabled(false);


			f5ComboBox.setEnabled(false);
			f6ComboBox.setEnabled(false);
			f7ComboBox.setEnabled(false);
			f8ComboBox.setEnabled(false);

			syntaxWindow.setSelected(false);
			vFTree.setSelected(false);

		}

		syntaxWindow.setSelected(false);
		syntaxWindow.setEnabled(false);
		twoPanes.getBottomComponent().setVisible(false);
	
		int ind = tab.getTabbedPane().getSelectedIndex();
		int count= tab.getTabbedPane().getTabCount();
		int countForTabs=count-1;
		int z=0;
		int x=-1;
		int x1=1;

		if(ind==0)
		{
			nextTabMenuItem.setEnabled(false);
			prevTabMenuItem.setEnabled(false);
				
		}
		if((ind!=0)&&(ind!=countForTabs))
		{	
			nextTabMenuItem.setEnabled(true);
			prevTabMenuItem.setEnabled(true);
		}
		if((ind==countForTabs) && ind>0)
		{	
			nextTabMenuItem.setEnabled(false);
			prevTabMenuItem.setEnabled(true);
		}
		if((ind==0)&&count>1)
		{
			nextTabMenuItem.setEnabled(true);
		}
		if(ind==-1)
		{	
			nextTabMenuItem.setEnabled(false);
			prevTabMenuItem.setEnabled(false);
			fProperties.setEnabled(false);
			findButton.setEnabled(false);
			replaceButton.setEnabled(false);
		}
		if(ind==1)
		{
			syntaxWindow.setSelected(false);
			vFTree.setSelected(false);
		}
	}	

/* 
 *	Methods to update the Reset All item and to reset
 *	each configured function key
*/
	
	
	public void af5actionPerormed1()
	{
		if((f6ComboBox.getItemCount() > 0) && (f7ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else if((f7ComboBox.getItemCount() > 0) && (f8ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else if((f6ComboBox.getItemCount() > 0) && (f8ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else if((f6ComboBox.getItemCount() > 0) && (f7ComboBox.getItemCount() > 0) && (f8ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else
			aResetAll.setEnabled(false);
	}

	public void af6actionPerormed1()
	{
		if((f7ComboBox.getItemCount() > 0) && (f8ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else if((f8ComboBox.getItemCount() > 0) && (f5ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else if((f5ComboBox.getItemCount() > 0) && (f7ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else if((f7ComboBox.getItemCount() > 0) && (f8ComboBox.getItemCount() > 0) && (f5ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else
			aResetAll.setEnabled(false);
	}

	public void af7actionPerormed1()
	{
		if((f5ComboBox.getItemCount() > 0 )&& (f6ComboBox.getItemCount() >0))
			aResetAll.setEnabled(true);
		else if((f6ComboBox.getItemCount() > 0 )&& (f8ComboBox.getItemCount() >0))
			aResetAll.setEnabled(true);
		else if((f5ComboBox.getItemCount() > 0 )&& (f8ComboBox.getItemCount() >0))
			aResetAll.setEnabled(true);
		else if((f5ComboBox.getItemCount() > 0 )&& (f6ComboBox.getItemCount() >0) && (f8ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else
			aResetAll.setEnabled(false);
	}

	public void af8actionPerormed1()
	{
		if((f6ComboBox.getItemCount() > 0) && (f7ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else if((f7ComboBox.getItemCount() > 0) && (f5ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else if((f5ComboBox.getItemCount() > 0) && (f6ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else if((f6ComboBox.getItemCount() > 0) && (f7ComboBox.getItemCount() > 0) && (f5ComboBox.getItemCount() > 0))
			aResetAll.setEnabled(true);
		else
			aResetAll.setEnabled(false);
	}

	private void resetActionPerformed(ActionEvent evt, String code)
	{
		if(code.equalsIgnoreCase("F5"))
		{
			f5ComboBox.removeAllItems();
			aF5.setEnabled(false);
			af5actionPerormed1();
		}
		else if(code.equalsIgnoreCase("F6"))
		{
			f6ComboBox.removeAllItems();
			aF6.setEnabled(false);
			af6actionPerormed1();
		}
		else if(code.equalsIgnoreCase("F7"))
		{
			f7ComboBox.removeAllItems();
			aF7.setEnabled(false);
			af7actionPerormed1();
		}
		else if(code.equalsIgnoreCase("F8"))
		{
			f8ComboBox.removeAllItems();
			aF8.setEnabled(false);
			af8actionPerormed1();
		}
		else if(code.equalsIgnoreCase("All"))		
		{
			f5ComboBox.removeAllItems();
			f6ComboBox.removeAllItems();
			f7ComboBox.removeAllItems();
			f8ComboBox.removeAllItems();

			aF5.setEnabled(false);
			aF6.setEnabled(false);
			aF7.setEnabled(false);
			aF8.setEnabled(false);
			aResetAll.setEnabled(false);
		}
	}

	private void nextPrevTabActionPerformed(ActionEvent evt, String direction)
	{
		int currentIndex = tab.getTabbedPane().getSelectedIndex();

		if(direction.equalsIgnoreCase("Prev"))
		{
			if(tab.getTabbedPane().getSelectedIndex() > 0)
			{
				tab.getTabbedPane().setSelectedIndex(currentIndex-1);
			}
		}

		if(direction.equalsIgnoreCase("Next"))
		{
			if(tab.getTabbedPane().getSelectedIndex() < (tab.getTabbedPane().getTabCount()-1))
			{
				tab.getTabbedPane().setSelectedIndex(currentIndex+1);
			}
		}
	}

	private void aboutUsActionPerformed(ActionEvent evt)
	{
		HelpAbout about = new HelpAbout(this);
		about.setVisible(true);
	}
}
