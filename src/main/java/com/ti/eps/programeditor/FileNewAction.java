/*
 * A modal dialog collects a device type, a file kind, a folder name, a variable name, and
 * RAM/archive and lock options, then opens a new editor tab for the file. Typing in either name
 * field enables OK only while both names are non-empty. OK runs folderActionPerformed and
 * varnameActionPerformed, which set the two valid flags, and newActionPerformed runs only when
 * both pass. newActionPerformed turns the dialog state into fixed-width header byte arrays, a flag
 * byte and a padded description, and hands them to a GenericPEDoc whose template text fills a new
 * TabTextPane. It then registers the pane with the main frame's tabs, undo manager and vectors and
 * closes the dialog. One shared KeyListener on every control maps Escape to closing, Enter to OK
 * and arrow keys to cycling the radio selections.
 */
package com.ti.eps.programeditor;

import com.ti.eps.util.CodeDocument;
import com.ti.eps.util.LimitDocument;
import com.ti.eps.util.StyleList;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

//=======================================================
public class FileNewAction extends JDialog implements KeyListener{

    private JLabel instrLabel;
    private JPanel topPane, bottomPane;
    private JButton ok;
    private JButton cancel;
    private JPanel leftPane;
    /**
     * Holds device names. Its selection drives deviceSelectActionPerformed and, in
     * newActionPerformed, both the header signature bytes and the right status bar text.
     */
    private JComboBox deviceCombo;
    private ButtonGroup leftRadioGroup;
    /**
     * All five kinds share leftRadioGroup, so exactly one is selected at a time; prog starts
     * selected.
     */
    private JRadioButton prog, func, eq;
    private JRadioButton txt, str;

    private JPanel rightPane,varFoldPane,optionPane,radioPane,checkPane;
    private JLabel folderLabel;
    private JTextField folderName;
    private JLabel varLabel;
    private JTextField varName;
    /**
     * Memory choice for the new file; newActionPerformed reads it through rightRadioGroup's
     * selected action command.
     */
    private JRadioButton ramRadio, archRadio;
    private JCheckBox protectCheck, lockedCheck;
    private ButtonGroup rightRadioGroup;

    /**
     * Main frame whose tab pane, menus, undo manager, status bar and vectors this dialog reads and
     * updates.
     */
    private PEMainFrame peMain;
    /**
     * Written by folderActionPerformed and varnameActionPerformed. The OK listener resets both to
     * false before validating and creates the file only when both end up true.
     */
    private boolean folderValidFlag=false;
    private boolean varnamValidFlag=false;

    /** for getting active text pane*/
    private TabTextPane activeTextPane;

    /** for constructing frame */
    private static final int TOPPANEW = 400;
    /** for constructing frame */
    private static final int TOPPANEH = 30;
    /** for constructing frame */
    private static final int OKW = 80;
    /** for constructing frame */
    private static final int OKH = 25;
    /** for constructing frame */
    private static final int ICONGAP = 8;
    /** for constructing frame */
    private static final int RADIOW = 80;
    /** for constructing frame */
    private static final int RADIOH = 20;
    /** for constructing frame */
    private static final int LEFTPANEW = 175;
    /** for constructing frame */
    private static final int LEFTPANEH = 200;
    /** for constructing frame */
    private static final int COMBOW = 120;
    /** for constructing frame */
    private static final int COMBOH = 25;
    /** for constructing frame */
    private static final int GRIDROWS = 4;
    /** for constructing frame */
    private static final int GRIDCOLS = 1;
    /** for constructing frame */
    private static final int OPTIONW = 210;
    /** for constructing frame */
    private static final int OPTIONH = 70;
    /** for constructing frame */
    private static final int RIGHTW = 250;
    /** for constructing frame */
    private static final int RIGHTH = 60;
    /** for constructing frame */
    private static final int SCREENWIDTH = 400;
    /** for constructing frame */
    private static final int SCREENHEIGHT = 300;
    /** for constructing frame */
    private static final int DIALOGW = 450;
    /** for constructing frame */
    private static final int DIALOGH = 300;
    /** escape key code */
    private static final int ESCKEY = 27;

    /** for constructing frame */
    private static final int DIVLOC = 170;
    /** for constructing frame */
    private static final int MAXNAMELEN = 8;
    /** for constructing frame */
    private static final int TESTL = 40;

    private static final int KCODE1 = 32;
    private static final int KCODE12 = 92;
    private static final int KCODE13 = 222;
    /**
     * These hold the values of KeyEvent.VK_ENTER, VK_DOWN and VK_UP; keyPressed compares
     * getKeyCode against them, mixed with the VK_LEFT and VK_RIGHT constants.
     */
    private static final int ENTERKEY = 10;
    private static final int DOWNKEY = 40;
    private static final int UPKEY = 38;

