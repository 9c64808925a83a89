package com.ti.eps.programeditor;
import java.awt.Font;
import java.util.Hashtable;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.undo.UndoManager;

public class PEMainFrame extends JFrame {

	private JMenuItem eUndo=null;
	

	private JMenuItem eSelectAll=null;
	private JMenuItem eFind=null;
	private JMenuItem eReplace=null;
	private JMenuItem vFTree=null;
	private JMenuItem syntaxWindow=null;
	private JMenu fontMenu = null;
	
	private JMenuItem toggleWinFocus=null;

	private JMenu resetFunKeyMenu=null;
	private JMenuItem aF5=null;
	
	private JMenuItem fProperties = null;
	private JMenuItem aF6=null;
	private JMenuItem aF7=null;
	private JMenuItem aF8=null;
	private JMenuItem aResetAll=null;
	private JMenuItem sendAllOpenItem=null;
	private JMenuItem vBFont=null;
	private JMenuItem aSitem=null;
	
	private JMenuItem fCloseall = null;
	
	private JButton newButton = null;
	private JButton openButton=null;
	private JButton saveButton=null;
	private JButton undoButton=null;
	
	private JButton pasteButton=null;
	private JButton findButton=null;
	private JButton replaceButton=null;
	private JButton synChkButton=null;
	private JButton sendToDevButton=null;
	private JComboBox f5ComboBox=null;
	private JComboBox f6ComboBox=null;
	private JComboBox f7ComboBox=null;
	private JComboBox f8ComboBox=null;

	private JMenuItem popUpSave=null;
	private JMenuItem popUpCut=null;
	private JMenuItem popUpCopy=null;
	private JMenuItem popUpPaste=null;
	private JMenuItem popUpHelp=null;
	
	private int boldFlag=1;
	
	
	private Tabs tab;
	private TabTextPane activeTextPane;
	private JSplitPane twoPanes;
	private Hashtable prefTable;
	
	private FileNewAction ni;
	private TabTextPane tabs;
	
	
	private UndoManager  undoManager=new UndoManager();
	
