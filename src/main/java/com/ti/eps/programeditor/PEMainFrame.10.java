package com.ti.eps.programeditor;

import com.ti.eps.deployer.SendToExe;
import com.ti.eps.util.LoadFrameUtils;
import com.ti.eps.verifier.ParseErrorException;
import com.ti.eps.verifier.VerifierFacade;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.undo.UndoManager;

public class PEMainFrame extends JFrame {
	private String[] cmdArgs = null;

    private JMenu fileMenu = null;

    private JMenu edit = null;

    private JMenu view = null;

    private JMenu actions = null;

    private JMenu help = null;

    private JMenuItem fnew = null;

    private JMenuItem fopen = null;

    private JMenuItem fSave = null;

    private JMenuItem fSaveAs = null;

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

    private JMenuItem vFTree = null;

    private JMenuItem syntaxWindow = null;

    private JMenu fontMenu = null;

    private JMenuItem smallFontItem = null;

    private JMenuItem toggleWinFocus = null;

    private JMenuItem mediumFontItem = null;

    private JMenuItem largeFontItem = null;

    private JMenu resetFunKeyMenu = null;

    private JMenuItem aF5 = null;

    private JMenuItem aF6 = null;

    private JMenuItem aF7 = null;

    private JMenuItem aF8 = null;

    private JMenuItem aResetAll = null;

    private JMenuItem sendAllOpenItem = null;

    private JMenuItem chkSyntaxItem = null;

    private JMenuItem hInstructions = null;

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

    private JButton synChkButton = null;

    private JButton sendToDevButton = null;

    private JTextField statusBarTextLeft = null;

    private JTextField statusBarTextRight = null;

    private JComboBox f5ComboBox = null;

    private JComboBox f6ComboBox = null;

    private JComboBox f7ComboBox = null;

    private JComboBox f8ComboBox = null;

    private JPopupMenu popupMenu = new JPopupMenu();

    private JMenuItem popUpSave = null;

    private JMenuItem popUpCut = null;

    private JMenuItem popUpCopy = null;

    private JMenuItem popUpPaste = null;

    private JMenuItem popUpHelp = null;

    private Tabs tab;

    private JLabel resultPane;

    private TabTextPane activeTextPane;

    private JSplitPane threePanes;

    private JSplitPane twoPanes;

    private XMLFrame xmlFrame;

    private HashMap fileMap2;

    private Dimension dmcor;

    private Hashtable prefTable;

    private FileNewAction ni;

    private EditFindAction ef;

    private EditReplaceAction er;

    private XMLFrame xf;

    private TabTextPane tp;

    private int tf = 1;

    private Vector objectVector;

    private Vector savevector;

    private boolean saveflag = true;

    private boolean escTab = false;

    private Localization loc;

    private UndoManager undoManager = new UndoManager();