    /**
     * Memory-type codes: R or A for RAM or archive, with an L suffix when locked.
     * newActionPerformed builds the same strings as literals.
     */
    private static final String RAM = "R";
    private static final String ARCHIVE = "A";
    private static final String RAMLOCKED = "RL";
    private static final String ARCHIVELOCKED = "AL";

//=======================================================
    /**
     * Builds the dialog used to create a new file.
     */
    public FileNewAction(PEMainFrame peMain) {

        // Passing true makes the dialog modal, so input to the main frame is blocked while the
        // dialog is shown.
        super(peMain,Localization.getString("NewFile.Nnewfile"),true);
                ((JFrame)getOwner()).setIconImage(new ImageIcon(getClass().getResource("/img/app.png")).getImage());
                setResizable(false);
                this.peMain = peMain;

        topPane = new JPanel();
        leftPane = new JPanel();
        rightPane = new JPanel();
        bottomPane = new JPanel();

        instrLabel = new JLabel();
        ok = new JButton();
        cancel = new JButton();

        deviceCombo = new JComboBox<String>();

        leftRadioGroup = new ButtonGroup();
        prog = new JRadioButton();
        func = new JRadioButton();
        eq = new JRadioButton();
        txt = new JRadioButton();
        str = new JRadioButton();

        rightRadioGroup = new ButtonGroup();
        ramRadio = new JRadioButton();
        // These action commands matter: newActionPerformed compares the selected command against
        // "RAM" and "Archive", ignoring case, to pick the flag byte.
        ramRadio.setActionCommand("RAM");
        archRadio = new JRadioButton();
        archRadio.setActionCommand("Archive");
        // Preselecting RAM guarantees rightRadioGroup.getSelection() is non-null when
        // newActionPerformed reads its action command.
        ramRadio.setSelected(true);

        protectCheck = new JCheckBox();
        lockedCheck = new JCheckBox();

        instrLabel.setText(" "+Localization.getString("NewFile.Selectproperties"));
        instrLabel.setVerifyInputWhenFocusTarget(false);
        topPane.setLayout(new BorderLayout());
        topPane.add(instrLabel, BorderLayout.WEST);
        topPane.setPreferredSize(new Dimension(TOPPANEW, TOPPANEH));

        ok.setText(Localization.getString("NewFile.NFok"));
        ok.setPreferredSize(new Dimension(OKW, OKH));
        // OK starts disabled. Only folderKeyPressed and varnameKeyPressed enable it, once both
        // name fields hold non-blank text.
        ok.setEnabled(false);
        ok.setIconTextGap(ICONGAP);

        cancel.setText(Localization.getString("NewFile.NFcancel"));
        cancel.setPreferredSize(new Dimension(OKW, OKH));
        cancel.setIconTextGap(ICONGAP);

        JPanel buttonPane = new JPanel();
        buttonPane.add(ok);
        buttonPane.add(cancel);
        bottomPane.setLayout(new BorderLayout());
        bottomPane.add(buttonPane, BorderLayout.EAST);

        getContentPane().add(topPane, BorderLayout.NORTH);
        getContentPane().add(bottomPane, BorderLayout.SOUTH);

                leftPane.setBorder(new TitledBorder(null, Localization.getString("NewFile.NFdevtype"),TitledBorder.DEFAULT_JUSTIFICATION,  TitledBorder.DEFAULT_POSITION));

        getContentPane().add(leftPane, BorderLayout.WEST);

        leftPane.getAccessibleContext().setAccessibleName("");
        leftPane.getAccessibleContext().setAccessibleDescription("Device name");
        leftPane.setPreferredSize(new Dimension(LEFTPANEW, LEFTPANEH));

        deviceCombo.setPreferredSize(new Dimension(COMBOW, COMBOH));
        // The combo gets only the v200 entry, and it is selected before the combo's listener is
        // added near the end of the constructor. deviceSelectActionPerformed therefore does not
        // run here; the initial states below (eq disabled, protectCheck hidden) are set directly
        // to match its v200 branch.
        deviceCombo.addItem(Localization.getString("NewFile.NFv200"));
        leftPane.add(deviceCombo);
        deviceCombo.setSelectedItem(Localization.getString("NewFile.NFv200"));
        deviceCombo.setSelectedIndex(0);

        leftRadioGroup.add(prog);
        leftRadioGroup.add(func);
        leftRadioGroup.add(eq);
        leftRadioGroup.add(txt);
        leftRadioGroup.add(str);

        prog.setPreferredSize(new Dimension(RADIOW, RADIOH));
        prog.setText(Localization.getString("NewFile.NFprgm"));
        // Each action command is the same localized label as the button text. newActionPerformed
        // replaces it with a fixed English name for the four kinds it knows.
        prog.setActionCommand(Localization.getString("NewFile.NFprgm"));
        leftPane.add(prog);
        // Preselecting prog keeps leftRadioGroup.getSelection() non-null when newActionPerformed
        // reads it.
        prog.setSelected(true);

        func.setPreferredSize(new Dimension(RADIOW, RADIOH));
        func.setText(Localization.getString("NewFile.NFfunc"));
        func.setActionCommand(Localization.getString("NewFile.NFfunc"));
        leftPane.add(func);

        eq.setPreferredSize(new Dimension(RADIOW, RADIOH));
        eq.setText(Localization.getString("NewFile.NFequ"));
        eq.setActionCommand(Localization.getString("NewFile.NFequ"));
        leftPane.add(eq);
        // Equation is off for the default device; only the other device branch in
        // deviceSelectActionPerformed enables it.
        eq.setEnabled(false);

        txt.setPreferredSize(new Dimension(RADIOW, RADIOH));
        txt.setText(Localization.getString("NewFile.NFtxt"));
        txt.setActionCommand(Localization.getString("NewFile.NFtxt"));
        leftPane.add(txt);

        str.setPreferredSize(new Dimension(RADIOW, RADIOH));
        str.setText(Localization.getString("NewFile.NFstr"));
        str.setActionCommand(Localization.getString("NewFile.NFstr"));
        leftPane.add(str);

        // Creating Labels and text field.
        Font f=new Font("Ti92Pluspc",Font.PLAIN,12);

        folderLabel = new JLabel();
        folderLabel.setText(Localization.getString("NewFile.NFfoldername"));
        folderName = new JTextField(MAXNAMELEN);
        // The document is replaced before setText, so the default "main" goes into the new
        // LimitDocument. Setting the text first would leave it in the discarded document.
        folderName.setDocument(new LimitDocument(MAXNAMELEN));
        // The folder field starts non-empty. The variable field starts empty, so OK stays disabled
        // until a variable name is typed.
        folderName.setText("main");
        folderName.setFont(f);


        varLabel = new JLabel();
        varLabel.setText(Localization.getString("NewFile.NFvarname"));

        varName = new JTextField(MAXNAMELEN);
        varName.setDocument(new LimitDocument(MAXNAMELEN));
        varName.setFont(f);

        // Creating RadioButton for Right Panel Starts here...

        rightRadioGroup.add(ramRadio);
        rightRadioGroup.add(archRadio);

        ramRadio.setText(Localization.getString("NewFile.NFram"));
        archRadio.setText(Localization.getString("NewFile.NFarchive"));
        lockedCheck.setText(Localization.getString("NewFile.NFlocked"));
        protectCheck.setText(Localization.getString("NewFile.NFprotected"));

        // The protect box is shown only by the non-v200 branch of deviceSelectActionPerformed,
        // which also hides the locked box and its pane.
        protectCheck.setVisible(false);

        varFoldPane = new JPanel();
        optionPane = new JPanel();
        radioPane = new JPanel();
        checkPane = new JPanel();

        // A 4-by-1 grid stacks folder label, folder field, variable label and variable field in
        // that order.
        varFoldPane.setLayout(new GridLayout(GRIDROWS,GRIDCOLS));
        varFoldPane.add(folderLabel);
        varFoldPane.add(folderName);
        varFoldPane.add(varLabel);
        varFoldPane.add(varName);

        radioPane.setLayout(new BorderLayout());
        radioPane.add(ramRadio,BorderLayout.NORTH);
        radioPane.add(archRadio,BorderLayout.SOUTH);
        radioPane.setBorder(new TitledBorder(null,
            Localization.getString("NewFile.radioPane"),
                TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION));

        checkPane.setLayout(new BorderLayout());
        checkPane.add(lockedCheck,BorderLayout.CENTER);
        checkPane.setBorder(new TitledBorder(null,
            Localization.getString("NewFile.checkPane"),
                TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION));

        // The RAM/archive radio pane sits on the left and the locked pane on the right inside the
        // option area.
        optionPane.setLayout(new BorderLayout());
        optionPane.setPreferredSize(new Dimension(OPTIONW,OPTIONH));
        optionPane.add(radioPane,BorderLayout.WEST);
        optionPane.add(checkPane,BorderLayout.EAST);
    ////// Creating RadioButton for Right Panel Ends here...


        rightPane.setBorder(new TitledBorder(null, Localization.getString("NewFile.NFname"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION));
        getContentPane().add(rightPane, BorderLayout.EAST);
        rightPane.getAccessibleContext().setAccessibleName("");
        rightPane.getAccessibleContext().setAccessibleDescription("Device name");
        rightPane.setPreferredSize(new Dimension(RIGHTW, RIGHTH));

        rightPane.add(varFoldPane);
        rightPane.add(optionPane);

        // Adding Escape Listener to the dialog.
        this.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent ke){
                    System.out.println("escape pressed");
                    // This listener is attached to the dialog itself, so it hears keys only while
                    // the dialog, not a child control, has focus. It prints on every press but
                    // acts only on code 27.
                    if(ke.getKeyCode() == ESCKEY){
                        System.out.println("escape condition");
                        escapeActionPerformed();
                    }
            }
        });

