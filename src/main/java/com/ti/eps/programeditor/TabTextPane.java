/*
 * A JTextPane that serves as one editor tab and keeps the owning PEMainFrame's menu items, toolbar
 * buttons, pop-up items and status bar in step with clicks, key presses, caret moves and drops.
 * The constructor loads the trimmed text, sets the widgets to their opening state and registers
 * the pane as its own caret, key, mouse and drop listener. Each key press goes to keyPressed. That
 * method updates the per-tab save flag and tokenized marker, hands F5–F8 insertion and letter
 * shortcuts to textPaneKeyPressed, toggles cut, copy and undo, and ends with peMain.updateButtons.
 * Caret moves write the line and column to the status bar and choose between the selected and
 * unselected menu states. State shared with the frame lives in peMain's save vector and object
 * vector, both indexed by the selected tab index.
 */
package com.ti.eps.programeditor;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JTextPane;
import javax.swing.border.LineBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 *
 * This class is used to create a tab component and also this class consists of basic
 * editing features.This class implements listener interfaces such as key,caret,mouse,
 * drop target.
 */
public class TabTextPane extends JTextPane implements KeyListener,CaretListener,MouseListener,DropTargetListener {

    /**
     * Owning frame whose widgets every handler here enables or disables; it also holds the save
     * flag and the per-tab save and document vectors that key presses and drops update.
     */
    private PEMainFrame peMain;
    /**
     * Binds drag-and-drop events over this pane to the DropTargetListener methods of this same
     * object.
     */
    private DropTarget dt;
    
    /**
     * Creates a new instance of TabTextPane
     * @param peMain The PEMainFrame passed
     * @param fName filename
     * @param content content of the text file
     */
    public TabTextPane(PEMainFrame peMain,String fName,String content) {
        super();
        this.peMain=peMain;
        // Leading and trailing whitespace, including blank lines, is dropped before display; a
        // null content throws before any listener is registered.
        this.setText(content.toString().trim());
        // Runs before the listeners are attached, so the frame starts in the freshly-opened state:
        // file actions on, most edit and view actions off.
        setMenuContext(this);
        addCaretListener(this);
        addKeyListener(this);
        addMouseListener(this);
        // Passing this pane as both component and listener routes drops to drop() below.
        dt=new DropTarget(this,this);
    }
    
    /**
     * Action performed on mouse click
     * @param ae MouseEvent passed
     */
    public void mouseClicked(MouseEvent ae) {
        // Focus is taken first so later key events reach this pane; the borders then move the gray
        // highlight from the result panel and XML frame onto the tab area.
        requestFocusInWindow();
        peMain.getResultPanel().setBorder(null);
        peMain.getXmlFrame().setBorder(null);     
        peMain.getTab().setBorder(new LineBorder(Color.GRAY));
        int scrVal = 3;
        // Records the tab area (value 3) as the pane that holds focus for the frame's focus
        // toggling.
        peMain.setNextFocusPane(3);
        try{                        
            // The selection is read from the frame's active text pane, which is expected to be
            // this tab. No selection gives null and disables cut and copy; any selected text
            // enables them.
            String str = peMain.getActiveTextPane().getSelectedText();
            if(str == null){
                peMain.getCopyButtonOut().setEnabled(false);
                peMain.getCutButtonOut().setEnabled(false);
            }
            else{   
                if(str != null){
                    peMain.getCopyButtonOut().setEnabled(true);
                    peMain.getCutButtonOut().setEnabled(true);
                }
                else{
                    peMain.getCopyButtonOut().setEnabled(false);
                    peMain.getCutButtonOut().setEnabled(false);
                }
            }
        }catch(Exception exe){}
    }

    /**
     * Mouse callbacks other than mouseClicked are required by MouseListener and do nothing.
     */
    public void mouseExited(MouseEvent ae) {
    }

    public void mouseReleased(MouseEvent ae) {
    }

    public void mousePressed(MouseEvent ae) {
    }

