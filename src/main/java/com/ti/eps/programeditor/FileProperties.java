/*
 * Shows and edits the header properties of the document in the selected editor tab: folder name,
 * variable name, RAM or archive storage, and the locked flag. The constructor builds the layout,
 * calls getFileInfo to load the current values from that tab's GenericPEDoc and its PEFileCtx, and
 * then wires the listeners. On OK, both name validators run and set the two valid flags; only when
 * both pass are the names packed into zero-padded 8-byte arrays and written back with a flag byte,
 * after which the dialog hides and may trigger the main frame's save button. Key listeners keep OK
 * enabled only while both names are non-empty, and the dialog's own keyPressed handles Escape,
 * Enter and arrow keys across every control.
 */
package com.ti.eps.programeditor;

import com.ti.eps.util.LimitDocument;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class FileProperties extends javax.swing.JDialog implements java.awt.event.KeyListener
{

	/**
	 * Codes assigned to hdrMemType in the OK handler next to the flag byte; RAMLOCKED and
	 * ARCHIVELOCKED are chosen when the locked box is ticked.
	 */
	private static final String RAM = "R";
	private static final String ARCHIVE = "A";
	private static final String RAMLOCKED = "RL";
  	private static final String ARCHIVELOCKED = "AL";

    private javax.swing.JLabel instrLabel;
    private javax.swing.JPanel topPane;
    private javax.swing.JPanel bottomPane;
    private javax.swing.JButton ok;
    private javax.swing.JButton cancel;
    private javax.swing.JPanel leftPane;
    private javax.swing.JComboBox deviceCombo;
    private javax.swing.ButtonGroup leftRadioGroup;
    private javax.swing.JRadioButton prog;
    private javax.swing.JRadioButton func;
    private javax.swing.JRadioButton eq;
    private javax.swing.JRadioButton txt;
    private javax.swing.JRadioButton str;
    private javax.swing.JPanel rightPane;

    private javax.swing.JPanel varFoldPane;
    private javax.swing.JPanel optionPane;
    private javax.swing.JPanel radioPane;
    private javax.swing.JPanel checkPane;
    private javax.swing.JLabel folderLabel;
    private javax.swing.JTextField folderName;
    private javax.swing.JLabel varLabel;
    private javax.swing.JTextField varName;
	private javax.swing.JRadioButton ramRadio;
	private javax.swing.JRadioButton archRadio;
	private javax.swing.JCheckBox protectCheck;
	private javax.swing.JCheckBox lockedCheck;
    private javax.swing.ButtonGroup rightRadioGroup;

    private com.ti.eps.programeditor.PEMainFrame peMain;
    private com.ti.eps.programeditor.TabTextPane activeTextPane;

    private static final int TOPPANEW = 400;
    private static final int TOPPANEH = 30;
    private static final int OKW = 80;
    private static final int OKH = 25;
    private static final int ICONGAP = 8;
    private static final int RADIOW = 80;
    private static final int RADIOH = 20;
    private static final int LEFTPANEW = 175;
    private static final int LEFTPANEH = 200;
    private static final int COMBOW = 120;
    private static final int COMBOH = 25;
    private static final int GRIDROWS = 4;
    private static final int GRIDCOLS = 1;
    private static final int OPTIONW = 210;
    private static final int OPTIONH = 70;
    private static final int RIGHTW = 250;
    private static final int RIGHTH = 60;

    private static final int SCREENWIDTH = 400;
    private static final int SCREENHEIGHT = 300;

    private static final int DIALOGW = 450;
    private static final int DIALOGH = 300;
      /**
       * Same value as KeyEvent.VK_ESCAPE; keyPressed compares against the KeyEvent constant
       * directly.
       */
      private static final int ESCKEY = 27;

       private static final int DIVLOC = 170;
       /**
        * Width of each name field's limited document; it matches the 8-byte folder and variable
        * arrays that the OK handler builds for the header.
        */
       private static final int MAXNAMELEN = 8;
       private static final int TESTL = 40;
       private static final int KCODE1 = 32;
       private static final int KCODE12 = 92;
       private static final int KCODE13 = 222;

       /**
        * ENTERKEY, DOWNKEY and UPKEY equal KeyEvent.VK_ENTER, VK_DOWN and VK_UP; keyPressed
        * compares raw key codes against them.
        */
       private static final int ENTERKEY = 10;
       private static final int DOWNKEY = 40;
       private static final int UPKEY = 38;

    /**
     * Written only by folderActionPerformed and varnameActionPerformed, and reset to false by the
     * OK handler before each check, so a stale true from an earlier click can never let a bad name
     * through.
     */
    private boolean folderValidFlag = false;
    private boolean varnamValidFlag = false;

    public FileProperties(com.ti.eps.programeditor.PEMainFrame peMain)
    {
        // Modal dialog owned by the main frame, titled with the current tab's title followed by
        // the localized file-properties label.
        super(peMain, ((peMain.getTab()).getTitle())+"  "+Localization.getString("PEMainFrame.FilePropMenuItem"), true);
    	((JFrame)getOwner()).setIconImage(new ImageIcon(getClass().getResource("/img/app.png")).getImage());
        setResizable(false);

        this.peMain = peMain;
        topPane = new javax.swing.JPanel();
        leftPane = new javax.swing.JPanel();
        rightPane = new javax.swing.JPanel();
        bottomPane = new javax.swing.JPanel();
        instrLabel = new javax.swing.JLabel();

        ok = new javax.swing.JButton();
        cancel = new javax.swing.JButton();
        deviceCombo = new javax.swing.JComboBox();
        leftRadioGroup = new javax.swing.ButtonGroup();
        prog = new javax.swing.JRadioButton();
        func = new javax.swing.JRadioButton();
        eq = new javax.swing.JRadioButton();
        txt = new javax.swing.JRadioButton();
        str = new javax.swing.JRadioButton();
        rightRadioGroup = new javax.swing.ButtonGroup();
        ramRadio = new javax.swing.JRadioButton();
        // These action commands are what the OK handler reads from rightRadioGroup to choose
        // between RAM and archive, so they must stay "RAM" and "Archive".
        ramRadio.setActionCommand("RAM");
        archRadio = new javax.swing.JRadioButton();
        archRadio.setActionCommand("Archive");
        // RAM is the default storage choice; getFileInfo overrides it from the document's flag
        // byte, and the selection guarantees rightRadioGroup.getSelection() is never null in the
        // OK handler.
        ramRadio.setSelected(true);
        protectCheck = new javax.swing.JCheckBox();
        lockedCheck = new javax.swing.JCheckBox();



        instrLabel.setText(" "+Localization.getString("NewFile.Selectproperties"));
        instrLabel.setVerifyInputWhenFocusTarget(false);

        topPane.setLayout(new java.awt.BorderLayout());
        topPane.add(instrLabel, java.awt.BorderLayout.WEST);
        topPane.setPreferredSize(new java.awt.Dimension(TOPPANEW, TOPPANEH));

        ok.setText(Localization.getString("NewFile.NFok"));
        ok.setPreferredSize(new java.awt.Dimension(OKW, OKH));
        this.ok.setEnabled(true);
        ok.setIconTextGap(ICONGAP);

        cancel.setText(Localization.getString("NewFile.NFcancel"));
        cancel.setPreferredSize(new java.awt.Dimension(OKW, OKH));
        cancel.setIconTextGap(ICONGAP);
        JPanel buttonPane = new JPanel();
        buttonPane.add(ok);
        buttonPane.add(cancel);

        bottomPane.setLayout(new java.awt.BorderLayout());
        bottomPane.add(buttonPane, java.awt.BorderLayout.EAST);

        getContentPane().add(topPane, java.awt.BorderLayout.NORTH);
        getContentPane().add(bottomPane, java.awt.BorderLayout.SOUTH);

        leftPane.setBorder(new javax.swing.border.TitledBorder(null, Localization.getString("NewFile.NFdevtype"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        getContentPane().add(leftPane, java.awt.BorderLayout.WEST);
        leftPane.getAccessibleContext().setAccessibleName("");
        leftPane.getAccessibleContext().setAccessibleDescription("Device name");
        leftPane.setPreferredSize(new java.awt.Dimension(LEFTPANEW, LEFTPANEH));

        // The combo holds one device entry, and index 0 is selected, so the device choice is
        // fixed.
        deviceCombo.setPreferredSize(new java.awt.Dimension(COMBOW, COMBOH));
        deviceCombo.addItem(Localization.getString("NewFile.NFv200"));
        leftPane.add(deviceCombo);
        deviceCombo.setSelectedItem(Localization.getString("NewFile.NFv200"));
        deviceCombo.setSelectedIndex(0);

        // The five type buttons share a group so at most one shows as selected; each is disabled
        // below, so the type is display-only and set by getFileInfo.
        leftRadioGroup.add(prog);
        leftRadioGroup.add(func);
        leftRadioGroup.add(eq);
        leftRadioGroup.add(txt);
        leftRadioGroup.add(str);

        prog.setPreferredSize(new java.awt.Dimension(RADIOW, RADIOH));
        prog.setText(Localization.getString("NewFile.NFprgm"));
        prog.setActionCommand(Localization.getString("NewFile.NFprgm"));
        leftPane.add(prog);
        prog.setEnabled(false);

        func.setPreferredSize(new java.awt.Dimension(RADIOW, RADIOH));
        func.setText(Localization.getString("NewFile.NFfunc"));
        func.setActionCommand(Localization.getString("NewFile.NFfunc"));
        leftPane.add(func);
        func.setEnabled(false);

        eq.setPreferredSize(new java.awt.Dimension(RADIOW, RADIOH));
        eq.setText(Localization.getString("NewFile.NFequ"));
        eq.setActionCommand(Localization.getString("NewFile.NFequ"));
        leftPane.add(eq);
        eq.setEnabled(false);

        txt.setPreferredSize(new java.awt.Dimension(RADIOW, RADIOH));
        txt.setText(Localization.getString("NewFile.NFtxt"));
        txt.setActionCommand(Localization.getString("NewFile.NFtxt"));
        leftPane.add(txt);
        txt.setEnabled(false);

        str.setPreferredSize(new java.awt.Dimension(RADIOW, RADIOH));
        str.setText(Localization.getString("NewFile.NFstr"));
        str.setActionCommand(Localization.getString("NewFile.NFstr"));
        leftPane.add(str);
        str.setEnabled(false);

	// Font named for the calculator character set, shared by both name fields; AWT substitutes a
	// default font if that name is not installed.
	Font f = new Font("Ti92Pluspc", Font.PLAIN, 12);

	folderLabel = new JLabel();
	folderLabel.setText(Localization.getString("NewFile.NFfoldername"));
	folderName = new JTextField(MAXNAMELEN);
	// The document is replaced before "main" is set, because setDocument discards the field's
	// earlier contents; reversing the order would lose the default folder name.
	folderName.setDocument(new LimitDocument(MAXNAMELEN));
	folderName.setText("main");
	folderName.setFont(f);

	varLabel = new JLabel();
	varLabel.setText(Localization.getString("NewFile.NFvarname"));
	varName = new JTextField(MAXNAMELEN);
        varName.setDocument(new LimitDocument(MAXNAMELEN));
        varName.setFont(f);

	rightRadioGroup.add(ramRadio);
	rightRadioGroup.add(archRadio);
	ramRadio.setText(Localization.getString("NewFile.NFram"));
	archRadio.setText(Localization.getString("NewFile.NFarchive"));
	lockedCheck.setText(Localization.getString("NewFile.NFlocked"));
	protectCheck.setText(Localization.getString("NewFile.NFprotected"));
	// The protect box is created and listened to but hidden and never added to a pane, so only the
	// locked box affects the flag byte.
	protectCheck.setVisible(false);

	varFoldPane = new JPanel();
	optionPane = new JPanel();
	radioPane = new JPanel();
	checkPane = new JPanel();


	// Four rows by one column stack folder label, folder field, variable label and variable field
	// vertically.
	varFoldPane.setLayout(new java.awt.GridLayout(GRIDROWS,GRIDCOLS));
	varFoldPane.add(folderLabel);
	varFoldPane.add(folderName);
	varFoldPane.add(varLabel);
	varFoldPane.add(varName);

	radioPane.setLayout(new BorderLayout());
	radioPane.add(ramRadio, BorderLayout.NORTH);
	radioPane.add(archRadio, BorderLayout.SOUTH);
	radioPane.setBorder(new javax.swing.border.TitledBorder(null, Localization.getString("NewFile.radioPane"),
                                                         javax.swing.border.TitledBorder.LEFT,
                                                         javax.swing.border.TitledBorder.DEFAULT_POSITION));

	checkPane.setLayout(new BorderLayout());
	checkPane.add(lockedCheck, BorderLayout.CENTER);
	checkPane.setBorder(new javax.swing.border.TitledBorder(null,Localization.getString("NewFile.checkPane"),
                                                         javax.swing.border.TitledBorder.LEFT,
                                                         javax.swing.border.TitledBorder.DEFAULT_POSITION));
	optionPane.setLayout(new BorderLayout());
	optionPane.setPreferredSize(new java.awt.Dimension(OPTIONW, OPTIONH));
	optionPane.add(radioPane, BorderLayout.WEST);
	optionPane.add(checkPane, BorderLayout.EAST);

        rightPane.setBorder(new javax.swing.border.TitledBorder(null, Localization.getString("NewFile.NFname"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        getContentPane().add(rightPane, java.awt.BorderLayout.EAST);
        rightPane.getAccessibleContext().setAccessibleName("");
        rightPane.getAccessibleContext().setAccessibleDescription("Device name");
        rightPane.setPreferredSize(new java.awt.Dimension(RIGHTW, RIGHTH));

        rightPane.add(varFoldPane);
        rightPane.add(optionPane);

        // Runs only after every component exists, because it selects radios, ticks the locked box
        // and fills both fields; OK is then enabled only if both loaded names are non-empty after
        // trimming.
        getFileInfo();
        ok.setEnabled(folderName.getText().trim().length() > 0 && varName.getText().trim().length() > 0);

	// Handles Escape when the dialog itself has focus; the per-control KeyListener registrations
	// at the end cover the case where a child control has focus.
	addKeyListener(new java.awt.event.KeyAdapter()
	{
            public void keyPressed(java.awt.event.KeyEvent ke)
	    {
                System.out.println("escape pressed");
		if (ke.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE)
		{
                    System.out.println("escape condition");
            	    escapeActionPerformed();
		}
	    }
	}
    );

        ok.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent ae){
                // Both validators always run, so a click with two bad names can show two message
                // dialogs in turn before nothing is saved.
                folderValidFlag = false;
                varnamValidFlag = false;
                folderActionPerformed(ae);
                varnameActionPerformed(ae);
                if ( (folderValidFlag) && (varnamValidFlag) ){
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    setCursor(Cursor.getDefaultCursor());
                    // Maps storage and lock to the flag byte: RAM gives 0, RAM locked 1, Archive
                    // 2, Archive locked 3; for example Archive with the locked box ticked sets
                    // flagbyte 3. getFileInfo decodes the same four values.
                    String hdrMemType = rightRadioGroup.getSelection().getActionCommand();
                    byte flagbyte = 0x00;
                    if( hdrMemType.equalsIgnoreCase("RAM") ) {
                        if( lockedCheck.isSelected() == false) {
                            hdrMemType = RAM;
                            flagbyte = 0x00;
                        } else {
                            hdrMemType = RAMLOCKED;
                            flagbyte= 0x01;
                        }
                    } else if ( hdrMemType.equalsIgnoreCase("Archive") )  {
                        if( lockedCheck.isSelected() == false)  {
                            hdrMemType = ARCHIVE;
                            flagbyte = 0x02;
                        } else {
                            hdrMemType = ARCHIVELOCKED;
                            flagbyte = 0x03;
                        }
                    }
                    // The trimmed name is copied one char per byte, keeping each char's low 8
                    // bits, and zero-padded to 8; "main" becomes m, a, i, n followed by four zero
                    // bytes. Characters past the eighth are dropped.
                    String hdrFldrName = folderName.getText().trim();
                    int actLen = 0;
                    byte[] hdrFldrNameByte = new byte[8];
                    for(int i = 0; i < 8; i++) {
                        if( i < hdrFldrName.length()) {
                            hdrFldrNameByte[i] = (byte)hdrFldrName.charAt(i);
                        } else {
                            hdrFldrNameByte[i] = 0x00;
                        }
                    }

                    String hdrVarName = varName.getText().trim();
                    byte[] hdrVarNameByte = new byte[8];
                    for(int i = 0; i < 8; i++) {
                        if( i < hdrVarName.length()) {
                            hdrVarNameByte[i] = (byte)hdrVarName.charAt(i);
                        } else {
                            hdrVarNameByte[i] = 0x00;
                        }
                    }

                    // Looks up the document by the selected tab index, the same lookup getFileInfo
                    // used; the dialog is modal, so the tab cannot change in between.
                    int i = peMain.getTab().getTabbedPane().getSelectedIndex();
                    GenericPEDoc genDoc = (GenericPEDoc)peMain.getObjectVector().elementAt(i);
                    genDoc.setFlagByte(flagbyte);
                    PEFileCtx peFileCtx = genDoc.getContext();
                    peFileCtx.setHdrFldrName(hdrFldrNameByte);
                    peFileCtx.setHdrVarName(hdrVarNameByte);
                    // The dialog is hidden before a save is triggered, so any UI the save raises
                    // is not stacked under this modal dialog.
                    setVisible(false);
                    // The save-vector entry for this tab is turned into a boolean through its
                    // toString; only a text of "true", in any case, triggers the save button.
                    boolean saveFl = new Boolean(((peMain.getSavevector()).elementAt(i)).toString()).
                                                                                        booleanValue();
                    if (saveFl) {
                        peMain.getSaveButton().doClick();
                    }
                }
            }
	});
        cancel.addActionListener(new java.awt.event.ActionListener(){
            public void actionPerformed(java.awt.event.ActionEvent ae){
                cancelActionPerformed(ae);
            }
        });

        // keyReleased is used so the field's text already includes the key just typed when the OK
        // button state is recomputed.
        folderName.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent evt){
				folderKeyPressed(evt);
			}
	});
        varName.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent evt){
                varnameKeyPressed(evt);
            }
	});
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the dialog on screen, then gives it a fixed 450 by 300 size.
        this.setBounds((screenSize.width - SCREENWIDTH)/2, (screenSize.height - DIALOGH)/2, DIALOGW, DIALOGH);
        // The dialog listens on every control so Escape, Enter and the arrow keys work whichever
        // control has focus; the two text fields therefore carry both this listener and their own
        // enable-OK listeners.
        deviceCombo.addKeyListener(this);
        varName.addKeyListener(this);
        cancel.addKeyListener(this);
        ok.addKeyListener(this);
        folderName.addKeyListener(this);
        ramRadio.addKeyListener(this);
        archRadio.addKeyListener(this);
        protectCheck.addKeyListener(this);
        lockedCheck.addKeyListener(this);
        prog.addKeyListener(this);
        func.addKeyListener(this);
        str.addKeyListener(this);
        txt.addKeyListener(this);
        eq.addKeyListener(this);
    }

    /**
     * Loads the selected document's header into the controls: type code to type radio, header name
     * bytes to the name fields, device string to the combo, and flag byte to storage radio and
     * lock box. Values that match no case leave the constructor's defaults in place.
     */
    public void getFileInfo()  {
        byte pByte = 0x12;
        byte fByte = 0x13;
        byte sByte = 0x0C;
        byte tByte = 0x0B;
        int i = peMain.getTab().getTabbedPane().getSelectedIndex();
        GenericPEDoc genDoc = (GenericPEDoc)peMain.getObjectVector().elementAt(i);
        byte fileType = genDoc.getCodeObject();
        // Codes 0x12, 0x13, 0x0C and 0x0B select prog, func, str and txt; no code selects eq, and
        // any other code leaves no type selected.
        if (fileType == pByte )  {
            prog.setSelected(true);
        } else if (fileType == fByte)  {
            func.setSelected(true);
        } else if (fileType == sByte)  {
            str.setSelected(true);
        } else if (fileType == tByte)  {
            txt.setSelected(true);
        }

        // The header byte arrays are decoded with the default charset; trim then strips the zero
        // padding as well as spaces, since String.trim removes every char at or below U+0020.
        String folName= new String(genDoc.getContext().getHdrFldrName());
        String vaName = new String(genDoc.getContext().getHdrVarName());
        folderName.setText(folName.trim());
        varName.setText(vaName.trim());
        String hdrMemType = new String(genDoc.getContext().getHdrMemType());
        String devType = new String(genDoc.getContext().getHdrDevType());
        // Only a header starting with this device string reselects the single combo entry; any
        // other value leaves index 0 selected anyway.
        if (devType.startsWith("**TI92P*")) {
            deviceCombo.setSelectedItem(Localization.getString("NewFile.NFv200"));
        }

	int memRam = 0;
  	int memRamLoc = 1;
 	int memArchive = 2;
  	int memArchiveLoc = 3;

        // A flag byte outside 0 to 3 matches no case, leaving RAM selected and the locked box
        // clear.
        if (genDoc.getFlagByte() == memRam ) {
           ramRadio.setSelected(true);
        } else if (genDoc.getFlagByte() == memRamLoc) {
           ramRadio.setSelected(true);
           lockedCheck.setSelected(true);
        } else if  (genDoc.getFlagByte() == memArchive) {
           archRadio.setSelected(true);
        } else if  (genDoc.getFlagByte() == memArchiveLoc) {
           archRadio.setSelected(true);
           lockedCheck.setSelected(true);
        }
    }
    /**
     * Checks the untrimmed folder text: empty fails silently, any listed punctuation or a space
     * fails with the special-character message, and a leading digit fails with the number message.
     * For example "2abc" gets the number message, while "my_dir" passes because underscore is not
     * listed.
     */
    public void folderActionPerformed(java.awt.event.ActionEvent ae){
        String fName = folderName.getText();
        if (fName.length() == 0) {
            folderValidFlag = false;
            return;
        }
        String firstChar = fName.substring(0,1);

        // Because the check runs on untrimmed text, a leading or trailing space is rejected here
        // even though the OK enable check trims.
        if (fName.contains("~") ||
            fName.contains("!") ||
            fName.contains("@") ||
            fName.contains("#") ||
            fName.contains("$") ||
            fName.contains("%") ||
            fName.contains("^") ||
            fName.contains("&") ||
            fName.contains("*") ||
            fName.contains("(") ||
            fName.contains(")") ||
            fName.contains("+") ||
            fName.contains("`") ||
            fName.contains("-") ||
            fName.contains("=") ||
            fName.contains("<") ||
            fName.contains(",") ||
            fName.contains(">") ||
            fName.contains(".") ||
            fName.contains("?") ||
            fName.contains("/") ||
            fName.contains(";") ||
            fName.contains(":") ||
            fName.contains("\'") ||
            fName.contains("\"") ||
            fName.contains("|") ||
            fName.contains("[") ||
            fName.contains("]") ||
            fName.contains("{") ||
            fName.contains("}") ||
            fName.contains(" ") )
        {
            JOptionPane.showMessageDialog(this, Localization.getString("NewFile.NFspecialcharmsg"));
            folderValidFlag = false;
        } else if ( (firstChar.equals("0")) ||
                    (firstChar.equals("1")) ||
                    (firstChar.equals("2")) ||
                    (firstChar.equals("3")) ||
                    (firstChar.equals("4")) ||
                    (firstChar.equals("5")) ||
                    (firstChar.equals("6")) ||
                    (firstChar.equals("7")) ||
                    (firstChar.equals("8")) ||
                    (firstChar.equals("9")) ) {
            JOptionPane.showMessageDialog(this, Localization.getString("NewFile.NFnumbermsg"));
            folderValidFlag = false;
        } else {
            folderValidFlag = true;
        }
    }
    /**
     * Same rules as folderActionPerformed applied to the variable name field, setting
     * varnamValidFlag instead; an empty name fails without a message.
     */
    public void varnameActionPerformed(java.awt.event.ActionEvent ae){
        String vName = varName.getText();
        if (vName.length() == 0) {
            varnamValidFlag = false;
            return;
        }
        String firstChar = vName.substring(0,1);
        if (vName.contains("~") ||
            vName.contains("!") ||
            vName.contains("@") ||
            vName.contains("#") ||
            vName.contains("$") ||
            vName.contains("%") ||
            vName.contains("^") ||
            vName.contains("&") ||
            vName.contains("*") ||
            vName.contains("(") ||
            vName.contains(")") ||
            vName.contains("+") ||
            vName.contains("`") ||
            vName.contains("-") ||
            vName.contains("=") ||
            vName.contains("<") ||
            vName.contains(",") ||
            vName.contains(">") ||
            vName.contains(".") ||
            vName.contains("?") ||
            vName.contains("/") ||
            vName.contains(";") ||
            vName.contains(":") ||
            vName.contains("\'") ||
            vName.contains("\"") ||
            vName.contains("|") ||
            vName.contains("[") ||
            vName.contains("]") ||
            vName.contains("{") ||
            vName.contains("}") ||
            vName.contains(" ") )
        {
            JOptionPane.showMessageDialog(this, Localization.getString("NewFile.NFspecialcharmsg"));
            varnamValidFlag = false;
        } else if ( (firstChar.equals("0")) ||
                    (firstChar.equals("1")) ||
                    (firstChar.equals("2")) ||
                    (firstChar.equals("3")) ||
                    (firstChar.equals("4")) ||
                    (firstChar.equals("5")) ||
                    (firstChar.equals("6")) ||
                    (firstChar.equals("7")) ||
                    (firstChar.equals("8")) ||
                    (firstChar.equals("9")) ) {
            JOptionPane.showMessageDialog(this, Localization.getString("NewFile.NFnumbermsg"));
            varnamValidFlag = false;
        } else {
            varnamValidFlag = true;
        }
    }
    /**
     * Escape disposes the dialog; Enter clicks OK, which fires nothing while OK is disabled. Arrow
     * keys act only while a storage radio has focus.
     */
    public void keyPressed(KeyEvent ke){
        if (ke.getKeyCode()==KeyEvent.VK_ESCAPE)
     	    dispose();
        if (ke.getKeyCode()==ENTERKEY)
            ok.doClick();
        else if (ke.getKeyCode()==UPKEY&&(ramRadio.hasFocus() || archRadio.hasFocus())){
            if (archRadio.isSelected()){
                ramRadio.requestFocus();
                ramRadio.setSelected(true);
            }

            else if (ramRadio.isSelected()){
                archRadio.requestFocus();
                archRadio.setSelected(true);
            }
        }
        else if (ke.getKeyCode()==DOWNKEY &&(ramRadio.hasFocus() || archRadio.hasFocus())){
            if (ramRadio.isSelected()){
                archRadio.requestFocus();
                archRadio.setSelected(true);
            }
            else if (archRadio.isSelected()){
                ramRadio.requestFocus();
                ramRadio.setSelected(true);
            }
        }
        else if (ke.getKeyCode()==KeyEvent.VK_RIGHT && (ramRadio.hasFocus()||archRadio.hasFocus())){
            if (ramRadio.isSelected()){
                archRadio.requestFocus();
                archRadio.setSelected(true);
            }
            else if (archRadio.isSelected()){
                ramRadio.requestFocus();
                ramRadio.setSelected(true);
            }
        }
        else if (ke.getKeyCode()==KeyEvent.VK_LEFT&&(ramRadio.hasFocus()||archRadio.hasFocus())){
            if (ramRadio.isSelected()){
                archRadio.requestFocus();
                archRadio.setSelected(true);
            }
            else if (archRadio.isSelected()){
                ramRadio.requestFocus();
                ramRadio.setSelected(true);
            }
        }
    }

    public void keyTyped(KeyEvent ke){  }
    public void keyReleased(KeyEvent ke){ }

 	/**
 	 * Enables OK only when both trimmed names are non-empty, checking the other field too, so
 	 * editing one field cannot enable OK while the other is blank.
 	 */
 	public void folderKeyPressed(KeyEvent evt){
        String fnm = folderName.getText().trim();
	int flen = fnm.length();
	if (flen > 0 && varName.getText().trim().length() > 0) {
		ok.setEnabled(true);
	}
	else{
		ok.setEnabled(false);
		System.out.println("folder name empty");
	}
    }

    /**
     * Mirror of folderKeyPressed for the variable field; both must agree, since either listener
     * may run last.
     */
    public void varnameKeyPressed(KeyEvent evt){
	String vnm = varName.getText().trim();
	int vlen = vnm.length();
	if (vlen > 0 && folderName.getText().trim().length() > 0) {
		ok.setEnabled(true);
	}
	else{
		ok.setEnabled(false);
		System.out.println("var name empty");
	}
    }
    private CharSequence st(int index) {
        return null;
    }
    private String vnm(int index) {
        return null;
    }
    /**
     * Closing without writing anything leaves the document's header and flag byte unchanged, as
     * the values are only written in the OK handler.
     */
    private void cancelActionPerformed(java.awt.event.ActionEvent ae){
        dispose();
    }

    private void escapeActionPerformed() {
            dispose();
    }

    /**
     * The remaining accessors hand out the live Swing components, so callers can change the
     * dialog's state directly.
     */
    public TabTextPane getActiveTextPane() {
        return activeTextPane;
    }

    public JRadioButton getArchRadio() {
        return archRadio;
    }

    public JButton getCancel() {
        return cancel;
    }

    public JComboBox getDeviceCombo() {
        return deviceCombo;
    }

    public JRadioButton getEq() {
        return eq;
    }

    public JTextField getFolderName() {
        return folderName;
    }

    public JRadioButton getFunc() {
        return func;
    }

    public JCheckBox getLockedCheck() {
        return lockedCheck;
    }

    public JButton getOk() {
        return ok;
    }

    public JRadioButton getProg() {
        return prog;
    }

    public JCheckBox getProtectCheck() {
        return protectCheck;
    }

    public JRadioButton getRamRadio() {
        return ramRadio;
    }

    public JRadioButton getStr() {
        return str;
    }

    public JRadioButton getTxt() {
        return txt;
    }

    public JTextField getVarName() {
        return varName;
    }



}