//=======================================================
        ok.addActionListener(new ActionListener(){
            // The flags are cleared first, so a result from an earlier OK press cannot let an
            // invalid name through.
            public void actionPerformed(ActionEvent ae){
                folderValidFlag=false; // reset the flag
                varnamValidFlag=false;
                // Both validators always run, so when both names are invalid two message dialogs
                // appear one after the other.
                folderActionPerformed(ae);
                varnameActionPerformed(ae);
                if ((folderValidFlag) && (varnamValidFlag)) {
                    // The wait cursor covers the whole of file creation and is restored
                    // afterwards. On success the dialog has already been disposed by
                    // newActionPerformed.
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    newActionPerformed();
                    setCursor(Cursor.getDefaultCursor());
                }
            }
        });

//=======================================================
        cancel.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                cancelActionPerformed(ae);
            }
        });

//=======================================================
        folderName.addKeyListener(new KeyAdapter(){
            // keyReleased is used because by then the document already contains the typed
            // character, so the length check sees the current text.
            public void keyReleased(KeyEvent evt){
                folderKeyPressed(evt);
            }
        });

//=======================================================
        varName.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent evt){
                varnameKeyPressed(evt);
            }
        });

//=======================================================
        deviceCombo.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent evt){
                deviceSelectActionPerformed(evt);
            }
        });

//=======================================================
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The dialog is centred using the 400 and 300 constants but sized 450 by 300. On a 1920 by
        // 1080 screen this gives x = 760, y = 390.
        setBounds((screenSize.width-SCREENWIDTH)/2,
            (screenSize.height-DIALOGH)/2, DIALOGW,DIALOGH);

        // The dialog-level listener hears keys only when the dialog has focus, so this shared
        // listener is added to every control to make Enter, Escape and arrows work wherever focus
        // is.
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

//=======================================================
    /**
     * This Method is called when action performed on the folder name.
     */
    public void folderActionPerformed(ActionEvent ae) {
        // Folder Name Constraints.
        String fName = folderName.getText();
        // Needs at least one character, or substring throws StringIndexOutOfBoundsException. From
        // the OK button this holds, because OK is enabled only while the trimmed folder text is
        // non-empty.
        String firstChar = fName.substring(0,1);
        // The test runs on the untrimmed text, so a leading or trailing space is refused as a
        // space. For example, "my dir" or "a-b" shows the special-character message and leaves the
        // flag false.
        if ( ( fName.contains("~")) ||  (fName.contains("!")) || (fName.contains("@"))
        || ( fName.contains("#")) ||  (fName.contains("$")) || (fName.contains("%"))
        || ( fName.contains("^")) ||  (fName.contains("&")) || (fName.contains("*"))
        || ( fName.contains("(")) ||  (fName.contains(")")) || (fName.contains("+"))
        || ( fName.contains("`")) ||  (fName.contains("-")) || (fName.contains("="))
        || ( fName.contains("<")) ||  (fName.contains(",")) || (fName.contains(">"))
        || ( fName.contains(".")) ||  (fName.contains("?")) || (fName.contains("/"))
        || ( fName.contains(";")) ||  (fName.contains(":")) || (fName.contains("'"))
        || ( fName.contains("\"")) ||  (fName.contains("|")) || (fName.contains("["))
        || ( fName.contains("]")) ||  (fName.contains("{")) || (fName.contains("}"))
        || ( fName.contains(" ")) )
        {
            JOptionPane.showMessageDialog(this,Localization.getString("NewFile.NFspecialcharmsg"));
            folderValidFlag=false;
            return;
        }
        else if ( (firstChar.equals("0")) ||  (firstChar.equals("1")) || (firstChar.equals("2"))
        || ( firstChar.equals("3")) ||  (firstChar.equals("4")) || (firstChar.equals("5"))
        || ( firstChar.equals("6")) ||  (firstChar.equals("7")) || (firstChar.equals("8"))
        || ( firstChar.equals("9")))
        {
            // Reached only when none of the listed characters appears. A name such as "9lives" is
            // refused because its first character is a digit.
            JOptionPane.showMessageDialog(this,Localization.getString("NewFile.NFnumbermsg"));
            folderValidFlag=false;
            return;
        }
        else
        {
             // Anything not in the list passes, such as letters, underscores, or digits after the
             // first place; "main" and "prog_2" both set the flag.
             folderValidFlag=true;
            return;
        }
    }