    /**
     * Opens the help file (the localized one if present) with the system's file handler
     * @param evt ActionEvent
     */
    private void helpInstructionsPerformed(ActionEvent evt) {
        String helpFilePath = "";
        String engFilePath = System.getenv("APPDATA") + "\\Texas Instruments\\TI-ProgramEditor\\TIProgramEditorHelp.chm";
        String localeFilePath = System.getenv("APPDATA") + "\\Texas Instruments\\TI-ProgramEditor\\TIProgramEditorHelp_" + Locale.getDefault().getLanguage() + ".chm";
        File f = new File(localeFilePath);
        if (f.isFile()) {
            helpFilePath =  localeFilePath;
        }
        else {
            helpFilePath = engFilePath;
        }

        String[] helpArgs = {helpFilePath};
        try {
             Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+helpArgs[0]);
         }
         catch (Exception ex) {
            ex.printStackTrace();
         }
    }

    /**
     * Exits the application
     * @param evt
     */
    private void exitActionPerformed(ActionEvent evt) 
    {
    	closeAllActionPerformed(evt); /*call CloseAll followed by exit*/
    	int index = tab.getTabbedPane().getSelectedIndex();
		int x = -1;

		if(index == -1) 
	        {
			quit();
			System.exit(0);
	        }

		if(!escTab)
			return;

	}

    private void quit()
    {

        savePrefs();
    }

    /**
     * Saves the preferences of the application
     */
    private void savePrefs() {
        int state = this.getExtendedState();
        prefTable.put("state", Integer.toString(state));

        int locX = this.getLocation().x;
        int locY = this.getLocation().y;
        prefTable.put("locX", Integer.toString(locX));
        prefTable.put("locY", Integer.toString(locY));

        Dimension dimension = this.getSize();

        prefTable.put("width", Integer.toString(dimension.width - dmcor.width));
        prefTable.put("height", Integer.toString(dimension.height - dmcor.height));

        String v5="",v6="",v7="",v8="";
        // Reset F5 combo
        if (f5ComboBox.getItemCount()==0){
            f5ComboBox.addItem(Localization.getString("F5ComboDeafult.F5defaultitem1"));
            f5ComboBox.addItem(Localization.getString("F5ComboDeafult.F5defaultitem2"));
            f5ComboBox.addItem(Localization.getString("F5ComboDeafult.F5defaultitem3"));
         }
         for (int i = 0; i < f5ComboBox.getItemCount(); i++) {
                v5 = v5 + (String) f5ComboBox.getItemAt(i) + "|";
         }

         prefTable.put("F5", v5);

        // Reset F6 combo
        if (f6ComboBox.getItemCount() == 0)
        {
            f6ComboBox.addItem(Localization.getString("F6ComboDeafult.F6defaultitem1"));
            f6ComboBox.addItem(Localization.getString("F6ComboDeafult.F6defaultitem2"));
            f6ComboBox.addItem(Localization.getString("F6ComboDeafult.F6defaultitem3"));
        }
        for (int i = 0; i < f6ComboBox.getItemCount(); i++) {
            v6 = v6 + (String) f6ComboBox.getItemAt(i) + "|";
        }

        prefTable.put("F6", v6);

        // Reset F7 combo
        if (f7ComboBox.getItemCount() == 0)
        {
            f7ComboBox.addItem(Localization.getString("F7ComboDeafult.F7defaultitem1"));
            f7ComboBox.addItem(Localization.getString("F7ComboDeafult.F7defaultitem2"));
            f7ComboBox.addItem(Localization.getString("F7ComboDeafult.F7defaultitem3"));
        }
        for (int i = 0; i < f7ComboBox.getItemCount(); i++)
        {
            v7 = v7 + (String) f7ComboBox.getItemAt(i) + "|";
        }

        prefTable.put("F7", v7);

        // Reset F8 combo
        if (f8ComboBox.getItemCount() == 0)
        {
             f8ComboBox.addItem(Localization.getString("F8ComboDeafult.F8defaultitem1"));
             f8ComboBox.addItem(Localization.getString("F8ComboDeafult.F8defaultitem2"));
             f8ComboBox.addItem(Localization.getString("F8ComboDeafult.F8defaultitem3"));
        }
        for (int i = 0; i < f8ComboBox.getItemCount(); i++) {
            v8 = v8 + (String) f8ComboBox.getItemAt(i) + "|";
        }

        prefTable.put("F8", v8);

        LoadFrameUtils.saveHashtable(prefTable,new File(System.getenv("APPDATA")+"\\Texas Instruments\\TI-ProgramEditor\\TIPE-ExitStatus.ini"));
    }

    /**
     * Opens/sets the find window visible
     * @param evt ActionEvent
     */
    private void findActionPerformed(ActionEvent evt) {
        ef.setVisible(false);
        ef.setVisible(true);
    }

    /**
     * Opens/sets the replace window visible
     * @param evt ActionEvent
     */
    private void replaceActionPerformed(ActionEvent evt) {
        er.setVisible(false);
        er.setVisible(true);
    }

    /**
     * checks Syntax of the active tab and displays the result in the syntax window
     * @param evt ActionEvent
     */
    private void checkSyntax(ActionEvent evt) {
        this.tab.getTabbedPane().getSelectedIndex();
        JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
        activeTextPane  = (TabTextPane) sp.getViewport().getView();

        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        try{
            VerifierFacade.parse(this, activeTextPane.getText(), resultPane);
        } catch(ParseErrorException e) {
            e.printStackTrace();
        }

        twoPanes.getBottomComponent().setVisible(true);
        twoPanes.setDividerLocation(0.8);
        syntaxWindow.setEnabled(true);
        syntaxWindow.setSelected(true);

        this.setCursor(Cursor.getDefaultCursor());

    }

    /**
     * Sends the file of the current tab, if it is saved and tokenized, to send/execute
     * @param evt ActionEvent
     */
    private void sendItemAction(ActionEvent evt) {
    	int value = tab.getTabbedPane().getSelectedIndex();

    	saveflag = ((Boolean) savevector.elementAt(value)).booleanValue();

    	GenericPEDoc gPeDoc = (GenericPEDoc) this.getObjectVector().elementAt(value);

    	if (!(gPeDoc.isTokenized().equals("1"))) {
    		JOptionPane.showMessageDialog(this.getParent(), Localization.getString("PEMainFrame.MsgsenditemNotToken"));
    		return;
    	}

    	if (!saveflag) {
    		JOptionPane.showMessageDialog(this.getParent(), Localization.getString("PEMainFrame.MsgsenditemNotSave"));
    		return;
    	}

        Object filePath = fileMap2.get(new Integer(value));

        /* to execute only v2p,v2f,v2t,v2s files */
        if (filePath != null && !filePath.toString().toLowerCase().endsWith(".v2p") &&
        		!filePath.toString().toLowerCase().endsWith(".v2f") &&
        		!filePath.toString().toLowerCase().endsWith(".v2t") && 
        		!filePath.toString().toLowerCase().endsWith(".v2s")) {
        	JOptionPane.showMessageDialog(this.getParent(), Localization.getString("PEMainFrame.MsgsenditemInvalid"));
        	return;
        }


        if (filePath!=null && saveflag && gPeDoc.isTokenized().equals("1"))   {

            new SendToExe(this,new String[] {filePath.toString()});
          }
        else{
                JOptionPane.showMessageDialog(this.getParent(), Localization.getString("PEMainFrame.Msgsenditem"));
        }
    }

    /**
     * Sends all open files to send/execute, provided each one is saved and tokenized
     * @param evt ActionEvent
     */
    private void sendAllItemsAction(ActionEvent evt) {
        int mapSize = this.fileMap2.size();
        Object[] paths = new Object[mapSize];

        for(int i=0; i< mapSize; i++) paths[i] = this.fileMap2.get(new Integer(i));

        String[] filePaths = new String[paths.length];

        for (int i = 0; i < savevector.size() ; i++)  {

        	 saveflag = ((Boolean) savevector.elementAt(i)).booleanValue();
        	 GenericPEDoc gPeDoc = (GenericPEDoc) this.getObjectVector().elementAt(i);
             if (!saveflag || !gPeDoc.isTokenized().equals("1")) {
                 JOptionPane.showMessageDialog(this.getParent(), tab.getTabbedPane().getTitleAt(i) + " : " + Localization.getString("PEMainFrame.Msgsenditem"));
                 tab.getTabbedPane().setSelectedIndex(i);
                 return;
             }
             filePaths[i] = paths[i].toString();
        }

        if (filePaths.length > 0){
            new SendToExe(this,filePaths);
        }
        else{
                JOptionPane.showMessageDialog(this.getParent(), Localization.getString("PEMainFrame.Msgsendallitems"));
        }
    }

    class PopupMenuListener extends MouseAdapter {
        public void mousePressed(MouseEvent evt) {
            maybeShowPopup(evt);
        }

        public void mouseReleased(MouseEvent evt) {
            maybeShowPopup(evt);
        }

        private void maybeShowPopup(MouseEvent evt) {
            if (evt.isPopupTrigger()) {
                popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
            }
        }
    }

    public JMenuItem getPopUpSaveMenuItem()
    {

        if (popUpSave == null)
        {
            popUpSave = new JMenuItem();
            popUpSave.setText(Localization.getString("PEMainFrame.Popupsave"));
            popUpSave.setHorizontalAlignment(SwingConstants.LEADING);
            popUpSave.setFont(new Font("Arial", Font.PLAIN, 11));
            popUpSave.setHorizontalTextPosition(SwingConstants.LEADING);
            popUpSave.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    saveActionPerformed(e);
                    saveflag = true;
                }
            });
        }

        return popUpSave;

    }

    public JMenuItem getPopUpCutMenuItem()
    {
        if (popUpCut == null)
        {
            popUpCut = new JMenuItem();
            popUpCut.setText(Localization.getString("PEMainFrame.Popupcut"));
            popUpCut.setFont(new Font("Arial", Font.PLAIN, 11));
            popUpCut.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    cutActionPerformed(e);
                }
            });
        }


        return popUpCut;
    }

    public JMenuItem getPopUpCopyMenuItem()
    {
        if (popUpCopy == null)
        {
            popUpCopy = new JMenuItem();
            popUpCopy.setText(Localization.getString("PEMainFrame.Popupcopy"));
            popUpCopy.setFont(new Font("Arial", Font.PLAIN, 11));
            popUpCopy.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    copyActionPerformed(e);
                }
            });
        }

        return popUpCopy;
    }

    public JMenuItem getPopUpPasteMenuItem()
    {
        if (popUpPaste == null)
        {
            popUpPaste = new JMenuItem();
            popUpPaste.setText(Localization.getString("PEMainFrame.Popuppaste"));
            popUpPaste.setFont(new Font("Arial", Font.PLAIN, 11));
            popUpPaste.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    pasteActionPerformed(e);
                }
            });

        }
        return popUpPaste;
    }


    public JMenuItem getPopUpHelpMenuItem()
    {
        if (popUpHelp == null)
        {
            popUpHelp = new JMenuItem();
            popUpHelp.setText(Localization.getString("PEMainFrame.Popuphelp"));
            popUpHelp.setFont(new Font("Arial", Font.PLAIN, 11));
            popUpHelp.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    helpInstructionsPerformed(e);
                }
            });
        }
        return popUpHelp;
    }

    public JMenu getEdit(){
    	return edit;
    }

    public JMenu getView(){
    	return view;
    }

    public JMenu getActions(){
    	return actions;
    }

    public JMenu getHelp(){
    	return help;
    }

    public JMenuItem getFopen(){
    	return fopen;
    }

    public JMenuItem getFSave(){
    	return fSave;
    }

    public JMenuItem getFSaveAs(){
    	return fSaveAs;
    }

    public JMenuItem getFPrint(){
    	return fPrint;
    }

    public JMenuItem getFExit(){
    	return fExit;
    }

    public JMenuItem geteundo(){
    	return eUndo;
    }

    public JMenuItem getSyntaxWindow(){
    	return syntaxWindow;
    }

    public JMenuItem getSmallFontItem(){
    	return smallFontItem;
    }

    public JMenuItem getToggleWinFocus(){
    	return toggleWinFocus;
    }

    public JMenuItem getMediumFontItem(){
        return mediumFontItem;
    }

    public JMenuItem getLargeFontItem(){
        return largeFontItem;
    }


    public JMenuItem getAF5(){
    	return aF5;
    }

    public JMenuItem getAF6(){
        return aF6;
    }

    public JMenuItem getAF7(){
    	return aF7;
    }

    public JMenuItem getAF8(){
        return aF8;
    }

    public JMenuItem getAResetAll(){
    	return aResetAll;
    }

    public Vector getObjectVector(){
    	return objectVector;
    }

    public JMenuItem getPopUpCopy(){
    	return popUpCopy;
    }

    public JMenuItem getPopUpCut(){
        return popUpCut;
    }

    public JMenuItem getPopUpHelp(){
    	return popUpHelp;
    }

    public JMenuItem getPopUpPaste(){
    	return popUpPaste;
    }

    public Hashtable getPrefTable(){
    	return prefTable;
    }

    public JPanel getResultPanel(){
    	return resultPanel;
    }

    public boolean isSaveflag(){
    	return saveflag;
    }

    public Vector getSavevector(){
    	return savevector;
    }

    public JTextField getStatusBarTextLeft(){
    	return statusBarTextLeft;
    }

    public JTextField getStatusBarTextRight(){
        return statusBarTextRight;
    }

    public Tabs getTab(){
    	return tab;
    }

    public Tabs setTab(){
        return tab;
    }

    public int getTf(){
    	return tf;
    }

    public JSplitPane getThreePanes(){
    	return threePanes;
    }

    public JSplitPane getTwoPanes(){
    	return twoPanes;
    }

    public XMLFrame getXmlFrame(){
    	return xmlFrame;
    }

    public void setSaveflag(boolean saveflag1){
    	saveflag = saveflag1;
    }

    public JMenuItem getFCloseallOut(){
    	return fCloseall;
    }

    public void setXmlFrame(XMLFrame xmlFrame1){
    	xmlFrame = xmlFrame1;
    }

    public JMenuItem getVFTreeOut(){
    	return vFTree;
    }

    public void setTf(int tf1){
    	tf = tf1;
    }

    public JComboBox getF5ComboBoxOut(){
    	return f5ComboBox;
    }

    public JComboBox getF6ComboBoxOut(){
        return f6ComboBox;
    }

    public JComboBox getF7ComboBoxOut(){
    	return f7ComboBox;
    }

    public JComboBox getF8ComboBoxOut(){
        return f8ComboBox;
    }

    public JMenuItem getPopUpSave(){
    	return popUpSave;
    }

    public JMenu getFileMenuOut(){
    	return fileMenu;
    }

    public JLabel getResultPaneOut(){
    	return resultPane;
    }

    public TabTextPane getActiveTextPane(){
    	return activeTextPane;
    }

    public void setActiveTextPane(TabTextPane activeTextPane1){
    	activeTextPane = activeTextPane1;
    }

    public JMenuItem getEPasteOut(){
    	return ePaste;
    }

    public EditFindAction getEf(){
    	return ef;
    }

    public void setEf(EditFindAction ef1){
    	ef = ef1;
    }

    public void setTp(TabTextPane tp1){
    	tp = tp1;
    }

    public void setXf(XMLFrame xf1){
    	xf = xf1;
    }

    public EditReplaceAction getEr(){
    	return er;
    }

    public void setEr(EditReplaceAction er1){
    	er = er1;
    }

    public JMenuItem getVBFont(){
    	return vBFont;
    }

    public void setVBFont(JMenuItem font){
    	this.vBFont = font;
    }

    public JMenuItem getSendAllOpenItem(){
    	return sendAllOpenItem;
    }

    public JMenuItem getASitem(){
    	return aSitem;
    }

    public JMenuItem getChkSyntaxItem(){
    	return chkSyntaxItem;
    }

    public JMenuItem getFClose(){
    	return fClose;
    }

    public JMenuItem getFCloseall(){
    	return fCloseall;
    }

    public JMenuItem getERedo(){
    	return eRedo;
    }

    public JMenuItem getESelectAll(){
        return eSelectAll;
    }

    public JMenuItem getEFind(){
    	return eFind;
    }

    public JMenuItem getEReplace(){
    	return eReplace;
    }

    public JMenuItem getECut(){
    	return eCut;
    }

    public JMenuItem getECopy(){
    	return eCopy;
    }

    public JMenuItem getNextTabMenuItemOut(){
    	return nextTabMenuItem;
    }

    public FileNewAction getNi(){
    	return ni;
    }

    public void setNi(FileNewAction ni1){
    	ni = ni1;
    }

    public JMenu getFontMenuOut(){
        return fontMenu;
    }

    public JMenuItem getPrevTabMenuItemOut(){
    	return prevTabMenuItem;
    }

    public JMenu getResetFunKeyMenuOut(){
    	return resetFunKeyMenu;
    }

    public JMenuItem getFNewOut(){
    	return fnew;
    }

    public Vector getSavevectorOut(){
    	return savevector;
    }

    public Localization getLoc(){
    	return loc;
    }

    public TabTextPane getTp(){
        return tp;
    }

    public XMLFrame getXf(){
    	return xf;
    }

    public UndoManager getUndoManager(){
    	return undoManager;
    }

    public JMenuItem getHInstructionsOut(){
    	return hInstructions;
    }

    public JButton getSaveButtonOut(){
    	return saveButton;
    }

    public JButton getPrintButtonOut(){
        return printButton;
    }

    public JButton getPasteButtonOut(){
        return pasteButton;
    }

    public JMenuItem getEFindOut(){
    	return eFind;
    }

    public JMenuItem getEReplaceOut(){
    	return eReplace;
    }

    public JButton getUndoButtonOut(){
    	return undoButton;
    }

    public JButton getRedoButtonOut(){
    	return redoButton;
    }

    public JButton getCutButtonOut(){
    	return cutButton;
    }

    public JButton getCopyButtonOut(){
    	return copyButton;
    }

    public JButton getSynChkButtonOut(){
    	return synChkButton;
    }

    public JButton getSendToDevButtonOut(){
        return sendToDevButton;
    }

    public String[] getCmdArgs() {
        return cmdArgs;
    }

    public void setCmdArgs(String[] cmdArgs1) {
        cmdArgs = cmdArgs1;
    }

}