	/**
	 * This method initializes newButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getNewButton() {
		if (newButton == null) {
			newButton = new JButton();
			newButton.setToolTipText(Localization.getString("PEMainFrame.New"));
			newButton.setIcon(new ImageIcon(getClass().getResource("/img/new-24.png")));
			newButton.setBorderPainted(false);
			newButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					newActionPerformed(e);
					 int index=tab.getTabbedPane().getSelectedIndex();
						int count = tab.getTabbedPane().getTabCount();
						int countNewButton=count-1;
						int z=0;
						int x=-1;
						int x1=1;
						
						if(count>=1){
							undoManager.discardAllEdits();
						}


			if (index==0 || f5ComboBox.getItemCount()==x1 ){
				aF5.setEnabled(true);
			}
			if(index==0 || f6ComboBox.getItemCount()==x1 ){
				aF6.setEnabled(true);
			}
			if(index==0 || f7ComboBox.getItemCount()==x1){
				aF7.setEnabled(true);
			}
			if(index==0 || f8ComboBox.getItemCount()==x1){
				aF8.setEnabled(true);
			}
			if(index==0 || index>z){
				aResetAll.setEnabled(true);
				eUndo.setEnabled(false);
				undoButton.setEnabled(false);
			}
			if(index>z || index==z){
				
			if  (f5ComboBox.getItemCount()==z){
				aF5.setEnabled(false);
			}
			else{
				aF5.setEnabled(true);
			}
			if  (f6ComboBox.getItemCount()==z){
				aF6.setEnabled(false);
			}
			else{
				aF6.setEnabled(true);
			}
			if  (f7ComboBox.getItemCount()==z){
				aF7.setEnabled(false);
			}
			else{
				aF7.setEnabled(true);
			}
			if  (f8ComboBox.getItemCount()==z){
				aF8.setEnabled(false);
			}
			else{
				aF8.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()==z && f6ComboBox.getItemCount()>z && f7ComboBox.getItemCount()>z && f8ComboBox.getItemCount()>z){
				aF5.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>z && f6ComboBox.getItemCount()==z && f7ComboBox.getItemCount()>z && f8ComboBox.getItemCount()>z){
				aF6.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>z && f6ComboBox.getItemCount()>z && f7ComboBox.getItemCount()==z && f8ComboBox.getItemCount()>z){
				aF7.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>z && f6ComboBox.getItemCount()>z && f7ComboBox.getItemCount()>z && f8ComboBox.getItemCount()==z){
				aF8.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>z && f6ComboBox.getItemCount()==z && f7ComboBox.getItemCount()==z && f8ComboBox.getItemCount()==z ){
				aF5.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==z && f6ComboBox.getItemCount()>z && f7ComboBox.getItemCount()==z && f8ComboBox.getItemCount()==z ){
				aF6.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==z && f6ComboBox.getItemCount()==z && f7ComboBox.getItemCount()>z && f8ComboBox.getItemCount()==z ){
				aF7.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==z && f6ComboBox.getItemCount()==z && f7ComboBox.getItemCount()==z && f8ComboBox.getItemCount()>z ){
				aF8.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==z && f6ComboBox.getItemCount()==z && f7ComboBox.getItemCount()==z && f8ComboBox.getItemCount()==z){
				aResetAll.setEnabled(false);
			}
			
				}
			
			
			
			
			if (tab.getTabbedPane().getTabCount()==x1 ) {
				fCloseall.setEnabled(false);
				fProperties.setEnabled(true);
				findButton.setEnabled(true);
				replaceButton.setEnabled(true);
				sendAllOpenItem.setEnabled(false);
				eUndo.setEnabled(false);
				
				if (tabs.getClipboard()==null){
					System.out.println("clipboard null");
					getEPasteOut().setEnabled(false);
					pasteButton.setEnabled(false);
					popUpPaste.setEnabled(false);
				}else{
					System.out.println("clipboard not null");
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
				
				synChkButton.setEnabled(true);
				sendToDevButton.setEnabled(true);
				
			    undoButton.setEnabled(false);
			    
			    popUpSave.setEnabled(false);
				popUpCut.setEnabled(false);
				popUpCopy.setEnabled(false);
				popUpHelp.setEnabled(true);
				
			} else if (tab.getTabbedPane().getTabCount()==0) {
				pasteButton.setEnabled(false);
				
			}
			else{
				
				sendAllOpenItem.setEnabled(true);
				aSitem.setEnabled(true);
				toggleWinFocus.setEnabled(true);
				fProperties.setEnabled(true);
				findButton.setEnabled(true);
				replaceButton.setEnabled(true);
				fontMenu.setEnabled(true);
				vBFont.setEnabled(true);
				vFTree.setEnabled(true);
				eFind.setEnabled(true);
				eReplace.setEnabled(true);
				eSelectAll.setEnabled(true);
				eUndo.setEnabled(false);
				
				if (tabs.getClipboard()==null){
					System.out.println("clipboard null");
					getEPasteOut().setEnabled(false);
					pasteButton.setEnabled(false);
					popUpPaste.setEnabled(false);
				}else{
					System.out.println("clipboard not null");
					getEPasteOut().setEnabled(true);
					pasteButton.setEnabled(true);
					popUpPaste.setEnabled(true);
				}

				
				undoButton.setEnabled(false);
				
			}
			JScrollPane sp =(JScrollPane) tab.getTabbedPane().getSelectedComponent();
			// no tab is open, so there is no text pane to focus
			if (sp == null) {
				return;
			}
        	activeTextPane=(TabTextPane)sp.getViewport().getView();
            //make the activeTextPane have the focus 
        	activeTextPane.requestFocusInWindow();
        	activeTextPane.setCaretPosition(0);
			
					
			
				}
			});
			newButton.addMouseListener( new MouseOver(this));			
		}
		
		return newButton;
	}

	private void newActionPerformed(java.awt.event.ActionEvent evt) {	
		
		
		this.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));//Cursor run animation

		
		ni = new FileNewAction(this);
		
		ni.setVisible(true);

		this.setCursor(java.awt.Cursor.getDefaultCursor());
		
		
	
		if (this.tab.getTabbedPane().getTabCount()>0) {
	    	//setting font size,name and font style
    		int fontStyle=0;
			
			if (this.boldFlag==0){
				fontStyle=Font.BOLD;
			}
			else{
				fontStyle=Font.PLAIN;
			}
			
			Font f=new Font("Ti92Pluspc",fontStyle,Integer.parseInt((String)prefTable.get("fontsize")));
	    
			int selectedTab=this.tab.getTabbedPane().getSelectedIndex();
			
			
						
			//get the TabTextPane
			JScrollPane sp =(JScrollPane) this.tab.getTabbedPane().getSelectedComponent();
			activeTextPane=(TabTextPane)sp.getViewport().getView();
			
			activeTextPane.setFont(f);
    	}
		
       syntaxWindow.setSelected(false);
       syntaxWindow.setEnabled(false);
       this.twoPanes.getBottomComponent().setVisible(false);
	}	
	
	/**
	 * 
	 * @return reference to the FileNewAction
	 */
	public FileNewAction getFileNewAction()
	{
		return ni;
	}
	/**
	 * This method initializes openButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getOpenButton() {
		if (openButton == null) {
			openButton = new JButton();
			openButton.setToolTipText(Localization.getString("PEMainFrame.openbutton"));
			openButton.setIcon(new ImageIcon(getClass().getResource("/img/open-24.png")));
			openButton.setHorizontalAlignment(SwingConstants.LEFT);
			openButton.setBorderPainted(false);
			openButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));//Cursor run animation
					openActionPerformed(e);
					
					//throw away old undo edits when opening a new file
					 int index=tab.getTabbedPane().getSelectedIndex();
						int count = tab.getTabbedPane().getTabCount();
						int countOpenbutton=count-1;
						int z=0;
						int x=-1;
						int x1=1;
						
						
						if(count>=1){
							undoManager.discardAllEdits();
						}
						

			if (index==0 || f5ComboBox.getItemCount()==x1 ){
				aF5.setEnabled(true);
			}
			if(index==0 || f6ComboBox.getItemCount()==x1 ){
				aF6.setEnabled(true);
			}
			if(index==0 || f7ComboBox.getItemCount()==x1){
				aF7.setEnabled(true);
			}
			if(index==0 || f8ComboBox.getItemCount()==x1){
				aF8.setEnabled(true);
			}
			if(index==0 || index>z){
				aResetAll.setEnabled(true);
				eUndo.setEnabled(false);
				undoButton.setEnabled(false);
			}
			if(index>z || index==z){
				
			if  (f5ComboBox.getItemCount()==z){
				aF5.setEnabled(false);
			}
			else{
				aF5.setEnabled(true);
			}
			if  (f6ComboBox.getItemCount()==z){
				aF6.setEnabled(false);
			}
			else{
				aF6.setEnabled(true);
			}
			if  (f7ComboBox.getItemCount()==z){
				aF7.setEnabled(false);
			}
			else{
				aF7.setEnabled(true);
			}
			if  (f8ComboBox.getItemCount()==z){
				aF8.setEnabled(false);
			}
			else{
				aF8.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()==z && f6ComboBox.getItemCount()>z && f7ComboBox.getItemCount()>z && f8ComboBox.getItemCount()>z){
				aF5.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>z && f6ComboBox.getItemCount()==z && f7ComboBox.getItemCount()>z && f8ComboBox.getItemCount()>z){
				aF6.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>z && f6ComboBox.getItemCount()>z && f7ComboBox.getItemCount()==z && f8ComboBox.getItemCount()>z){
				aF7.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>z && f6ComboBox.getItemCount()>z && f7ComboBox.getItemCount()>z && f8ComboBox.getItemCount()==z){
				aF8.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>z && f6ComboBox.getItemCount()==z && f7ComboBox.getItemCount()==z && f8ComboBox.getItemCount()==z ){
				aF5.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==z && f6ComboBox.getItemCount()>z && f7ComboBox.getItemCount()==z && f8ComboBox.getItemCount()==z ){
				aF6.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==z && f6ComboBox.getItemCount()==z && f7ComboBox.getItemCount()>z && f8ComboBox.getItemCount()==z ){
				aF7.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==z && f6ComboBox.getItemCount()==z && f7ComboBox.getItemCount()==z && f8ComboBox.getItemCount()>z ){
				aF8.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==z && f6ComboBox.getItemCount()==z && f7ComboBox.getItemCount()==z && f8ComboBox.getItemCount()==z){
				aResetAll.setEnabled(false);
			}
			
				}
					setCursor(java.awt.Cursor.getDefaultCursor());
					
					JScrollPane sp =(JScrollPane) tab.getTabbedPane().getSelectedComponent();
					// no tab is open, so there is no text pane to focus
					if (sp == null) {
						return;
					}
                	activeTextPane=(TabTextPane)sp.getViewport().getView();
                    //make the activeTextPane have the focus 
                	activeTextPane.requestFocusInWindow();
                	activeTextPane.setCaretPosition(0);
				}
				
			});
			openButton.addMouseListener( new MouseOver(this));					
		}
		return openButton;
	}
	/**
	 * This method initializes saveButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getSaveButton() {
		if (saveButton == null) {
			saveButton = new JButton();
			saveButton.setToolTipText(Localization.getString("PEMainFrame.Filemenusave"));
			saveButton.setIcon(new ImageIcon(getClass().getResource("/img/Save-24.png")));
			saveButton.setBorderPainted(false);
			saveButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));//Cursor run animation
		 
					saveActionPerformed(e);
					setCursor(java.awt.Cursor.getDefaultCursor());
				
				}
			});
			saveButton.addMouseListener( new MouseOver(this));			
		}
		return saveButton;
	}
}