//=======================================================
    /**
     * This Method is called when action performed on the varName.
     */
    public void varnameActionPerformed(ActionEvent ae) {
        String vName = varName.getText();
        // Applies the same two rules as folderActionPerformed to the variable name and has the
        // same non-empty precondition. OK's enabling rule meets it when validation starts from the
        // button.
        String firstChar = vName.substring(0,1);
        if ( ( vName.contains("~")) ||  (vName.contains("!")) || (vName.contains("@"))
        || ( vName.contains("#")) ||  (vName.contains("$")) || (vName.contains("%"))
        || ( vName.contains("^")) ||  (vName.contains("&")) || (vName.contains("*"))
        || ( vName.contains("(")) ||  (vName.contains(")")) || (vName.contains("+"))
        || ( vName.contains("`")) ||  (vName.contains("-")) || (vName.contains("="))
        || ( vName.contains("<")) ||  (vName.contains(",")) || (vName.contains(">"))
        || ( vName.contains(".")) ||  (vName.contains("?")) || (vName.contains("/"))
        || ( vName.contains(";")) ||  (vName.contains(":")) || (vName.contains("'"))
        || ( vName.contains("\"")) ||  (vName.contains("|")) || (vName.contains("["))
        || ( vName.contains("]")) ||  (vName.contains("{")) || (vName.contains("}"))
        || ( vName.contains(" ")) )
        {
            JOptionPane.showMessageDialog(this,Localization.getString("NewFile.NFspecialcharmsg"));
            varnamValidFlag=false;
            return;
        }
        else if ( (firstChar.equals("0")) ||  (firstChar.equals("1")) || (firstChar.equals("2"))
        || ( firstChar.equals("3")) ||  (firstChar.equals("4")) || (firstChar.equals("5"))
        || ( firstChar.equals("6")) ||  (firstChar.equals("7")) || (firstChar.equals("8"))
        || ( firstChar.equals("9")) )
        {
            JOptionPane.showMessageDialog(this,Localization.getString("NewFile.NFnumbermsg"));
            varnamValidFlag=false;
            return;
        }
        else
        {
            varnamValidFlag=true;
            return;
        }
    }

//=======================================================
    /**
     * Key Listener method: escape closes the dialog, enter presses OK,
     * arrow keys move the selection within the radio button groups.
     * @param ke the key event.
     */
    public void keyPressed(KeyEvent ke){
        // Escape here calls dispose directly, skipping the menu handling in escapeActionPerformed.
        // The method then goes on to the other key tests, none of which match code 27.
        if(ke.getKeyCode()== ESCKEY){
            dispose();
        }
        if(ke.getKeyCode() == ENTERKEY){
           // Enter from any control carrying this listener clicks OK programmatically, running the
           // same validate-then-create path as a mouse click.
           ok.doClick();
        }
        else if((ke.getKeyCode()== UPKEY || ke.getKeyCode()== KeyEvent.VK_LEFT) &&
        (prog.hasFocus() || str.hasFocus() || txt.hasFocus() || func.hasFocus())) {
            // Up or Left steps through prog to str, str to txt, txt to func, and func to prog. eq
            // is outside this cycle, so with eq selected no branch changes anything.
            if(prog.isSelected()) {
                str.requestFocus();
                str.setSelected(true);
            }
            else if(str.isSelected()) {
                txt.requestFocus();
                txt.setSelected(true);
            }
            else if(txt.isSelected()) {
                func.requestFocus();
                func.setSelected(true);
            }
            else if(func.isSelected()) {
                prog.requestFocus();
                prog.setSelected(true);
            }
            else if(prog.isSelected()) {
                str.requestFocus();
                str.setSelected(true);
            }
        }
        else if((ke.getKeyCode()== DOWNKEY || ke.getKeyCode()== KeyEvent.VK_RIGHT) &&
        (prog.hasFocus() || str.hasFocus() || txt.hasFocus() || func.hasFocus())) {
            // Down or Right walks the opposite way: prog to func, func to txt, txt to str, str
            // back to prog. Focus moves with the selection, so repeated presses keep cycling.
            if(prog.isSelected()) {
                func.requestFocus();
                func.setSelected(true);
            }
            else if(func.isSelected()) {
                txt.requestFocus();
                txt.setSelected(true);
            }
            else if(txt.isSelected()) {
                str.requestFocus();
                str.setSelected(true);
            }
            else if(str.isSelected()) {
                prog.requestFocus();
                prog.setSelected(true);
            }
        }
        else if(ke.getKeyCode()== UPKEY &&
        (ramRadio.hasFocus() || archRadio.hasFocus()) ) {
            // In the memory group, Up, Down, Left and Right each just toggle between RAM and
            // archive, moving focus to the newly selected button.
            if(archRadio.isSelected()) {
                ramRadio.requestFocus();
                ramRadio.setSelected(true);
            }
            else if(ramRadio.isSelected()) {
                archRadio.requestFocus();
                archRadio.setSelected(true);
            }
        }
        else if(ke.getKeyCode()== DOWNKEY &&
         (ramRadio.hasFocus() || archRadio.hasFocus()) ) {
            if(ramRadio.isSelected()) {
                archRadio.requestFocus();
                archRadio.setSelected(true);
            }
            else if(archRadio.isSelected()) {
                ramRadio.requestFocus();
                ramRadio.setSelected(true);
            }
        }
        else if(ke.getKeyCode()== KeyEvent.VK_RIGHT &&
         (ramRadio.hasFocus() || archRadio.hasFocus()) ) {
            if(ramRadio.isSelected()) {
                archRadio.requestFocus();
                archRadio.setSelected(true);
            }
            else if(archRadio.isSelected()) {
                ramRadio.requestFocus();
                ramRadio.setSelected(true);
            }
        }
        else if(ke.getKeyCode()== KeyEvent.VK_LEFT &&
         (ramRadio.hasFocus() || archRadio.hasFocus()) ) {
            if(ramRadio.isSelected()) {
                archRadio.requestFocus();
                archRadio.setSelected(true);
            }
            else if(archRadio.isSelected()) {
                ramRadio.requestFocus();
                ramRadio.setSelected(true);
            }
        }

    }
    /**
     * Key Listener method, not used.
     * @param ke the key event.
     */
    public void keyTyped(KeyEvent ke) {}
    /**
     * Key Listener method, not used.
     * @param ke the key event.
     */
    public void keyReleased(KeyEvent ke) {}