    public void mouseEntered(MouseEvent ae) {
    }
    /**
     * 
     * @param evt Key event passed
     */
    private void textPaneKeyPressed(KeyEvent evt) {
        setMenuContext();
        // Backspace removes text, so cut, copy and redo are disabled until a new selection or edit
        // turns them back on.
        if(evt.getKeyCode()== KeyEvent.VK_BACK_SPACE){
            peMain.getECut().setEnabled(false);
            peMain.getECopy().setEnabled(false);
            peMain.getCutButtonOut().setEnabled(false);
            peMain.getCopyButtonOut().setEnabled(false);
            peMain.getERedo().setEnabled(false);
        }                                  
        try{ 
            // Every insertion below goes through this document. A BadLocationException from any
            // case is swallowed at the end of the switch, which skips the rest of that case.
            Document doc=this.getDocument();
            switch(evt.getKeyCode()){

                /*
                 * Switch case for "F5","F6","F7","F8" shortcut keys
                 */
                case KeyEvent.VK_F5:{
                    // Inserts the trimmed entry selected in the F5 combo box at the caret; for
                    // example, an entry "  abc " inserts "abc". With no selected entry nothing is
                    // inserted.
                    String entry = (String)peMain.getF5ComboBoxOut().getSelectedItem();
                    if(entry != null) doc.insertString(getCaretPosition(),entry.trim(), null);
                    // Sets the caret to its current offset, which also drops any selection mark
                    // left around it.
                    this.setCaretPosition(getCaretPosition());
                    break;
                }
                case KeyEvent.VK_F6:{
                    String entry = (String)peMain.getF6ComboBoxOut().getSelectedItem();
                    if(entry != null) doc.insertString(getCaretPosition(), entry.trim(), null);
                    this.setCaretPosition(getCaretPosition());
                    // F6 and F8 also pull focus back to this pane after inserting.
                    requestFocusInWindow();
                    break;
                }
                case KeyEvent.VK_F7:{
                    String entry = (String)peMain.getF7ComboBoxOut().getSelectedItem();
                    if(entry != null) doc.insertString(getCaretPosition(), entry.trim(), null);
                    this.setCaretPosition(getCaretPosition());
                    break;
                }
                case KeyEvent.VK_F8:{
                    String entry = (String)peMain.getF8ComboBoxOut().getSelectedItem();
                    if(entry != null) doc.insertString(getCaretPosition(), entry.trim(), null);
                    this.setCaretPosition(getCaretPosition());
                    requestFocusInWindow();
                    // Keeps the active pane focusable so the focus requests from the F-key
                    // shortcuts can succeed.
                    peMain.getActiveTextPane().setFocusable(true);
                    break;
                }

                // The A branch only turns off the undo toolbar button; the menu undo item is left
                // alone.
                case KeyEvent.VK_A:               
                    if(!(evt.getKeyChar() == 'a' && evt.getKeyChar()=='A')){
                       peMain.getUndoButtonOut().setEnabled(false);
                    }
                break;

                case KeyEvent.VK_B:               
                    if(!(evt.getKeyChar() == 'b' && evt.getKeyChar()=='B')){
                       peMain.getCutButtonOut().setEnabled(false);
                       peMain.getCopyButtonOut().setEnabled(false);
                       peMain.getECopy().setEnabled(false);
                       peMain.getECut().setEnabled(false);
                       peMain.getUndoButtonOut().setEnabled(false);
                       peMain.getERedo().setEnabled(false);
                       peMain.getEUndo().setEnabled(false);
                    }
                break;

                // Uses "or", so the branch runs only when the key char is neither 'c' nor 'C', as
                // with Ctrl+C whose key char is a control code; in that case cut and copy are
                // enabled and undo and redo are disabled.
                case KeyEvent.VK_C:               
                    if(!(evt.getKeyChar() == 'c' || evt.getKeyChar()=='C')){
                       peMain.getCutButtonOut().setEnabled(true);
                       peMain.getCopyButtonOut().setEnabled(true);
                       peMain.getECopy().setEnabled(true);
                       peMain.getECut().setEnabled(true);
                       peMain.getUndoButtonOut().setEnabled(false);
                       peMain.getERedo().setEnabled(false);
                       peMain.getEUndo().setEnabled(false);
                    }
                break;

                case KeyEvent.VK_E:
                    if(!(evt.getKeyChar() == 'e' && evt.getKeyChar()=='E')){
                       peMain.getCutButtonOut().setEnabled(false);
                       peMain.getCopyButtonOut().setEnabled(false);
                       peMain.getECopy().setEnabled(false);
                       peMain.getECut().setEnabled(false);
                       peMain.getUndoButtonOut().setEnabled(false);
                       peMain.getERedo().setEnabled(false);
                       peMain.getEUndo().setEnabled(false);
                    }
                break;

                case KeyEvent.VK_F:
                    if(!(evt.getKeyChar() == 'f' && evt.getKeyChar()=='F')){
                       peMain.getCutButtonOut().setEnabled(false);
                       peMain.getCopyButtonOut().setEnabled(false);
                       peMain.getECopy().setEnabled(false);
                       peMain.getECut().setEnabled(false);
                       peMain.getEUndo().setEnabled(false);
                       peMain.getUndoButtonOut().setEnabled(false);
                       peMain.getERedo().setEnabled(false);
                    }
                break;

                // H first disables undo, cut and copy whatever the key char is.
                case KeyEvent.VK_H:               
                    peMain.getUndoButtonOut().setEnabled(false);
                    peMain.getEUndo().setEnabled(false);
                    peMain.getEUndo().setEnabled(false);
                    peMain.getECut().setEnabled(false);
                    peMain.getCutButtonOut().setEnabled(false);
                    peMain.getECopy().setEnabled(false);
                    peMain.getCopyButtonOut().setEnabled(false);
                    if(evt.getKeyChar() == 'h' || evt.getKeyChar()=='H'){
                    }
                    else {
                    // Reached when the key char is not a plain 'h' or 'H', as with Ctrl+H. The
                    // caret goes to offset 0 so a replace search starts at the top of the
                    // document.
                    this.setCaretPosition(0);                    
                    // Hiding and then showing the replace window displays it again even when it
                    // was already open.
                    peMain.getEditReplaceAction().setVisible(false);
                    peMain.getEditReplaceAction().setVisible(true);}
               break;

                case KeyEvent.VK_N:               
                    if(!(evt.getKeyChar() == 'n' && evt.getKeyChar()=='N')){
                       peMain.getCutButtonOut().setEnabled(false);
                       peMain.getCopyButtonOut().setEnabled(false);
                       peMain.getECopy().setEnabled(false);
                       peMain.getECut().setEnabled(false);
                       peMain.getUndoButtonOut().setEnabled(false);
                       peMain.getERedo().setEnabled(false); 
                    }
                break;

                case KeyEvent.VK_O:             
                    if(!(evt.getKeyChar() == 'o' && evt.getKeyChar()=='O')){
                       peMain.getCutButtonOut().setEnabled(false);
                       peMain.getCopyButtonOut().setEnabled(false);
                       peMain.getECopy().setEnabled(false);
                       peMain.getECut().setEnabled(false);
                       peMain.getUndoButtonOut().setEnabled(false);
                       peMain.getERedo().setEnabled(false); 
                    }// End of if statement
                break;

                case KeyEvent.VK_P:               
                    if(!(evt.getKeyChar() == 'p' && evt.getKeyChar()=='P')){
                       peMain.getCutButtonOut().setEnabled(false);
                       peMain.getCopyButtonOut().setEnabled(false);
                       peMain.getECopy().setEnabled(false);
                       peMain.getECut().setEnabled(false);
                       peMain.getUndoButtonOut().setEnabled(false);
                       peMain.getERedo().setEnabled(false);
                       peMain.getEUndo().setEnabled(false);  
                    }// End of if statement
                break;

                case KeyEvent.VK_S:              
                    if(!(evt.getKeyChar() == 'n' && evt.getKeyChar()=='N')){
                       peMain.getCutButtonOut().setEnabled(false);
                       peMain.getCopyButtonOut().setEnabled(false);
                       peMain.getECopy().setEnabled(false);
                       peMain.getECut().setEnabled(false);
                       peMain.getUndoButtonOut().setEnabled(false);
                       peMain.getERedo().setEnabled(false);
                       peMain.getEUndo().setEnabled(false);
                    }// End of if statement
                break;

                case KeyEvent.VK_X:               
                    if(!(evt.getKeyChar() == 'x' && evt.getKeyChar()=='X')){
                       peMain.getCutButtonOut().setEnabled(false);
                       peMain.getCopyButtonOut().setEnabled(false);
                       peMain.getECopy().setEnabled(false);
                       peMain.getECut().setEnabled(false);
                       peMain.getUndoButtonOut().setEnabled(false);
                       peMain.getERedo().setEnabled(false);
                       peMain.getEUndo().setEnabled(false);
                    }// End of if statement
                break;
            }// End of switch
        }catch (BadLocationException b) {
        }
    }