//=======================================================
    /**
     * This Method is called when action preformed on the device selection
     */
    private void deviceSelectActionPerformed(ActionEvent evt){
        // The combo holds only String items, so the cast holds. Each branch below compares against
        // a localized device label.
        String devType = (String)deviceCombo.getSelectedItem();

        // Configures the form for the 83plus device: function and text kinds are disabled,
        // equation is enabled, the folder row is hidden, and the locked pane gives way to the
        // protect box.
        if(devType.equals(Localization.getString("NewFile.NF83plus"))){
            func.setEnabled(false);
            txt.setEnabled(false);
            folderLabel.setVisible(false);
            folderName.setVisible(false);
            eq.setEnabled(true);
            lockedCheck.setVisible(false);
            protectCheck.setVisible(true);
            checkPane.setVisible(false);

        }
        // Restores the v200 layout, which mirrors the states the constructor sets up.
        if(devType.equals(Localization.getString("NewFile.NFv200"))){
            func.setEnabled(true);
            txt.setEnabled(true);
            folderLabel.setVisible(true);
            folderName.setVisible(true);
            eq.setEnabled(false);
            protectCheck.setVisible(false);
            lockedCheck.setVisible(true);
            checkPane.setVisible(true);
        }
    }

//=======================================================
    /**
     * This Method returns folderName.
     */
    public JTextField getFolderName(){
        return folderName;
    }

//=======================================================
    /**
     * This Method returns varName.
     */
    public JTextField getVarName(){
        return varName;
    }

//=======================================================
    /**
     * Enables OK only when both folder and variable names are filled in.
     */
    public void folderKeyPressed(KeyEvent evt){

        // Trimming makes a whitespace-only name count as empty. For example, "  " in either field
        // keeps OK disabled.
        String fnm = folderName.getText().trim();
        int flen = fnm.length();
        if(flen>0 && varName.getText().trim().length()>0) {
            ok.setEnabled(true);
        } else {
            ok.setEnabled(false);
            System.out.println("folder name empty");
        }
    }

//=======================================================
    /**
     * Enables OK only when both variable and folder names are filled in.
     */
    public void varnameKeyPressed(KeyEvent evt){

        // Mirrors folderKeyPressed from the variable field, so OK reflects both fields no matter
        // which one was edited last.
        String vnm = varName.getText().trim();
        int vlen = vnm.length();
        if(vlen>0 && folderName.getText().trim().length()>0) {
            ok.setEnabled(true);
        } else {
            ok.setEnabled(false);
            System.out.println("var name empty");
        }
    }

//=======================================================
    /**
     * Unused; always returns null.
     */
    private CharSequence st(int j){
        return null;
    }

//=======================================================
    /**
     * Unused; always returns null.
     */
    private String vnm(int j){
        return null;
    }

//=======================================================
    /**
     * Action Perform method for CancelAction
     */
    private void cancelActionPerformed(ActionEvent ae){
         // Closes the dialog before the tab count check. The block below disables file, edit,
         // view, font, function-key, send and toolbar actions on the main frame when that check
         // matches.
         dispose();
        if(peMain.getTab().getTabbedPane().getComponentCount()==-1)
         {
            System.out.println("count"+peMain.getTab().getTabbedPane().getComponentCount());
            peMain.getFSave().setEnabled(false);
            peMain.getFSaveAs().setEnabled(false);
            peMain.getFClose().setEnabled(false);
            peMain.getFCloseallOut().setEnabled(false);
            peMain.getFPrint().setEnabled(false);

            peMain.getEUndo().setEnabled(false);
            peMain.getERedo().setEnabled(false);
            peMain.getECut().setEnabled(false);
            peMain.getECopy().setEnabled(false);
            peMain.getEPasteOut().setEnabled(false);
            peMain.getESelectAll().setEnabled(false);
            peMain.getEFind().setEnabled(false);
            peMain.getEReplace().setEnabled(false);

            peMain.getVFTreeOut().setEnabled(false);
            peMain.getSyntaxWindow().setEnabled(false);
            peMain.getSmallFontItem().setEnabled(false);
            peMain.getToggleWinFocus().setEnabled(false);
            peMain.getMediumFontItem().setEnabled(false);
            peMain.getLargeFontItem().setEnabled(false);
            peMain.getVBFont().setEnabled(false);
            peMain.getFontMenuOut().setEnabled(false);

            peMain.getAF5().setEnabled(false);
            peMain.getAF6().setEnabled(false);
            peMain.getAF7().setEnabled(false);
            peMain.getAF8().setEnabled(false);
            peMain.getAResetAll().setEnabled(false);
            peMain.getResetFunKeyMenuOut().setEnabled(false);
            peMain.getSendAllOpenItem().setEnabled(false);

            peMain.getChkSyntaxItem().setEnabled(false);
            peMain.getASitem().setEnabled(false);
            peMain.getSaveButtonOut().setEnabled(false);
            peMain.getPrintButtonOut().setEnabled(false);


            peMain.getUndoButtonOut().setEnabled(false);
            peMain.getRedoButtonOut().setEnabled(false);
            peMain.getCutButtonOut().setEnabled(false);
            peMain.getCopyButtonOut().setEnabled(false);
            peMain.getPasteButtonOut().setEnabled(false);
            peMain.getSynChkButtonOut().setEnabled(false);
            peMain.getSendToDevButtonOut().setEnabled(false);
            peMain.getASitem().setEnabled(false);

            peMain.getPopUpCut().setEnabled(false);
            peMain.getPopUpCopy().setEnabled(false);
            peMain.getPopUpPaste().setEnabled(false);

           }
       }

//=======================================================
    /**
     * This Method is called when action preformed on the Escape Key
     */
    private void escapeActionPerformed(){
         // Escape path from the dialog-level listener. It disposes first, then applies a shorter
         // version of the cancel menu-disabling block under the same count check.
         System.out.println("escape");
         dispose();
         if(peMain.getTab().getTabbedPane().getComponentCount()==-1)
         {
            System.out.println("cr"+peMain.getTab().getTabbedPane().getComponentCount());
            peMain.getFSave().setEnabled(false);

            peMain.getFSaveAs().setEnabled(false);
            peMain.getFPrint().setEnabled(false);

            peMain.getFClose().setEnabled(false);

            peMain.getSaveButton().setEnabled(false);

            peMain.getPrintButton().setEnabled(false);
            peMain.getFCloseall().setEnabled(false);

            peMain.getPrintButtonOut().setEnabled(false);
            peMain.getESelectAll().setEnabled(false);
            peMain.getEFindOut().setEnabled(false);
            peMain.getEReplaceOut().setEnabled(false);
            peMain.getVFTreeOut().setEnabled(false);
            peMain.getSyntaxWindow().setEnabled(false);
            peMain.getToggleWinFocus().setEnabled(false);
            peMain.getVBFont().setEnabled(false);
            peMain.getResetFunKeyMenuOut().setEnabled(false);
            peMain.getSendAllOpenItem().setEnabled(false);

            peMain.getPasteButtonOut().setEnabled(false);
            System.out.println("escape1");

        }
    }