    public void keyReleased(KeyEvent ke) {
    }

    public void keyTyped(KeyEvent ke) {
    }
    /**
     * The events are fired for the keys pressed
     * @param ke The keyEvent
     */
    public void keyPressed(KeyEvent ke) {
        // Index of the selected tab. It is used to index peMain's save vector and object vector,
        // so both must hold one entry per tab in tab order.
        int s = peMain.getTab().getTabbedPane().getSelectedIndex();
        char key = ke.getKeyChar();
        // Narrowing to byte lets Ctrl+letter control codes be compared: Ctrl+A gives 1, Ctrl+C
        // gives 3 and Ctrl+S gives 19.
        byte bkey = (byte)key;
        int selectCode = 1;
        int copyCode = 3;
        int saveCode = 19;
        // Function, navigation, lock, modifier and the three control-code keys are treated as
        // non-editing, so the save flag stays true and the tab is not marked changed.
        if((ke.getKeyCode() == KeyEvent.VK_F1) || (ke.getKeyCode() == KeyEvent.VK_F2) || (ke.getKeyCode() == KeyEvent.VK_F3) || (ke.getKeyCode() == KeyEvent.VK_F4) || (ke.getKeyCode() ==KeyEvent.VK_ESCAPE)){
            peMain.setSaveflag(true);
        }
        else if((ke.getKeyCode() == KeyEvent.VK_SCROLL_LOCK) || (ke.getKeyCode() == KeyEvent.VK_F9) || (ke.getKeyCode() == KeyEvent.VK_F10) || (ke.getKeyCode() == KeyEvent.VK_F11) || (ke.getKeyCode() == KeyEvent.VK_F12)){
            peMain.setSaveflag(true);
        }
        else if((ke.getKeyCode() == KeyEvent.VK_PAUSE) || (ke.getKeyCode() == KeyEvent.VK_INSERT) || (ke.getKeyCode() == KeyEvent.VK_HOME) || (ke.getKeyCode() == KeyEvent.VK_END) || (ke.getKeyCode() == KeyEvent.VK_PAGE_UP) || (ke.getKeyCode() == KeyEvent.VK_PAGE_DOWN)){
            peMain.setSaveflag(true);
        }
        else if((ke.getKeyCode() == KeyEvent.VK_UP) || (ke.getKeyCode() == KeyEvent.VK_DOWN) || (ke.getKeyCode() == KeyEvent.VK_LEFT) || (ke.getKeyCode() == KeyEvent.VK_RIGHT) || (ke.getKeyCode() == KeyEvent.VK_NUM_LOCK) || (ke.getKeyCode() == KeyEvent.VK_CAPS_LOCK)){
            peMain.setSaveflag(true);
        }
        else if((ke.getKeyCode() == KeyEvent.VK_SHIFT) || (ke.getKeyCode() == KeyEvent.VK_CONTROL) || (ke.getKeyCode() == KeyEvent.VK_ALT) || (ke.getKeyCode() == KeyEvent.VK_WINDOWS) || (ke.getKeyCode() == KeyEvent.VK_CONTEXT_MENU)){
            peMain.setSaveflag(true);
        }
        else if((bkey == selectCode) || (bkey == copyCode) || (bkey == saveCode) ){
            peMain.setSaveflag(true);
        }
        else{
            // Any other key counts as an edit. The flag goes false, false is stored for this tab
            // in the save vector, and the tab's document has its tokenized marker reset below.
            peMain.setSaveflag(false);
            
            if(!peMain.isSaveflag()){
                Boolean bl = new Boolean(peMain.isSaveflag()); 
                peMain.getSavevector().setElementAt(bl, s);
                
            }
            // Setting the tokenized marker to "0" after an edit marks this tab's GenericPEDoc as
            // untokenized for the rest of the program.
            GenericPEDoc genPEDoc = (GenericPEDoc)peMain.getObjectVector().elementAt(s);
            genPEDoc.setTokenized("0");
        }

        // With Alt held, the F5–F8 insertions and letter handling are skipped, so Alt combinations
        // insert nothing.
        if(!ke.isAltDown()){
            textPaneKeyPressed(ke);
        }
        // Equivalent to s >= 0, meaning some tab is selected.
        if((s == 0) || (s > 0)) {
            /*
             * keys to disable the cut and copy buttons
             */
            if((ke.getKeyCode()==KeyEvent.VK_SHIFT) || (ke.getKeyCode() == KeyEvent.VK_CONTROL) || (ke.getKeyCode()==KeyEvent.VK_TAB) ||   (ke.getKeyCode()== KeyEvent.VK_INSERT) || (ke.getKeyCode() == KeyEvent.VK_DELETE) || (ke.getKeyCode() == KeyEvent.VK_HOME) || (ke.getKeyCode() == KeyEvent.VK_END) || (ke.getKeyCode() == KeyEvent.VK_PAGE_UP) || (ke.getKeyCode() == KeyEvent.VK_PAGE_DOWN) || (ke.getKeyCode() == KeyEvent.VK_NUM_LOCK) || (ke.getKeyCode() == KeyEvent.VK_ESCAPE) || (ke.getKeyCode() == KeyEvent.VK_F1) || (ke.getKeyCode()==KeyEvent.VK_F2) || (ke.getKeyCode() == KeyEvent.VK_F3) || (ke.getKeyCode() == KeyEvent.VK_F4) || (ke.getKeyCode() ==KeyEvent.VK_ESCAPE) || (ke.getKeyCode() ==KeyEvent.VK_F10) || (ke.getKeyCode() ==KeyEvent.VK_F11) || (ke.getKeyCode() ==KeyEvent.VK_F12) || (ke.getKeyCode() == KeyEvent.VK_CAPS_LOCK) || (ke.getKeyCode() ==KeyEvent.VK_F9) || (ke.getKeyCode() ==KeyEvent.VK_SCROLL_LOCK) || (ke.getKeyCode() ==KeyEvent.VK_PAUSE) || (ke.getKeyCode() ==KeyEvent.VK_WINDOWS) || (ke.getKeyCode() ==KeyEvent.VK_CONTEXT_MENU)){
               // These keys leave the text and selection unchanged, so the toolbar cut and copy
               // buttons are turned off.
               peMain.getCutButtonOut().setEnabled(false);
               peMain.getCopyButtonOut().setEnabled(false);
            }  
        }

        if(s == 0 || s > 0){
            /*
             * Keys for disabling the cut and copy buttons and menu items
             */
            
            if(ke.getKeyCode()==KeyEvent.VK_CONTROL|| ke.getKeyCode()== KeyEvent.VK_Z){
                // Also taken for Control alone. Because Control is caught here first, the Y branch
                // below is reached only for Y.
                peMain.getCutButtonOut().setEnabled(false);
                peMain.getECut().setEnabled(false);
                peMain.getCopyButtonOut().setEnabled(false);
                peMain.getECopy().setEnabled(false);
            }
            else if(ke.getKeyCode()==KeyEvent.VK_CONTROL|| ke.getKeyCode()== KeyEvent.VK_Y){
                peMain.getCutButtonOut().setEnabled(false);
                peMain.getECut().setEnabled(false);
                peMain.getCopyButtonOut().setEnabled(false);
                peMain.getECopy().setEnabled(false);
               
            }
         }
        // The caret-position checks that follow run after textPaneKeyPressed, so they override
        // what the letter cases set for cut and copy.
        int zero = 0;
        if(( ke.getKeyCode() == KeyEvent.VK_UP) || (ke.getKeyCode() == KeyEvent.VK_LEFT )){
            // At offset 0, Up or Left cannot move the caret further, so cut and copy are disabled
            // unless the next block finds a selection.
            if( this.getCaretPosition()==zero ){
                peMain.getCutButtonOut().setEnabled(false);
                peMain.getCopyButtonOut().setEnabled(false);
                peMain.getECut().setEnabled(false);
                peMain.getECopy().setEnabled(false);
            }
        }

        //enables the cut and copy button and menu item when text is selected and the cursor
        // is at the start of the TextPane
        if( ( ke.getKeyCode() == KeyEvent.VK_UP) || (ke.getKeyCode() == KeyEvent.VK_LEFT )){
            if( this.getCaretPosition()==zero ){
                try{
                    // With no selection, getSelectedText returns null and trim throws; the
                    // exception is printed and the buttons stay disabled. Whitespace-only
                    // selections trim to length 0 and also leave them off.
                    String str = this.getSelectedText().trim();
                    int strl = str.length();
                    if(strl != 0){
                        peMain.getCutButtonOut().setEnabled(true);
                        peMain.getCopyButtonOut().setEnabled(true);
                        peMain.getECut().setEnabled(true);
                        peMain.getECopy().setEnabled(true);
                    }
                }
                catch(Exception e){
                    System.out.println(e);
                }

            }
        }
        // Full untrimmed length, so caret == len means the caret sits after the last character.
        int len  = this.getText().length();
        //diables cut and copy button and menu item when cursor is at the file length
        if( ( ke.getKeyCode() == KeyEvent.VK_DOWN) || (ke.getKeyCode() == KeyEvent.VK_RIGHT )  ){
            // At the end of the text, Down and Right cannot move further; this mirrors the
            // offset-0 check above.
            if( this.getCaretPosition()==len ){
                peMain.getCutButtonOut().setEnabled(false);
                peMain.getCopyButtonOut().setEnabled(false);
                peMain.getECopy().setEnabled(false);
                peMain.getECut().setEnabled(false);
            }
        }

        //enables the cut and copy button and menu item when text is selected and the cursor is at the file length
        if( ( ke.getKeyCode() == KeyEvent.VK_DOWN) || ( ke.getKeyCode() == KeyEvent.VK_RIGHT ) ){
            if( this.getCaretPosition()==len ){
                try{
                    String str = this.getSelectedText().trim();
                    int strl = str.length();
                    if(strl != 0){
                        peMain.getCutButtonOut().setEnabled(true);
                        peMain.getCopyButtonOut().setEnabled(true);
                        peMain.getECut().setEnabled(true);
                        peMain.getECopy().setEnabled(true);
                    }
                }
                catch(Exception e){
                    System.out.println(e);
                }

            }
        }
        /*
         * Enabling the undo button and menu item when the text is longer than 17 characters,
         * disabling them when it is exactly 17 and a non-editing key is pressed
         */
        int t = this.getText().trim().length();
        // Threshold on the trimmed text length that decides when undo is turned on or off.
        int textLen = 17;
        // The else branch runs only for a listed non-editing key with more than 17 trimmed
        // characters; for example, Home with 20 characters enables undo. A letter key with 5
        // characters passes the outer test but not the inner one, so undo is left unchanged. Shift
        // with exactly 17 characters disables undo.
        if(((ke.getKeyCode() != KeyEvent.VK_CONTROL) && ( ke.getKeyCode() != KeyEvent.VK_SHIFT) && (ke.getKeyCode() != KeyEvent.VK_CAPS_LOCK) && (ke.getKeyCode() != KeyEvent.VK_ESCAPE) && (ke.getKeyCode() != KeyEvent.VK_WINDOWS) && (ke.getKeyCode() != KeyEvent.VK_INSERT) && (ke.getKeyCode() != KeyEvent.VK_HOME) && (ke.getKeyCode() != KeyEvent.VK_END) && (ke.getKeyCode() != KeyEvent.VK_PAGE_UP) && (ke.getKeyCode() != KeyEvent.VK_PAGE_DOWN) && (ke.getKeyCode() != KeyEvent.VK_F1) && (ke.getKeyCode() != KeyEvent.VK_F2) && (ke.getKeyCode() != KeyEvent.VK_F3) && (ke.getKeyCode() != KeyEvent.VK_F4) && (ke.getKeyCode() != KeyEvent.VK_F9) && (ke.getKeyCode() != KeyEvent.VK_F10) && (ke.getKeyCode() != KeyEvent.VK_F11) && (ke.getKeyCode() != KeyEvent.VK_F12))||(t <= textLen )){
            if(((ke.getKeyCode() == KeyEvent.VK_CONTROL) || (ke.getKeyCode() == KeyEvent.VK_SHIFT) || (ke.getKeyCode() == KeyEvent.VK_CAPS_LOCK) || (ke.getKeyCode() == KeyEvent.VK_ESCAPE) || (ke.getKeyCode() == KeyEvent.VK_WINDOWS) || (ke.getKeyCode() == KeyEvent.VK_INSERT) || (ke.getKeyCode() == KeyEvent.VK_HOME) || (ke.getKeyCode() == KeyEvent.VK_END) || (ke.getKeyCode() == KeyEvent.VK_PAGE_UP) || (ke.getKeyCode() == KeyEvent.VK_PAGE_DOWN) || (ke.getKeyCode() == KeyEvent.VK_F1) || (ke.getKeyCode() == KeyEvent.VK_F2) || (ke.getKeyCode() == KeyEvent.VK_F3) || (ke.getKeyCode() == KeyEvent.VK_F4) || (ke.getKeyCode() == KeyEvent.VK_F9) || (ke.getKeyCode() == KeyEvent.VK_F10) || (ke.getKeyCode() == KeyEvent.VK_F11) || (ke.getKeyCode() == KeyEvent.VK_F12)) && (t==textLen)){
                peMain.getUndoButtonOut().setEnabled(false);
                peMain.getEUndo().setEnabled(false);
               }
        }
        else{
                peMain.getUndoButtonOut().setEnabled(true);
                peMain.getEUndo().setEnabled(true);
            }
        // Undo and Redo show what is left to undo and redo
        peMain.updateButtons();
    }