//=======================================================
    /**
     * Create the file when new menu action is performed.
     */
    public void newActionPerformed() {

        // Header field indices (unused).
        int n0 = 0;
        int n1 = 1;
        int n2 = 2;
        int n3 = 3;
        int n4 = 4;
        int n5 = 5;
        int n6 = 6;
        int n7 = 7;
        int n8 = 8;
        int n9 = 9;
        int n10 = 10;
        int n11 = 11;

        int n90 = 90;
        int n91 = 165;
        int n26 = 26;

        int n12 = 12;
        int n08 = 8;
        int n00 = 0;

        String hdrDevType="";

        // 0x20 remains the code object only when none of the four checks below matches, which is
        // the case when eq is selected.
        byte hdrCodeObj= (byte)0x20;

        // device signature "**TI92P*"
        hdrDevType=deviceCombo.getSelectedItem().toString();
        // The ten signature bytes are filled only when the trimmed device name starts with
        // "Voyage". For any other device the array keeps Java's default zero bytes.
        byte hdrDevTypeByte[] = new byte[10];
        if(hdrDevType.trim().startsWith("Voyage")) {
            hdrDevTypeByte[0] = (byte)0x2a;
            hdrDevTypeByte[1] = (byte)0x2a;
            hdrDevTypeByte[2] = (byte)0x54;
            hdrDevTypeByte[3] = (byte)0x49;
            hdrDevTypeByte[4] = (byte)0x39;
            hdrDevTypeByte[5] = (byte)0x32;
            hdrDevTypeByte[6] = (byte)0x50;
            hdrDevTypeByte[7] = (byte)0x2a;
            hdrDevTypeByte[8] = (byte)0x8;
            hdrDevTypeByte[9] = (byte)0x0;
        }

        // folder name, max of 8 chars
        String hdrFldrName = folderName.getText().trim();
        int actLen = 0;

        // Copies up to eight characters of the trimmed folder name, keeping the low byte of each
        // char, and zero-pads the rest. For example, "main" becomes m, a, i, n followed by four
        // zero bytes.
        byte hdrFldrNameByte[] = new byte[8];
        for (int i = 0 ; i < 8 ; i++) {
            if (i < hdrFldrName.length()) {
                hdrFldrNameByte[i] = (byte) hdrFldrName.charAt(i);
            }
            else {
                hdrFldrNameByte[i] = (byte) 0x0;
            }
        }

         // These four bytes are later passed to GenericPEDoc as a String built with the platform's
         // default charset.
         byte hdrDataObj[] = new byte[4];
        //Data Object type in header department
         hdrDataObj[0] = (byte) 0x74;
         hdrDataObj[1] = (byte) 0x0;
         hdrDataObj[2] = (byte) 0x0;
         hdrDataObj[3] = (byte) 0x0;


       // The group always has a selection because prog starts selected. Its action command is a
       // localized label, which the chain below replaces for program, function, string and text.
       String hdrPgmType = leftRadioGroup.getSelection().getActionCommand();

        byte pByte = (byte) 0x12; //program
        byte fByte = (byte) 0x13; //function
        byte sByte = (byte) 0xC;  //String
        byte tByte = (byte) 0xB; //text
        byte programTag = (byte) 0x19; //program tag
        byte oByte = (byte)0x01;
        int commandTag = 0xE4; //program command tag
        int endListTag = 0xE5; //program end tag

        // hdrCodeObj chosen here is reused later to pick detokenBytes[3], so both always follow
        // the same selected kind.
        if (prog.isSelected()) {
            hdrPgmType = "Program";
            hdrCodeObj = pByte;
        } else if (func.isSelected()) {
            hdrPgmType = "Function";
            hdrCodeObj = fByte;
        } else if (str.isSelected()) {
            hdrPgmType = "String";
            hdrCodeObj = sByte;
        } else if (txt.isSelected()) {
            hdrPgmType = "Text";
            hdrCodeObj = tByte;
        }

       // Pads the kind name to eight characters: "Program" (7) becomes "Program " and "Text" gains
       // four spaces. "Function" is already 8 and "String" gains two.
       actLen = hdrPgmType.length();
       if (actLen < 8) {
           for (int i = actLen ; i < 8 ; i++) {
               hdrPgmType = hdrPgmType+" ";
            }
        }

        java.util.Date dt= new java.util.Date();
        // Date.toString() usually yields 28 characters, so "Program " plus " file dated " plus the
        // date is about 48 characters. The step below cuts that to the first 40.
        String hdrFileDesc = hdrPgmType + " file dated " + dt.toString();
        actLen = hdrFileDesc.length();

        if (actLen < 40) {
            for(int i = actLen ;i<40;i++)
            {
                hdrFileDesc = hdrFileDesc + " ";
            }
        }
        // After padding or cutting, the description is exactly 40 characters whatever the kind
        // name or date length.
        if (actLen >  40) {
            hdrFileDesc =  hdrFileDesc.substring(0,40);
        }

        String hdrIsTokenized = "0";
        String hdrIsSysntaxChecked = "0";

        // Built like the folder bytes from the trimmed variable name. The tab title further down
        // uses the untrimmed text instead.
        String hdrVarName = varName.getText().trim();
        byte hdrVarNameByte[] = new byte[8];
        for (int i = 0 ; i < 8 ; i++) {
            if (i < hdrVarName.length()) {
                hdrVarNameByte[i] = (byte) hdrVarName.charAt(i);
            }
            else {
                hdrVarNameByte[i] = (byte) 0x0;
            }
        }
        // memory type
        String hdrMemType = rightRadioGroup.getSelection().getActionCommand();

        // Maps memory and lock to the flag byte: RAM gives 0x00, RAM locked 0x01, Archive 0x02,
        // Archive locked 0x03. For example, archive with the locked box ticked gives "AL" and
        // 0x03.
        byte flagbyte = (byte)0x00;
        if((hdrMemType.equalsIgnoreCase("RAM")))
        {
           if(!lockedCheck.isSelected()) {
                hdrMemType = "R";
                flagbyte = (byte)0x00;
           } else {
               hdrMemType = "RL";
               flagbyte = (byte)0x01;
           }
        } else if((hdrMemType.equalsIgnoreCase("Archive"))) {
            if(!lockedCheck.isSelected()) {
                hdrMemType = "A";
                flagbyte = (byte)0x02;
           } else {
                hdrMemType = "AL";
                flagbyte = (byte)0x03;
           }
        }
        hdrMemType = "R"; // the header memory type is always written as RAM

        // Because hdrMemType was just set to "R", these four bytes are always R followed by three
        // zero bytes. The chosen memory and lock state reaches gendoc only through flagbyte.
        byte hdrMemTypeByte[] = new byte[4];
        for (int i = 0 ; i < 4 ; i++) {
            if (i < hdrMemType.length()) {
                hdrMemTypeByte[i] = (byte) hdrMemType.charAt(i);
            }
            else {
                hdrMemTypeByte[i] = (byte) 0x0;
            }
        }

        String hdrIsProtected = " "; //Protect flag

        // A fixed eight-byte trailer, handed unchanged to gendoc through setLastBytes.
        byte hdrLastBytes[] = new byte[8];
        hdrLastBytes[0] = (byte) 0xa5;
        hdrLastBytes[1] = (byte) 0x5a;
        hdrLastBytes[2] = (byte) 0x0;
        hdrLastBytes[3] = (byte) 0x0;
        hdrLastBytes[4] = (byte) 0x0;
        hdrLastBytes[5] = (byte) 0x0;
        hdrLastBytes[6] = (byte) 0x0;
        hdrLastBytes[7] = (byte) 0x1a;

        String fileBodyContent = "";

        String devType=(String)deviceCombo.getSelectedItem();

        // Created and intialized detokenBytes byte array
        byte flag3 = (byte)0x08;
        int tag = 0xDC; //"Tag in the detokenBytes array
        byte flag4 = (byte)0x9C;
        byte flag5 = (byte)0x07;

        // Twelve bytes passed to gendoc through setDetokenBytes. Only index 3 depends on the file
        // kind; the others are constant.
        byte[] detokenBytes = new byte[12];
        detokenBytes[0] = (byte)0x00;
        detokenBytes[1] = (byte)0x00;
        detokenBytes[2] = (byte)0x01;

        // Selects the kind byte by comparing hdrCodeObj with the code bytes set above. With eq
        // selected, hdrCodeObj is still 0x20 and the final else writes 0x00.
        if(hdrCodeObj==pByte) {
            detokenBytes[3]=(byte)0x19; //Program 0x19//0x17 Function //0x62 Text //2d String
        }else if(hdrCodeObj==fByte) {
            detokenBytes[3]=(byte)0x17;
        }else if(hdrCodeObj==tByte) {
            detokenBytes[3]=(byte)0x62;
        }else if(hdrCodeObj==sByte) {
            detokenBytes[3]=(byte)0x2d;
        } else {
            detokenBytes[3]=(byte)0x00;
        }

        detokenBytes[4] = (byte)0xE4; // command tag
        detokenBytes[5] = (byte)0xE5; // end tag
        detokenBytes[6] = (byte)0x00;
        detokenBytes[7] = (byte)0x00;
        detokenBytes[8] = (byte)0x08;
        detokenBytes[9] = (byte)0xDC; // tag
        detokenBytes[10] = (byte)0x9C;
        detokenBytes[11] = (byte)0x07;

        // Runs before the try block, so the device name reaches the status bar even when creation
        // later fails.
        peMain.getStatusBarTextRight().setText(devType);

         // **************** Creating Active text Pane *************************
        try{

            // Tab title and pane name use the raw variable text plus the kind's extension. For
            // example, "demo" as a program gives "demo.v2p"; with eq selected no extension is
            // added.
            String varNm  = varName.getText();

            if (prog.isSelected()) {
                varNm = varNm + ".v2p";
            } else if (func.isSelected()) {
                varNm = varNm + ".v2f";
            } else if (txt.isSelected()) {
                varNm = varNm + ".v2t";
            } else if (str.isSelected()) {
                varNm = varNm+".v2s";
            }

            // Created fresh for each new file; the field keeps the most recently created pane for
            // getActiveTextPane.
            activeTextPane = new TabTextPane(peMain,varNm,"");
            activeTextPane.setName(varNm);
            Vector keywords = new Vector();
            StyleList sl=new StyleList(keywords);
            // A new CodeDocument with an empty keyword list replaces the pane's document. It must
            // be installed before the undo listener below so that listener attaches to the
            // document actually in use.
            CodeDocument doc = new CodeDocument();
            doc.setKeywords(keywords);
            activeTextPane.setStyledDocument(doc);

            // Checked before the new tab is added, so with no open tabs Close All stays disabled
            // at this point.
            if(peMain.getTab().getTabbedPane().getTabCount() == 0) {
                peMain.getFCloseallOut().setEnabled(false);
            }
            //This part for Popup Menu...

            PEMainFrame.PopupMenuListener popUp = peMain.new PopupMenuListener();
            activeTextPane.addMouseListener(popUp);
            // ***************** Adding Undo Redo Listener to the JTextPane ***********************
            activeTextPane.getDocument().addUndoableEditListener(
                new UndoableEditListener(){
                    // Each edit goes into the frame's shared UndoManager, and updateButtons then
                    // refreshes the undo and redo controls. Because the listener is attached
                    // before setText, inserting the template body is also recorded.
                    public void undoableEditHappened(UndoableEditEvent e){
                        peMain.getUndoManager().addEdit(e.getEdit());
                        peMain.updateButtons();
                    }
                });

            //config gendoc here
            GenericPEDoc gendoc=new GenericPEDoc();
            gendoc.setDataObject(new String(hdrDataObj));
            gendoc.setFlagByte(flagbyte);
            gendoc.setCodeObject(hdrCodeObj);

             gendoc.setContext(new PEFileCtx(hdrVarNameByte,hdrFldrNameByte,hdrMemTypeByte,
                 hdrPgmType,hdrDevTypeByte));
            gendoc.setProtected(" ");
            gendoc.setTokenized("0");
            gendoc.setSyntaxChecked("0");
            gendoc.setFileDesc(hdrFileDesc);
            byte[] hdrFileVersion = new byte[2];
            hdrFileVersion[0] = (byte)0x0;
            hdrFileVersion[1] = (byte)0x0;
            gendoc.setFileVersion(hdrFileVersion);
            gendoc.setLastBytes(hdrLastBytes);
            gendoc.setDetokenBytes(detokenBytes);

            if (prog.isSelected()) {
                 gendoc.setExtension(".v2p");
            } else if (func.isSelected()) {
                gendoc.setExtension(".v2f");
            } else if (txt.isSelected()) {
                gendoc.setExtension(".v2t");
            } else if (str.isSelected()) {
                gendoc.setExtension(".v2s");
            }

            // Uses the padded kind name, such as "Program ", to choose the template.
            // getFileBodyContent then supplies the starting text for the pane.
            gendoc.applyTemplate(hdrPgmType);

            activeTextPane.setText(gendoc.getFileBodyContent());
            // The document object is stored in the main frame's object vector after the template
            // has been applied.
            peMain.getObjectVector().add(gendoc);

            JScrollPane fileScrollPane = new JScrollPane(activeTextPane);
            // The pane is wrapped in a scroll pane and appended as the last tab, titled with the
            // name-plus-extension string.
            peMain.getTab().getTabbedPane().addTab(varNm,fileScrollPane);

            /////////////////////////////////////////////////////////////////////////////
           // SET THE FONT TO THE DEFAULT FONT SIZE, FROM THE PREFERENCE TABLE
            try {
                // The size comes from the "fontsize" preference entry as a string. If it is
                // missing or not a number, the exception is printed and the pane keeps its default
                // font.
                Font f = new Font("TI Uni", Font.PLAIN, (Integer.parseInt((String)peMain.getPrefTable().get("fontsize"))));
                activeTextPane.setFont(f);
            } catch (Exception ex) {ex.printStackTrace();}
            ///////////////////////////////////////////////////////////////////////////


            peMain.getTab().getTabbedPane().setSelectedIndex(peMain.getTab().getTabbedPane().getTabCount()-1);
            peMain.getStatusBarTextLeft().setText(Localization.getString("NewFile.NFopened")+varNm);

            // code for viewing function tree.
            peMain.getThreePanes().getTopComponent().setVisible(false);
            peMain.setXmlFrame(new XMLFrame(peMain,"Voyage200FunctionTree.xml"));
            peMain.getThreePanes().setTopComponent(new JScrollPane(peMain.getXmlFrame()));
            peMain.getVFTreeOut().setSelected(true);
            peMain.getThreePanes().setDividerLocation(0.20);

            // The dialog closes only when every step above succeeded. Any exception skips this
            // line and leaves the dialog open.
            dispose();

       } catch (Exception ee){
           // Failures are printed, not shown to the user, and the method continues to the
           // save-flag update below.
           ee.printStackTrace();
           System.out.println(ee);
       }

       // Runs after the try block on both success and failure. It marks the frame unsaved and
       // appends a false entry to the save vector.
       peMain.setSaveflag(false);
       peMain.getSavevector().add(new Boolean(peMain.isSaveflag()));

    }

//=======================================================
    /**
     * This Method returns activeTextPane object.
     */
    public TabTextPane getActiveTextPane(){
        // Null until newActionPerformed has reached the pane construction; afterwards it returns
        // the pane of the last file this dialog created.
        return activeTextPane;
    }

//=======================================================
    /**
     * This Method returns archRadio object.
     */
    public JRadioButton getArchRadio(){
        return archRadio;
    }

//=======================================================
    /**
     * This Method returns cancel object.
     */
    public JButton getCancel(){
        return cancel;
    }

//=======================================================
    /**
     * This Method returns deviceCombo object.
     */
    public JComboBox getDeviceCombo(){
        return deviceCombo;
    }

//=======================================================
    /**
     * This Method returns eq object.
     */
    public JRadioButton getEq(){
        return eq;
    }

//=======================================================
    /**
     * This Method returns func object.
     */
    public JRadioButton getFunc(){
        return func;
    }

//=======================================================
    /**
     * This Method returns lockedCheck object.
     */
    public JCheckBox getLockedCheck(){
        return lockedCheck;
    }

//=======================================================
    /**
     * This Method returns ok object.
     */
    public JButton getOk(){
        return ok;
    }

//=======================================================
    /**
     * This Method returns prog object.
     */
    public JRadioButton getProg(){
        return prog;
    }

//=======================================================
    /**
     * This Method returns protectCheck object.
     */
    public JCheckBox getProtectCheck(){
        return protectCheck;
    }

//=======================================================
    /**
     * This Method returns ramRadio object.
     */
    public JRadioButton getRamRadio(){
        return ramRadio;
    }

//=======================================================
    /**
     * This Method returns str object.
     */
    public JRadioButton getStr(){
        return str;
    }

//=======================================================
    /**
     * This Method returns txt object.
     */
    public JRadioButton getTxt(){
        return txt;
    }

}// end class FileNewAction