    public void windowOpening(WindowEvent wevt) {
    }

    public void caretUpdate(CaretEvent event) {
        int dot = event.getDot();
        int mark = event.getMark();
        Element root = getDocument().getDefaultRootElement();
        int line = root.getElementIndex(dot);
        peMain.getStatusBarSpace().setText(" " + Localization.getString("PEMainFrame.Msgline") + " " + (line + 1) + ", "
            + Localization.getString("PEMainFrame.Msgcolumn") + " " + (dot - root.getElement(line).getStartOffset() + 1) + " ");
        // dot differs from mark only when a range is selected, which picks the selected or
        // unselected menu state.
        if (dot != mark) {
            setSelectedMenuContext();
        }
        else{
            setSelectedMenuContext1();
        }
        // Called after the menu state is set, so the frame's undo and redo view has the last word
        // on those widgets.
        peMain.updateButtons();
    }
    /** 
     * 
     * This method is used to set the menus for the tab textPane
     * @param tabpane the tab pane
     */
    public void setMenuContext(TabTextPane tabpane){
        peMain.getFNewOut().setEnabled(true);
        peMain.getFopen().setEnabled(true);
        peMain.getFSave().setEnabled(true);
        peMain.getFSaveAs().setEnabled(true);
        peMain.getFPrint().setEnabled(true);
        peMain.getFClose().setEnabled(true);
        peMain.getFCloseall().setEnabled(true);
        peMain.getFExit().setEnabled(true);
        peMain.getEUndo().setEnabled(false);
        peMain.getERedo().setEnabled(false);
        peMain.getECut().setEnabled(false);
        peMain.getECopy().setEnabled(false);
        peMain.getESelectAll().setEnabled(false);
        peMain.getEFind().setEnabled(false);
        peMain.getEReplace().setEnabled(false);

        // Null when the clipboard is empty or holds no text, so paste is offered only for text.
        Object object = getClipboard();

        if(object == null){
            peMain.getEPasteOut().setEnabled(false);
            peMain.getPasteButtonOut().setEnabled(false);
            peMain.getPopUpPaste().setEnabled(false);
        }
        else{
            peMain.getEPasteOut().setEnabled(true);
            peMain.getPasteButtonOut().setEnabled(true);
            peMain.getPopUpPaste().setEnabled(true);
        }
        peMain.getVFTreeOut().setEnabled(false);
        peMain.getSmallFontItem().setEnabled(false);
        peMain.getToggleWinFocus().setEnabled(false);
        peMain.getMediumFontItem().setEnabled(false);
        peMain.getLargeFontItem().setEnabled(false);
        peMain.getVBFont().setEnabled(false);
        peMain.getSyntaxWindow().setEnabled(true);
        peMain.getAF5().setEnabled(false);
        peMain.getAF6().setEnabled(false);
        peMain.getAF7().setEnabled(false);
        peMain.getAF8().setEnabled(false);
        peMain.getAResetAll().setEnabled(false);
        peMain.getSendAllOpenItem().setEnabled(false);
        peMain.getChkSyntaxItem().setEnabled(false);
        peMain.getUndoButton().setEnabled(false);
        peMain.getRedoButton().setEnabled(false);
        peMain.getCutButton().setEnabled(false);
        peMain.getCopyButton().setEnabled(false);
        peMain.getPasteButton().setEnabled(false);
        peMain.getPopUpCut().setEnabled(false);
        peMain.getPopUpCopy().setEnabled(false);
        peMain.getPopUpPaste().setEnabled(false);
        peMain.getPrintButton().setEnabled(true);
        peMain.getSaveButton().setEnabled(true);
    }
    /**
     * Returning the Clipboard
     * @return The object containing the contents in Clipboard
     */
    public static String getClipboard() {
        Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard()
            .getContents(null);
        try {
        if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            return (String)t.getTransferData(DataFlavor.stringFlavor);
        }
        } catch (UnsupportedFlavorException e) {
        } catch (IOException e) {
        }
        return null;
    }
    /** 
     * 
     * This method is used to set the menus for the tab textPane while editing
     */
    public void setMenuContext(){
        peMain.getFNewOut().setEnabled(true);
        peMain.getFopen().setEnabled(true);
        peMain.getFSave().setEnabled(true);
        peMain.getFSaveAs().setEnabled(true);
        peMain.getFPrint().setEnabled(true);
        peMain.getFClose().setEnabled(true);
        peMain.getFExit().setEnabled(true);
        peMain.getESelectAll().setEnabled(true);
        peMain.getEFind().setEnabled(true);
        peMain.getEReplace().setEnabled(true);

        Object object = getClipboard();

        if(object == null){
            peMain.getEPasteOut().setEnabled(false);
            peMain.getPasteButtonOut().setEnabled(false);
            peMain.getPopUpPaste().setEnabled(false);
        }
        else{
            peMain.getEPasteOut().setEnabled(true);
            peMain.getPasteButtonOut().setEnabled(true);
            peMain.getPopUpPaste().setEnabled(true);
        }
        peMain.getECut().setEnabled(true);
        peMain.getECopy().setEnabled(true);
        peMain.getVFTreeOut().setEnabled(true);
        peMain.getSmallFontItem().setEnabled(true);
        peMain.getToggleWinFocus().setEnabled(true);
        peMain.getMediumFontItem().setEnabled(true);
        peMain.getLargeFontItem().setEnabled(true);
        peMain.getVBFont().setEnabled(true);
        peMain.getSendAllOpenItem().setEnabled(true);
        peMain.getChkSyntaxItem().setEnabled(true);
        peMain.getCutButton().setEnabled(true);
        peMain.getCopyButton().setEnabled(true);
        peMain.getPopUpCut().setEnabled(false);
        peMain.getPopUpCopy().setEnabled(false);
        peMain.getNewButton().setEnabled(true);
        peMain.getOpenButton().setEnabled(true);
        peMain.getPrintButton().setEnabled(true);
        peMain.getSaveButton().setEnabled(true);
    }
    /**
     * Handles the caret event when part of the code is selected
     */
    public void setSelectedMenuContext(){
         peMain.getFNewOut().setEnabled(true);
         peMain.getFopen().setEnabled(true);
         peMain.getFSave().setEnabled(true);
         peMain.getFSaveAs().setEnabled(true);
         peMain.getFPrint().setEnabled(true);
         peMain.getFClose().setEnabled(true);
         peMain.getFExit().setEnabled(true);
         peMain.getEUndo().setEnabled(false);
         peMain.getERedo().setEnabled(false);
         peMain.getUndoButtonOut().setEnabled(false);
         peMain.getRedoButtonOut().setEnabled(false);
         // Only a provisional value; the clipboard check below decides the final paste state.
         peMain.getEPasteOut().setEnabled(false);
         peMain.getESelectAll().setEnabled(true);
         peMain.getEFind().setEnabled(true);
         peMain.getEReplace().setEnabled(true);
         peMain.getECut().setEnabled(true);
         peMain.getECopy().setEnabled(true);
         peMain.getVFTreeOut().setEnabled(true);
         peMain.getSmallFontItem().setEnabled(true);
         peMain.getToggleWinFocus().setEnabled(true);
         peMain.getMediumFontItem().setEnabled(true);
         peMain.getLargeFontItem().setEnabled(true);
         peMain.getVBFont().setEnabled(true);
         peMain.getSyntaxWindow().setEnabled(true);
         peMain.getSendAllOpenItem().setEnabled(true);
         peMain.getChkSyntaxItem().setEnabled(true);
         peMain.getCutButton().setEnabled(true);
         peMain.getCopyButton().setEnabled(true);
         peMain.getNewButton().setEnabled(true);
         peMain.getOpenButton().setEnabled(true);
         peMain.getSaveButton().setEnabled(true);
         peMain.getVFTreeOut().setEnabled(true);
         peMain.getPopUpCut().setEnabled(true);
         peMain.getPopUpCopy().setEnabled(true);
         Object object = getClipboard();
         if(object == null){
            peMain.getEPasteOut().setEnabled(false);
            peMain.getPasteButtonOut().setEnabled(false);
            peMain.getPopUpPaste().setEnabled(false);
         }
         else{
            peMain.getEPasteOut().setEnabled(true);       
            peMain.getPasteButtonOut().setEnabled(true);
            peMain.getPopUpPaste().setEnabled(true);
         }
         // Sending all open files is offered only when more than one tab exists.
         if(peMain.getTab().getTabbedPane().getTabCount()==1){
             peMain.getSendAllOpenItem().setEnabled(false);
         }
    }
    /**
     * Handles the caret event when part of the code is not selected
     */
    public void setSelectedMenuContext1(){
        if(peMain.getTab().getTabbedPane().getTabCount()==1){
            peMain.getECut().setEnabled(false);
            peMain.getECopy().setEnabled(false);
            peMain.getCutButton().setEnabled(false);
            peMain.getCopyButton().setEnabled(false);
            peMain.getPopUpSave().setEnabled(true);
            peMain.getPopUpCut().setEnabled(false);
            peMain.getPopUpCopy().setEnabled(false);
            peMain.getSendAllOpenItem().setEnabled(false);
            Object object = getClipboard();
            if(object == null){
               peMain.getEPasteOut().setEnabled(false);
               peMain.getPasteButtonOut().setEnabled(false);
               peMain.getPopUpPaste().setEnabled(false);
            }
            else{
               peMain.getEPasteOut().setEnabled(true);
               peMain.getPasteButtonOut().setEnabled(true);
               peMain.getPopUpPaste().setEnabled(true);
            }
            peMain.getPopUpHelp().setEnabled(true);
         }
         else{
            peMain.getECut().setEnabled(false);
            peMain.getECopy().setEnabled(false);
            peMain.getCutButton().setEnabled(false);
            peMain.getCopyButton().setEnabled(false);
            peMain.getPopUpSave().setEnabled(true);
            peMain.getPopUpCut().setEnabled(false);
            peMain.getPopUpCopy().setEnabled(false);
            peMain.getSendAllOpenItem().setEnabled(true);
            Object object = getClipboard();
            if(object == null){
               peMain.getEPasteOut().setEnabled(false);
               peMain.getPasteButtonOut().setEnabled(false);
               peMain.getPopUpPaste().setEnabled(false);
            }
            else{
               peMain.getEPasteOut().setEnabled(true);
               peMain.getPasteButtonOut().setEnabled(true);
               peMain.getPopUpPaste().setEnabled(true);
            }
            peMain.getPopUpHelp().setEnabled(true);
          }
            
    }

    
    
    /**
     * Drag callbacks accept every drag without checking it; drop() does all the filtering.
     */
    public void dragEnter(DropTargetDragEvent dtde) {
    }

    public void dragExit(DropTargetEvent dte) {
    }

    public void dragOver(DropTargetDragEvent dtde) {
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
    }
    /**
     * This method is used to drop the selected filename in a textPane
     * @param dtde the droptargetdropevent to be passed to the textPane
     */
    public void drop(DropTargetDropEvent dtde) {
         try{
             DefaultMutableTreeNode node = (DefaultMutableTreeNode)peMain.getXmlFrame().getTree().getSelectionPath().getLastPathComponent();
             if(node.isLeaf()){
                Transferable tr = dtde.getTransferable();
                DataFlavor flavors[] = tr.getTransferDataFlavors();
                for(int i=0;i < flavors.length;i++){
                    // Only flavors with the plain string MIME type are read; other data types are
                    // ignored.
                    if(flavors[i].isMimeTypeEqual(DataFlavor.stringFlavor)){
                        // Turns the drop's screen point into a document offset. Setting the caret
                        // there with no selection makes replaceSelection a plain insertion at that
                        // point.
                        int caretP = viewToModel2D(dtde.getLocation());
                        setCaretPosition(caretP);
                        // The drop must be accepted before getTransferData is called, and it is
                        // reported complete once the data has been read.
                        dtde.acceptDrop(DnDConstants.ACTION_COPY);
                        String entry = (String)tr.getTransferData(flavors[i]);
                        dtde.dropComplete(true);
                        this.replaceSelection(entry);
                        peMain.getActiveTextPane().requestFocusInWindow();
                        // Moves the caret past the inserted text; for example, a drop at offset 10
                        // of a 5-character entry leaves the caret at 15.
                        peMain.getActiveTextPane().setCaretPosition(caretP+entry.length());
                              // A drop counts as an edit, so the save flag is cleared like it is
                              // for an editing key.
                              peMain.setSaveflag(false);  
                    }
                }
             }
             System.out.println("the save flag is "+peMain.isSaveflag());
            int s = peMain.getTab().getTabbedPane().getSelectedIndex();
            // If no string was inserted, the flag keeps its earlier value, and a false value from
            // an earlier edit is recorded again for the selected tab.
            if(!peMain.isSaveflag()){
                Boolean bl = new Boolean(peMain.isSaveflag()); 
                peMain.getSavevector().setElementAt(bl, s);
                GenericPEDoc genPEDoc = (GenericPEDoc)peMain.getObjectVector().elementAt(s);
                genPEDoc.setTokenized("0");
            }
          }catch(Exception ex){
              ex.printStackTrace();
         }
     }
}
//****************************************** End of The Class ****************************************
