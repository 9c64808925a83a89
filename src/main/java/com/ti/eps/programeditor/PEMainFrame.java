/*
 * Builds and runs the main editor window. At start it reads window size, position, state, font
 * size and the four function-key lists from a preferences file, then lays out a function tree, a
 * tabbed editor and a syntax result pane. Open documents are tracked by tab index in savevector
 * (saved state), objectVector (parsed GenericPEDoc) and tabPaths (file path), and by path in
 * fileMap and fileVec; every open, save and close must update these together. openFile splits a
 * file into an 88-byte header and a body, and saveHeaderAndBody writes the header back with a
 * recomputed size field, length bytes and checksum. On exit every tab is offered for saving, and
 * preferences are written only when no tab remains.
 */
package com.ti.eps.programeditor;

import com.ti.eps.deployer.NoTIConnect;
import com.ti.eps.deployer.SendToExe;
import com.ti.eps.util.CodeDocument;
import com.ti.eps.util.LoadFrameUtils;
import com.ti.eps.util.StyleList;
import com.ti.eps.util.V200FileFilter;
import com.ti.eps.verifier.DetokenizationException;
import com.ti.eps.verifier.ParseErrorException;
import com.ti.eps.verifier.VerifierFacade;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/**
 * Main window of the program editor: preferences loading, panes, status bar,
 * menus and the initial enabled state of the controls.
 */
public class PEMainFrame extends JFrame {

	/**
	 * Stored and returned unchanged through setCmdArgs and getCmdArgs; nothing in this class reads
	 * it directly, and openAssociatedFile takes its own argument array.
	 */
	private String[] cmdArgs = null;

	private FileNewAction fileN;
	private JMenuBar mainMenuBar = null;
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

	private JMenuItem aF5 = null;
	private JMenuItem fProperties = null;
	private JMenuItem aF6 = null;
	/**
	 * Replaced by a new FileProperties dialog each time File > Properties is chosen, so no dialog
	 * state carries over between uses.
	 */
	private FileProperties fileProperties = null;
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
	private JButton newButton = null;
	private JButton openButton = null;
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
	private JTextField statusBarTextLeft = null;
	private JTextField statusBarTextRight = null;
	private JLabel statusBarSpace = null;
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
	private JSeparator popUpSeparater = null;

	/**
	 * 1 means the panes are currently plain, so the next bold toggle makes them bold; 0 means
	 * bold. newActionPerformed and openFile read it to give new panes the same style.
	 */
	private int plainFontFlag = 1;

	private Tabs tab;

	private JLabel resultPane;
	private JLabel resultSpace;

	/**
	 * Reassigned from the selected tab's viewport by nearly every handler just before use, so it
	 * holds whichever pane was last looked up, not a value kept in step with the tab selection.
	 */
	private TabTextPane activeTextPane;

	/**
	 * Horizontal split: the left side holds the function tree and the right side holds twoPanes.
	 * It is disabled, and its divider is placed only by code.
	 */
	private JSplitPane threePanes;
	/**
	 * Vertical split: the tabbed editor on top and the syntax result panel below, which stays
	 * hidden until a syntax check runs.
	 */
	private JSplitPane twoPanes;

	private XMLFrame xmlFrame;
	private boolean modifiedFilter = false;
	private String name;

	/**
	 * Maps a file path to its tab index; removeFileMaps rebuilds it from tabPaths whenever a tab
	 * closes, so the indices follow the tabs that move left.
	 */
	private HashMap fileMap;
	/**
	 * Maps a tab index to its file path. A tab with no entry has never been saved, which is how
	 * saveActionPerformed tells a plain save from a first save that needs a file dialog.
	 */
	private HashMap tabPaths;
	private HashMap openMap;
	/**
	 * Paths of the files already open; the open handlers compare against it, ignoring case, so a
	 * file that is already open is selected instead of being opened a second time.
	 */
	private Vector fileVec;

	private JFileChooser saveChooser;
	private JFileChooser openChooser;

	/**
	 * Difference between the size the frame actually got and the size read from the preferences;
	 * savePrefs subtracts it, so the value written is in the same terms as the value read.
	 */
	private Dimension sizeCorrection;

	/**
	 * String-valued preferences: width, height, state, locX, locY, fontsize and F5 to F8. They are
	 * loaded in initialize, changed by the font-size items and written by savePrefs.
	 */
	private Hashtable prefTable;

	private JPanel statusPanel;

	private File homeDir;

	private FileNewAction fileNewAction;
	private EditFindAction editFindAction;
	private EditReplaceAction editReplaceAction;

	private XMLFrame xf;
	private XMLTree xt;
	private TabTextPane tp;

	/**
	 * Which pane toggleActionPerformed focuses next: 1 the editor, 2 the result panel, 3 the
	 * function tree. Clicking in the result panel sets it to 3.
	 */
	private int nextFocusPane = 1;
	private char ch;
	/**
	 * Index of the last tab, recomputed as count - 1 by the exit handlers before the next and
	 * previous tab items are enabled.
	 */
	private int lastTabIndex = 1;

	/**
	 * One GenericPEDoc per tab, at the same index as the tab. openFile appends one; the close
	 * handlers remove the entry at the closed tab's index.
	 */
	private Vector objectVector;
	/**
	 * One Boolean per tab at the tab's index: true after an open or a successful save, false after
	 * markChanged. Closing and sending read it.
	 */
	private Vector savevector;
	private Vector filev;

	/**
	 * Shared scratch flag for the saved state of the document being handled; handlers copy it into
	 * or out of savevector rather than keeping one flag per tab.
	 */
	private boolean saveflag = true;
	/**
	 * Set by closeAllActionPerformed: false when the user cancels, true when a tab is saved or
	 * discarded.
	 */
	private boolean exitflag = true;
	/**
	 * Set by saveActionPerformed to tell the close handlers whether the tab may go: true after a
	 * write or a declined overwrite, false after a cancel or a failed write.
	 */
	private boolean mayCloseTab = false;

	private String test;
	private Font tiUniFont;

	private Localization loc;
	private NoTIConnect nt;

	private static final int MSIZE1 = 11;
	private static final int MSIZE2 = 3;
	private static final int MSIZE3 = 8;
	private static final int MSIZE4 = 10;
	private static final int MSIZE5 = 4;
	private static final int MSIZE6 = 1;
	private static final int MSIZE7 = 2;

	private static final int LSIZE1 = 170;
	private static final int LSIZE2 = 51;
	private static final int LSIZE3 = 12;
	private static final int LSIZE4 = 4;

	private static final int OSIZE1 = 500;
	private static final int OSIZE2 = 5;
	private static final int OSIZE3 = 14;
	private static final int OSIZE4 = 16;
	private static final int OSIZE5 = 20;
	private static final int OSIZE6 = 200;
	private static final int OSIZE7 = 70;

	private static final int PSIZE1 = 88;
	private static final int PSIZE2 = 40;
	private static final int PSIZE3 = 3;
	private static final int PSIZE4 = 84;

	private TabTextPane tabs;

	/**
	 * Each array pairs a localized description with localized extensions and is handed to
	 * V200FileFilter. The save dialogs choose the extension to write by searching the chosen
	 * filter's description for .tpf, .V2p, .V2f, .V2t or .V2s.
	 */
	private final String[] normalTextExtn = { Localization
			.getString("PEMainFrame.Textfiles"), Localization
			.getString("PEMainFrame.Txtextn") };
	private final String[] v200PrgmExtn = { Localization
			.getString("PEMainFrame.V200extn"), Localization
			.getString("PEMainFrame.V2programextn") };
	private final String[] v200FuncExtn = { Localization
			.getString("PEMainFrame.V200extn"), Localization
			.getString("PEMainFrame.V2functionextn") };
	private final String[] v200StrExtn = { Localization
			.getString("PEMainFrame.V200extn"), Localization
			.getString("PEMainFrame.V2stringextn") };
	private final String[] v200TxtExtn = { Localization
			.getString("PEMainFrame.V200extn"), Localization
			.getString("PEMainFrame.V2textextn") };

	/**
	 * Last directory used in an open or save dialog; later dialogs start there. It is null until
	 * the first dialog is approved.
	 */
	private File persistingPath;

	/**
	 * dev92Extn and dev9xExtn are offered only in the open dialog, never when saving.
	 */
	private final String[] dev92Extn = { Localization
			.getString("PEMainFrame.Dev92"), Localization
			.getString("PEMainFrame.Dev92pgmextn"), Localization
			.getString("PEMainFrame.Dev92funcextn"), Localization
			.getString("PEMainFrame.Dev92equextn"), Localization
			.getString("PEMainFrame.Dev92strextn"), Localization
			.getString("PEMainFrame.Dev92txtextn") };
	private final String[] dev9xExtn = { Localization
			.getString("PEMainFrame.Dev9x"), Localization
			.getString("PEMainFrame.Dev9xpgmextn"), Localization
			.getString("PEMainFrame.Dev9xfuncextn"), Localization
			.getString("PEMainFrame.Dev9xequextn"), Localization
			.getString("PEMainFrame.Dev9xstrextn"), Localization
			.getString("PEMainFrame.Dev9xtxtextn") };

	/**
	 * One manager serves every tab. openFile attaches each new document to it, and the new, open,
	 * exit and close-all handlers clear it so undo cannot reach edits made in another document.
	 */
	private UndoManager undoManager = new UndoManager();

	/**
	 * The window icon comes from the classpath resource /img/app.png; everything else is built in
	 * initialize.
	 */
	public PEMainFrame() {
		super();
		objectVector = new Vector();

		setIconImage(new ImageIcon(getClass().getResource("/img/app.png"))
				.getImage());

		initialize();
	}

	/**
	 * Order matters here: preferences are loaded before the content pane and menu bar are built,
	 * those are built before the font items are selected and the combo boxes filled, and every
	 * control exists before the block that disables the document-related ones.
	 */
	private void initialize() {
		try {

			// A failure to load the Windows look and feel is ignored and the default stays. The
			// popup menu was created as a field before this call, so its components are refreshed
			// to pick up the new look.
			UIManager
					.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			SwingUtilities.updateComponentTreeUI(this.popupMenu);
		} catch (Exception e) {
		}

		filev = new Vector();

		// The status fields and the function-key combo boxes use this font; Java substitutes a
		// default font when the named one is not installed.
		tiUniFont = new Font("Ti92Pluspc", Font.PLAIN, 12);

		prefTable = new Hashtable();

		Dimension dimension = new Dimension();

		editFindAction = new EditFindAction(this);
		editReplaceAction = new EditReplaceAction(this);

		// Preferences file in the folder named by the APPDATA environment variable; savePrefs
		// writes back to the same path.
		File statusFile = new File(System.getenv("APPDATA") + "\\"
				+ "Texas Instruments\\TI-ProgramEditor" + "\\"
				+ "TIPE-ExitStatus.ini");

		LoadFrameUtils.loadHashtable(prefTable, statusFile);

		// Built before the split panes because getPeContentPane places it as the top component of
		// twoPanes.
		tab = new Tabs(this);

		fileMap = new HashMap();
		tabPaths = new HashMap();

		openMap = new HashMap();
		fileVec = new Vector();
		savevector = new Vector();

		// Both splits are created empty; getPeContentPane fills them and sets their divider
		// positions.
		threePanes = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		threePanes.setEnabled(false);

		twoPanes = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		twoPanes.setEnabled(false);

		statusPanel = new JPanel();
		// The left status field first shows the application name; openFile later replaces it with
		// an "opened" message and the file name.
		statusBarTextLeft = new JTextField(
				" " + Localization.getString("PEMainFrame.Appname"));
		statusBarTextLeft.setEditable(false);
		statusBarTextLeft.setFont(tiUniFont);

		statusBarSpace = new JLabel("");
		statusBarTextRight = new JTextField();
		statusBarTextRight.setEditable(false);
		statusBarTextRight.setFont(tiUniFont);
		statusBarTextRight.setPreferredSize(new Dimension(200, 20));

		// Popup order is cut, copy, paste, a separator, save, help. The items are created here so
		// the disable block below can reach them.
		this.popupMenu.add(getPopUpCutMenuItem());
		this.popupMenu.add(getPopUpCopyMenuItem());
		this.popupMenu.add(getPopUpPasteMenuItem());
		this.popupMenu.addSeparator();
		this.popupMenu.add(getPopUpSaveMenuItem());
		this.popupMenu.add(getPopUpHelpMenuItem());

		statusPanel.setLayout(new BorderLayout());
		statusPanel.add(statusBarSpace, BorderLayout.WEST);
		statusPanel.add(statusBarTextLeft, BorderLayout.CENTER);
		statusPanel.add(statusBarTextRight, BorderLayout.EAST);

		// If width or height is missing or not a number the exception is ignored, and the
		// zero-sized Dimension created above is used.
		try {
			dimension = new Dimension(Integer.parseInt((String) prefTable
					.get("width")), Integer.parseInt((String) prefTable
					.get("height")));
		} catch (Exception ex) {
		}

		this.setSize(dimension);

		// The frame may not take the exact size requested; the difference is kept so savePrefs can
		// store the requested size again.
		Dimension dimension1 = this.getSize();
		sizeCorrection = new Dimension(dimension1.width - dimension.width,
				dimension1.height - dimension.height);

		// The content pane and menu bar are built inside this block. Their getters create each
		// component only once, so if parsing fails after they are built, the catch branch receives
		// the same instances.
		try {
			if (Integer.parseInt((String) prefTable.get("state")) == Frame.MAXIMIZED_BOTH) {
				this.setExtendedState(Frame.MAXIMIZED_BOTH);
			}

			this.setLocation(Integer.parseInt((String) prefTable.get("locX")),
					Integer.parseInt((String) prefTable.get("locY")));
			setContentPane(getPeContentPane());
			setJMenuBar(getMainMenuBar());

			// 12, 14 and 16 select the small, medium and large item; any other stored size leaves
			// all three unselected.
			if (Integer.parseInt((String) prefTable.get("fontsize")) == 12) {
				this.smallFontItem.setSelected(true);
			} else if (Integer
					.parseInt((String) prefTable.get("fontsize")) == 14) {
				this.mediumFontItem.setSelected(true);
			} else if (Integer
					.parseInt((String) prefTable.get("fontsize")) == 16) {
				this.largeFontItem.setSelected(true);
			}
		} catch (Exception ex) {
			// No usable saved window state: start maximized with defaults
			this.setExtendedState(Frame.MAXIMIZED_BOTH);
			// With no usable saved state the frame starts maximized at the origin with the small
			// font item selected.
			this.setLocation(0, 0);
			setContentPane(getPeContentPane());
			setJMenuBar(getMainMenuBar());
			this.smallFontItem.setSelected(true);

		}

		// Each list is stored as entries separated by "|". savePrefs adds a trailing bar, which
		// StringTokenizer skips, so "a|b|" yields the two items a and b.
		StringTokenizer tokens = new StringTokenizer("");
		String f5Entries = (String) prefTable.get("F5");
		tokens = new StringTokenizer(f5Entries, "|");
		while (tokens.hasMoreTokens()) {
			f5ComboBox.addItem(tokens.nextToken());
		}

		String f6Entries = (String) prefTable.get("F6");
		tokens = new StringTokenizer(f6Entries, "|");
		while (tokens.hasMoreTokens()) {
			f6ComboBox.addItem(tokens.nextToken());
		}

		String f7Entries = (String) prefTable.get("F7");
		tokens = new StringTokenizer(f7Entries, "|");
		while (tokens.hasMoreTokens()) {
			f7ComboBox.addItem(tokens.nextToken());
		}

		String f8Entries = (String) prefTable.get("F8");
		tokens = new StringTokenizer(f8Entries, "|");
		while (tokens.hasMoreTokens()) {
			f8ComboBox.addItem(tokens.nextToken());
		}

		// Every control that needs an open document starts disabled; the new, open and close
		// handlers switch them as tabs come and go.
		this.fSave.setEnabled(false);
		this.fSaveAs.setEnabled(false);
		this.fClose.setEnabled(false);
		this.fCloseall.setEnabled(false);
		this.fPrint.setEnabled(false);
		this.fClose.setEnabled(false);
		this.fCloseall.setEnabled(false);

		this.eUndo.setEnabled(false);
		this.eRedo.setEnabled(false);

		this.eCut.setEnabled(false);
		this.eCopy.setEnabled(false);
		this.ePaste.setEnabled(false);
		this.eSelectAll.setEnabled(false);
		this.eFind.setEnabled(false);
		this.eReplace.setEnabled(false);

		this.vFTree.setEnabled(false);
		this.syntaxWindow.setEnabled(false);
		this.smallFontItem.setEnabled(false);
		this.toggleWinFocus.setEnabled(false);
		this.mediumFontItem.setEnabled(false);
		this.largeFontItem.setEnabled(false);
		this.nextTabMenuItem.setEnabled(false);
		this.prevTabMenuItem.setEnabled(false);
		this.vBFont.setEnabled(false);
		this.fontMenu.setEnabled(false);

		this.aF5.setEnabled(false);
		this.aF6.setEnabled(false);
		this.aF7.setEnabled(false);
		this.aF8.setEnabled(false);
		this.aResetAll.setEnabled(false);
		this.resetFunKeyMenu.setEnabled(false);

		this.sendAllOpenItem.setEnabled(false);

		this.chkSyntaxItem.setEnabled(false);

		this.aSitem.setEnabled(false);

		this.saveButton.setEnabled(false);
		this.printButton.setEnabled(false);
		this.undoButton.setEnabled(false);
		this.redoButton.setEnabled(false);
		this.cutButton.setEnabled(false);
		this.copyButton.setEnabled(false);
		this.pasteButton.setEnabled(false);
		this.synChkButton.setEnabled(false);
		this.sendToDevButton.setEnabled(false);
		this.aSitem.setEnabled(false);

		this.popUpCut.setEnabled(false);
		this.popUpCopy.setEnabled(false);
		this.popUpPaste.setEnabled(false);

		this.f5ComboBox.setEnabled(false);
		this.f6ComboBox.setEnabled(false);
		this.f7ComboBox.setEnabled(false);
		this.f8ComboBox.setEnabled(false);

		this.fProperties.setEnabled(false);

		this.findButton.setEnabled(false);
		this.replaceButton.setEnabled(false);

		// The frame does not close by itself; closing the window clicks File > Exit, so it runs
		// the same save prompts, and the window stays open if the user cancels.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setTitle(Localization.getString("PEMainFrame.Appname"));

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				fExit.doClick();
			}
		});

		// On every resize the dividers go back to 20% of the width and 80% of the height, so a
		// divider position set earlier is not kept.
		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent event) {
				double currentDimension1 = 0.2;
				double currentDimension2 = 0.8;

				threePanes.setDividerLocation(currentDimension1);
				twoPanes.setDividerLocation(currentDimension2);
			}
		});
	}

	/**
	 * The menus are built once, in the order File, Edit, View, Actions, Help.
	 */
	private JMenuBar getMainMenuBar() {
		if (mainMenuBar == null) {
			mainMenuBar = new JMenuBar();
			mainMenuBar.add(getFileMenu());
			mainMenuBar.add(getEditMenu());
			mainMenuBar.add(getViewMenu());
			mainMenuBar.add(getActionsMenu());
			mainMenuBar.add(getHelpMenu());
		}

		return mainMenuBar;
	}

	/**
	 * Each menu takes its mnemonic from the first character of a localized string and gets a
	 * MouseOver listener.
	 */
	private JMenu getFileMenu() {
		if (fileMenu == null) {
			fileMenu = new JMenu();
			fileMenu.setText(Localization.getString("PEMainFrame.Filemenu"));

			ch = Localization.getString("Mnemonic.File").charAt(0);
			fileMenu.setMnemonic(ch);

			fileMenu.add(getFnew());
			fileMenu.add(getOpenMenuItem());
			fileMenu.add(getFCloseMenuItem());
			fileMenu.add(getFCloseallMenuItem());
			fileMenu.addSeparator();
			fileMenu.add(getSaveMenuItem());
			fileMenu.add(getSaveAsMenuItem());
			fileMenu.addSeparator();
			fileMenu.add(getPrintMenuItem());
			fileMenu.addSeparator();
			fileMenu.add(getFProperties());
			fileMenu.addSeparator();
			fileMenu.add(getFExitMenuItem());
			fileMenu.addMouseListener(new MouseOver(this));
		}

		return fileMenu;
	}

	private JMenu getEditMenu() {
		if (edit == null) {
			edit = new JMenu();
			edit.setText(Localization.getString("PEMainFrame.Editmenu"));

			ch = Localization.getString("Mnemonic.Edit").charAt(0);
			edit.setMnemonic(ch);

			edit.add(getEUndoMenuItem());
			edit.add(getERedoMenuItem());
			edit.addSeparator();
			edit.add(getCutMenuItem());
			edit.add(getCopyMenuItem());
			edit.add(getPasteMenuItem());
			edit.addSeparator();
			edit.add(getSelectAllMenuItem());
			edit.add(getFindMenuItem());
			edit.add(getReplaceMenuItem());
			edit.addMouseListener(new MouseOver(this));
		}

		return edit;
	}

	private JMenu getViewMenu() {
		if (view == null) {
			view = new JMenu();
			view.setText(Localization.getString("PEMainFrame.Viewmenu"));

			ch = Localization.getString("Mnemonic.View").charAt(0);
			view.setMnemonic(ch);

			view.add(getVFTree());
			view.add(getSyntaxWindowMenuItem());
			view.add(getToggleWinFocusMenuItem());
			view.addSeparator();
			view.add(getFontMenu());
			view.addSeparator();
			view.add(getVBFontMenuItem());
			view.addSeparator();
			view.add(getNextTabMenuItem());
			view.add(getPrevTabMenuItem());
			view.addMouseListener(new MouseOver(this));
		}

		return view;
	}

	private JMenu getActionsMenu() {
		if (actions == null) {
			actions = new JMenu();
			actions.setText(Localization.getString("PEMainFrame.Actionmenu"));
			ch = Localization.getString("Mnemonic.Actions").charAt(0);
			actions.setMnemonic(ch);
			actions.add(getResetFunKeyMenu());
			actions.addSeparator();
			actions.add(getSendItem());
			actions.add(getSendAllMenuItem());
			actions.add(getChkSyntaxMenuItem());
			actions.addMouseListener(new MouseOver(this));
		}

		return actions;
	}

	private JMenu getHelpMenu() {
		if (help == null) {
			help = new JMenu();
			help.setText(Localization.getString("PEMainFrame.Helpmenu"));

			ch = Localization.getString("Mnemonic.Help").charAt(0);
			help.setMnemonic(ch);

			help.add(getHInstructions());
			help.addSeparator();
			help.add(getAboutPEMenuItem());
			help.addMouseListener(new MouseOver(this));
		}

		return help;
	}


	
	/**
	 * Ctrl+N opens the new-file dialog. The listener then resets undo, the function-key reset
	 * items and the document controls to match the tab count.
	 */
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
					
					// Read after newActionPerformed returns, so they include any tab it added;
					// index is -1 when no tab is selected.
					int index = tab.getTabbedPane().getSelectedIndex();
					int Count = tab.getTabbedPane().getTabCount();
					
					// The first tab opened: properties, find, replace, syntax-check and send
					// buttons become usable.
					if(Count==1)  {
						fProperties.setEnabled(true);
						findButton.setEnabled(true);
						replaceButton.setEnabled(true);
						synChkButton.setEnabled(true);
						sendToDevButton.setEnabled(true);
					}
					
					
					// All tabs share undoManager, so edits recorded for another document are
					// dropped.
					if (Count >= 1) {

						undoManager.discardAllEdits();
						
					}
					
					
					
					

					//Check for index having a F5 registered File
					if(index == 0){
						// These per-index checks are overridden by the count checks below whenever
						// a tab is selected; they decide the outcome only when index is -1.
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
					
					// The condition holds whenever a tab is selected. Undo starts off because the
					// history was just cleared.
					if(index == 0 || index > 0) {
						aResetAll.setEnabled(true);
						eUndo.setEnabled(false);
						undoButton.setEnabled(false);
						
					}
					//disable resetAll depending on F5,F6,F7,F8 registered items in the combo list;
					if(index > 0 || index == 0) { 
						// Net effect of the checks in this block: each F-key reset item is enabled
						// exactly when its list has entries, and Reset All is enabled when two or
						// more lists have entries. Example: F5 and F6 with three items each, F7
						// and F8 empty give F5 and F6 on, F7 and F8 off, and Reset All on.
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
						
					
						// Three lists filled and one empty: only the empty key's item is disabled,
						// and Reset All stays on.
						if(f5ComboBox.getItemCount() == 0 && f6ComboBox.getItemCount() > 0 && f7ComboBox.getItemCount() > 0 && f8ComboBox.getItemCount() > 0) {//without f5
							aF5.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
												
						if(f5ComboBox.getItemCount() > 0 && f6ComboBox.getItemCount() == 0 && f7ComboBox.getItemCount() > 0 && f8ComboBox.getItemCount() > 0) {//without f6
							aF6.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						if(f5ComboBox.getItemCount() > 0 && f6ComboBox.getItemCount() > 0 && f7ComboBox.getItemCount() == 0 && f8ComboBox.getItemCount() > 0) {//without f7
							aF7.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						if(f5ComboBox.getItemCount()  > 0 && f6ComboBox.getItemCount() > 0 && f7ComboBox.getItemCount() > 0 && f8ComboBox.getItemCount() == 0) {//without f8
							aF8.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						// Exactly one list filled: its item stays on, but Reset All is turned off
						// since it would act on a single list.
						if(f5ComboBox.getItemCount() > 0 && f6ComboBox.getItemCount() == 0 && f7ComboBox.getItemCount() == 0 && f8ComboBox.getItemCount() == 0) {
							aF5.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == 0 && f6ComboBox.getItemCount() > 0 && f7ComboBox.getItemCount() == 0 && f8ComboBox.getItemCount() == 0) {
							aF6.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == 0 && f6ComboBox.getItemCount() == 0 && f7ComboBox.getItemCount() > 0 && f8ComboBox.getItemCount() == 0) {
							aF7.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == 0 && f6ComboBox.getItemCount() == 0 && f7ComboBox.getItemCount() == 0 && f8ComboBox.getItemCount() > 0) {
							aF8.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == 0 && f6ComboBox.getItemCount() == 0 && f7ComboBox.getItemCount() == 0 && f8ComboBox.getItemCount() == 0) {
							aResetAll.setEnabled(false);
						}
					}
					
					// With exactly one tab, close-all and send-all stay off and the
					// single-document controls are enabled.
					if (tab.getTabbedPane().getTabCount() == 1) {
						fCloseall.setEnabled(false);
						sendAllOpenItem.setEnabled(false);
						eUndo.setEnabled(false);
						fProperties.setEnabled(true);
						findButton.setEnabled(true);
						replaceButton.setEnabled(true);

						// Paste is offered only when the text pane class reports something on its
						// clipboard.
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
						// With no tab left only the paste button is touched; the remaining
						// controls keep their state.
						pasteButton.setEnabled(false);

					}

					else {
						// Two or more tabs: send-all is enabled alongside the document controls.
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

					// The new document gets keyboard focus with the caret at its start.
					JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
					// no tab is open, so there is no text pane to focus
					if (sp == null) {
						return;
					}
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
		// Ctrl+O shows the open dialog, then updates undo and the F-key reset items the same way
		// as File > New, without touching the tab-count-dependent controls.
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
					// The wait cursor covers the dialog and the file read; it is reset only after
					// the F-key state has been updated.
					setCursor(new Cursor(Cursor.WAIT_CURSOR));
					openActionPerformed(e);
					int index = tab.getTabbedPane().getSelectedIndex();
					int Count = tab.getTabbedPane().getTabCount();
					
					
					// Any opened file starts with an empty undo history, since one manager serves
					// every tab.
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
						
						
						// Each F-key reset item ends up enabled exactly when its list has entries,
						// and Reset All when two or more lists do; example: only F8 has items
						// gives only the F8 item on and Reset All off.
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
						
					
						if(f5ComboBox.getItemCount() == 0 && f6ComboBox.getItemCount() > 0 && f7ComboBox.getItemCount() > 0 && f8ComboBox.getItemCount() > 0) {//without f5
							aF5.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
												
						if(f5ComboBox.getItemCount() > 0 && f6ComboBox.getItemCount() == 0 && f7ComboBox.getItemCount() > 0 && f8ComboBox.getItemCount() > 0) {//without f6
							aF6.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						if(f5ComboBox.getItemCount() > 0 && f6ComboBox.getItemCount() > 0 && f7ComboBox.getItemCount() == 0 && f8ComboBox.getItemCount() > 0) {//without f7
							aF7.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						if(f5ComboBox.getItemCount()  > 0 && f6ComboBox.getItemCount() > 0 && f7ComboBox.getItemCount() > 0 && f8ComboBox.getItemCount() == 0) {//without f8
							aF8.setEnabled(false);
							aResetAll.setEnabled(true);
						} 
						
						if(f5ComboBox.getItemCount() > 0 && f6ComboBox.getItemCount() == 0 && f7ComboBox.getItemCount() == 0 && f8ComboBox.getItemCount() == 0) {
							aF5.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == 0 && f6ComboBox.getItemCount() > 0 && f7ComboBox.getItemCount() == 0 && f8ComboBox.getItemCount() == 0) {
							aF6.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == 0 && f6ComboBox.getItemCount() == 0 && f7ComboBox.getItemCount() > 0 && f8ComboBox.getItemCount() == 0) {
							aF7.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == 0 && f6ComboBox.getItemCount() == 0 && f7ComboBox.getItemCount() == 0 && f8ComboBox.getItemCount() > 0) {
							aF8.setEnabled(true);
							aResetAll.setEnabled(false);
						} 
						if(f5ComboBox.getItemCount() == 0 && f6ComboBox.getItemCount() == 0 && f7ComboBox.getItemCount() == 0 && f8ComboBox.getItemCount() == 0) {
							aResetAll.setEnabled(false);
						}
					}
					
					setCursor(Cursor.getDefaultCursor());
					
					
					// Focus moves to the selected tab, which openFile has just selected when the
					// file was new.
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
		// Ctrl+S saves the selected tab through saveActionPerformed.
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
					// The shared flag is set afterwards even if the save dialog was cancelled;
					// savevector, which the close and send handlers read, is updated only inside
					// saveActionPerformed.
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
		// Save As always shows the file dialog, even when the tab already has a path.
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

	/**
	 * Ctrl+R opens a fresh properties dialog for the current document.
	 */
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

	/**
	 * A new FileProperties dialog is built on every call and given this frame, so it reads the
	 * current state each time.
	 */
	private void filePropActionPerformed(java.awt.event.ActionEvent evt){
		fileProperties = new FileProperties(this);
		fileProperties.setVisible(true);
	}     

	/**
	 * This method initializes fPrint	
	 * 	
	 * @return javax.swing.JMenuItem	
	 */
	private JMenuItem getPrintMenuItem() {
		// Ctrl+P prints the selected tab; the wait cursor is shown while printActionPerformed
		// runs.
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
		// Exit runs exitActionPerformed, which ends the process when every tab closes. The code
		// after it runs only when tabs remain, after the user cancelled.
		if (fExit == null) {
			fExit = new JMenuItem();
			fExit.setText("      "+Localization.getString("PEMainFrame.Filemenuexit"));
			String s=Localization.getString("Mnemonic.Exit");
			 ch=s.charAt(0);
			fExit.setMnemonic(ch);
			fExit.setHorizontalAlignment(SwingConstants.LEADING);
			fExit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Tabs remain, so close-all, send-all, undo and the tab navigation items are
					// set to match what is left.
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
					
					// lastTabIndex is count - 1; with no tabs it is -1 and index is -1 as well.
					int index = tab.getTabbedPane().getSelectedIndex();
					int count = tab.getTabbedPane().getTabCount();
					lastTabIndex = count-1;
					int x;
					int z = 0;
					x = -1;
					int x1=1;
					
					// The undo history is cleared whenever tabs remain.
					if(count>=1){
						undoManager.discardAllEdits();
					}
					
					//Disable next and previous tab menu if only one tab is present
					if(index==0) {
						// Next and previous items by position. Example: 3 tabs with index 2 gives
						// lastTabIndex 2, so next is disabled and previous enabled; index 1
						// enables both.
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(false);
					}
					if((index != 0)&&(index != lastTabIndex)) {
						nextTabMenuItem.setEnabled(true);
						prevTabMenuItem.setEnabled(true);
					}
					//If current tab is last tab then disable next and enable previous
					if((index == lastTabIndex) && (index > 0)){
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(true);
					}

					//If current tab is first then disable prev and enable next
					if((index == 0) && (count>1)){
						// First of several tabs: next is enabled, previous stays off from the
						// first check.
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

	/**
	 * Ctrl+Z undoes the most recent edit in the shared manager. A failed undo is printed, and
	 * updateButtons then matches both undo and redo controls to what the manager can still do.
	 */
	private JMenuItem getEUndoMenuItem() {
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

	/**
	 * Both toolbar buttons and both menu items follow canUndo and canRedo of the shared manager;
	 * the undo listener in openFile calls this after every edit.
	 */
	public void updateButtons() {
		undoButton.setEnabled(undoManager.canUndo());
		redoButton.setEnabled(undoManager.canRedo());

		eUndo.setEnabled(undoManager.canUndo());
		eRedo.setEnabled(undoManager.canRedo());
	}   

	/**
	 * Ctrl+Y redoes through the shared manager and then re-syncs the buttons.
	 */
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
		// Ctrl+X cuts the selection; the handler also marks the document changed.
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
		// Ctrl+C copies the selection; copying does not change the document, so its saved state is
		// kept.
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
		// Ctrl+V pastes and marks the document changed.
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
	private JMenuItem getSelectAllMenuItem() {
		// Ctrl+A selects all text in the selected tab.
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
		// Ctrl+F shows the find dialog created in initialize.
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
		// Check-box item that shows or hides the function tree on the left of threePanes.
		if (vFTree == null) {
			vFTree = new JCheckBoxMenuItem();
			vFTree.setText(Localization.getString("PEMainFrame.Viewmenufunctiontree"));
			String s=Localization.getString("Mnemonic.FuncTree");
			 ch=s.charAt(0);
			vFTree.setMnemonic(ch);
			vFTree.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
						// A divider size of 0 hides the drag bar with the tree; showing the tree
						// again puts the divider at 20% and gives it a 5-pixel bar.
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
						// Window-focus toggling is offered only while the tree or the syntax
						// window is showing.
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

	/**
	 * Check-box item that shows or hides the syntax result panel below the editor.
	 */
	private JMenuItem getSyntaxWindowMenuItem() {
		if (syntaxWindow == null) {
			syntaxWindow = new JCheckBoxMenuItem();
			syntaxWindow.setText(Localization.getString("PEMainFrame.Viewmenusyntaxwindow"));
			String s=Localization.getString("Mnemonic.SyntaxWindow");
			 ch=s.charAt(0);
			syntaxWindow.setMnemonic(ch);
			syntaxWindow.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Showing puts the divider at 80% so the editor keeps most of the height.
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
		// Groups the small, medium and large items; their handlers keep them exclusive by clearing
		// the other two themselves.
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
		// Sets the selected tab's font to 12 points, keeping its name and style.
		if (smallFontItem == null) {
			smallFontItem = new JRadioButtonMenuItem();
			smallFontItem.setText(Localization.getString("PEMainFrame.Viewmenusmall"));
			String s=Localization.getString("Mnemonic.Small");
			 ch=s.charAt(0);
			smallFontItem.setMnemonic(ch);
			smallFontItem.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
		
					// Only the selected tab changes; the size is also written to prefTable, where
					// newActionPerformed and openFile read it for new panes.
					JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
					activeTextPane = ((TabTextPane) (sp.getViewport()).getView());
					String fontName = activeTextPane.getFont().getName();
					int fontStyle = activeTextPane.getFont().getStyle();
					activeTextPane.setFont(new Font(fontName, fontStyle, 12));
					prefTable.put("fontsize", "12");
					// The other two radio items are cleared here, so only one size appears
					// selected.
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
		// Alt+F6 moves focus through editor, result panel and function tree via
		// toggleActionPerformed.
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
		// Same as the small item, with 14 points.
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
		// Same as the small item, with 16 points.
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
		// Submenu holding one reset item per function key and a Reset All item; each calls
		// resetActionPerformed with a code.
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

	/**
	 * Resets the F5 list; the other key items differ only in the code passed.
	 */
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

	/**
	 * Resets all four lists at once.
	 */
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

	/**
	 * Sends every open tab through sendAllItemsAction.
	 */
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

	/**
	 * Ctrl+E runs the syntax check on the selected tab and shows the result pane.
	 */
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

	/**
	 * F1 opens the help file.
	 */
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

	/**
	 * Opens the About dialog.
	 */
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

	/**
	 * Layout: toolbar north, status bar south, and in the centre threePanes with the function tree
	 * left and twoPanes right (editor above, results below). Tree and results start hidden with
	 * zero-width dividers.
	 */
	private JPanel getPeContentPane() {
		if (peContentPane == null) {
			final double threePaneRatio = 0.20d;
			final double twoPaneRatio = 0.80d;

			peContentPane = new JPanel();
			peContentPane.setLayout(new BorderLayout());

			peContentPane.add(getToolBarPanel(), BorderLayout.NORTH);
			peContentPane.add(statusPanel, BorderLayout.SOUTH);

			// The 80% ratio leaves the top fifth... of the height to the editor; the bottom 20%
			// holds the result panel when shown.
			twoPanes.setDividerLocation(twoPaneRatio);
			twoPanes.setBorder(new BevelBorder(5));
			twoPanes.setTopComponent(tab);
			twoPanes.setBottomComponent(getResultPane());
			twoPanes.getBottomComponent().setVisible(false);
			twoPanes.setDividerSize(0);

			threePanes.setDividerLocation(threePaneRatio);
			// A failure to build the tree frame is printed and layout continues; openFile builds a
			// new tree frame for each opened file.
			try {
				this.xmlFrame = new XMLFrame(this, "dummy");
			} catch (Exception ee) {

				System.out.println(ee);
			}
			// The tree is wrapped in a scroll pane; handlers that replace xmlFrame also replace
			// this top component.
			threePanes.setTopComponent(new JScrollPane(xmlFrame));
			threePanes.setBottomComponent(twoPanes);
			threePanes.getTopComponent().setVisible(false);
			threePanes.setDividerSize(0);

			peContentPane.add(threePanes, BorderLayout.CENTER);
		}
		return peContentPane;
	}

	/**
	 * The toolbar sits left and the four function-key lists right.
	 */
	private JPanel getToolBarPanel() {
		if (toolBarPanel == null) {
			toolBarPanel = new JPanel();
			toolBarPanel.setLayout(new BorderLayout());
			toolBarPanel.add(getToolBar(), BorderLayout.WEST);
			toolBarPanel.add(getFunKeyPanel(), BorderLayout.EAST);
		}
		return toolBarPanel;
	}

	/**
	 * The result panel holds a header row (message and line captions), a label that
	 * VerifierFacade.parse writes the result into, and a blank label filling the rest.
	 */
	private JPanel getResultPane() {
		if (resultPanel == null) {
			resultPanel = new JPanel();
			resultPanel.setBackground(Color.WHITE);
			resultPanel.setFocusable(true);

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

			// resultPane shows the parse result; clicking it jumps to the reported line.
			// resultSpace is the click target for the empty area.
			resultPane = new JLabel();
			resultSpace = new JLabel(" ");

			synWinPane.add(headerPane, BorderLayout.NORTH);
			synWinPane.add(resultPane, BorderLayout.CENTER);
			resultPanel.setLayout(new BorderLayout());
			resultPanel.add(synWinPane, BorderLayout.NORTH);
			resultPanel.add(resultSpace, BorderLayout.CENTER);

			resultPane.setBackground(Color.WHITE);
			synWinPane.setBackground(Color.WHITE);
			resultPane.addMouseListener(new ResultLineListener());
			resultSpace.addMouseListener(new ResultSpaceListener());
		}
		return resultPanel;
	}

	/**
	 * A click in the blank part of the result panel focuses the panel, moves the grey border there
	 * and sets nextFocusPane to 3 so the next toggle goes to the tree.
	 */
	public class ResultSpaceListener implements MouseListener {

		public void mouseClicked(MouseEvent ae) {

			resultPanel.requestFocusInWindow();
			resultPanel.setBorder(new LineBorder(Color.GRAY));
			tab.setBorder(null);
			xmlFrame.setBorder(null);
			nextFocusPane = 3;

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

	/**
	 * A click on the result line focuses the panel, then selects the line named at the end of the
	 * message in the editor. Hovering highlights the label as a link.
	 */
	public class ResultLineListener implements MouseListener {

		public void mouseClicked(MouseEvent ae) {

			resultPanel.requestFocusInWindow();
			resultPanel.setBorder(new LineBorder(Color.GRAY));
			tab.setBorder(null);
			xmlFrame.setBorder(null);
			nextFocusPane = 3;
			String tempString = getResultPaneOut().getText();
			// an error message ends with its line number; "input accepted" has none
			String lineDigits = tempString.replaceFirst("^.*?(\\d*)$", "$1");
			if (lineDigits.length() == 0) {
				return;
			}
			int lineNumber = Integer.parseInt(lineDigits);

			// The jump targets the tab selected now, which is taken to be the tab that was
			// checked.
			JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
			activeTextPane = (TabTextPane) (sp.getViewport()).getView();
			activeTextPane.requestFocus(true);
			javax.swing.text.Element line = activeTextPane.getDocument().getDefaultRootElement().getElement(lineNumber - 1);

			activeTextPane.select(line.getStartOffset(), line.getEndOffset() - 1);

		}

		/**
		 * Leaving the label restores the default cursor and colours set in mouseEntered.
		 */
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

	/**
	 * Ctrl+B toggles bold for every tab at once. Each tab is selected in turn to reach its pane,
	 * and the original selection is restored at the end.
	 */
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
						// plainFontFlag 1 means the panes are plain now, so they become bold and
						// the check box is ticked; 0 turns them back to plain. Size and name stay.
						if (plainFontFlag == 1) {
							activeTextPane.setFont(new Font(fontName, Font.BOLD, fontSize));
							vBFont.setSelected(true);
						} else {
							activeTextPane.setFont(new Font(fontName, Font.PLAIN, fontSize));
							vBFont.setSelected(false);
						}
					}

					// The flag flips after the loop, so every tab receives the same style.
					if (plainFontFlag == 1) {
						plainFontFlag = 0;
					} else {
						plainFontFlag = 1;
					}
					tab.getTabbedPane().setSelectedIndex(selIndex);
				}
			});
		}
		return vBFont;
	}

	/**
	 * Ctrl+Right moves to the next tab.
	 */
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

	/**
	 * Ctrl+Left moves to the previous tab.
	 */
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

	/**
	 * Alt+Right sends the selected tab's file through sendItemAction.
	 */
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

	/**
	 * Closes the selected tab after offering to save it.
	 */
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

	/**
	 * Closes every tab; if the user cancelled part way, the listener resets the controls for the
	 * tabs that remain.
	 */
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

					// Same next and previous rules as the exit handler; with no tab left index is
					// -1 and both stay off.
					int index = tab.getTabbedPane().getSelectedIndex();
					int count = tab.getTabbedPane().getTabCount();
					lastTabIndex = count - 1;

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

					if (index != 0 && index != lastTabIndex) {
						nextTabMenuItem.setEnabled(true);
						prevTabMenuItem.setEnabled(true);
					}
					if (index == lastTabIndex && index > 0) {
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

	/**
	 * Non-floating toolbar with rollover buttons, grouped by separators: file, undo, clipboard,
	 * find, print, help, exit, then syntax check and send.
	 */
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
	
	/**
	 * This method initializes newButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getNewButton() {
		// Toolbar version of File > New. It applies the same F-key and document-control rules in
		// condensed form, but does not have the separate first-tab block of the menu item.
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
						
						if(count>=1){
							undoManager.discardAllEdits();
						}


			// The per-index checks here are overridden below whenever a tab is selected; they
			// decide the outcome only when index is -1.
			if (index==0 || f5ComboBox.getItemCount()==1 ){
				aF5.setEnabled(true);
			}
			if(index==0 || f6ComboBox.getItemCount()==1 ){
				aF6.setEnabled(true);
			}
			if(index==0 || f7ComboBox.getItemCount()==1){
				aF7.setEnabled(true);
			}
			if(index==0 || f8ComboBox.getItemCount()==1){
				aF8.setEnabled(true);
			}
			// True whenever a tab is selected.
			if(index==0 || index>0){
				aResetAll.setEnabled(true);
				eUndo.setEnabled(false);
				undoButton.setEnabled(false);
			}
			// Each reset item ends up enabled exactly when its list has entries, and Reset All
			// when two or more lists have entries.
			if(index>0 || index==0){
				
			if  (f5ComboBox.getItemCount()==0){
				aF5.setEnabled(false);
			}
			else{
				aF5.setEnabled(true);
			}
			if  (f6ComboBox.getItemCount()==0){
				aF6.setEnabled(false);
			}
			else{
				aF6.setEnabled(true);
			}
			if  (f7ComboBox.getItemCount()==0){
				aF7.setEnabled(false);
			}
			else{
				aF7.setEnabled(true);
			}
			if  (f8ComboBox.getItemCount()==0){
				aF8.setEnabled(false);
			}
			else{
				aF8.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()==0 && f6ComboBox.getItemCount()>0 && f7ComboBox.getItemCount()>0 && f8ComboBox.getItemCount()>0){
				aF5.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>0 && f6ComboBox.getItemCount()==0 && f7ComboBox.getItemCount()>0 && f8ComboBox.getItemCount()>0){
				aF6.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>0 && f6ComboBox.getItemCount()>0 && f7ComboBox.getItemCount()==0 && f8ComboBox.getItemCount()>0){
				aF7.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>0 && f6ComboBox.getItemCount()>0 && f7ComboBox.getItemCount()>0 && f8ComboBox.getItemCount()==0){
				aF8.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>0 && f6ComboBox.getItemCount()==0 && f7ComboBox.getItemCount()==0 && f8ComboBox.getItemCount()==0 ){
				aF5.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==0 && f6ComboBox.getItemCount()>0 && f7ComboBox.getItemCount()==0 && f8ComboBox.getItemCount()==0 ){
				aF6.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==0 && f6ComboBox.getItemCount()==0 && f7ComboBox.getItemCount()>0 && f8ComboBox.getItemCount()==0 ){
				aF7.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==0 && f6ComboBox.getItemCount()==0 && f7ComboBox.getItemCount()==0 && f8ComboBox.getItemCount()>0 ){
				aF8.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==0 && f6ComboBox.getItemCount()==0 && f7ComboBox.getItemCount()==0 && f8ComboBox.getItemCount()==0){
				aResetAll.setEnabled(false);
			}
			
				}
			
			
			
			
			// One tab after the dialog: close-all and send-all off, document controls on, undo
			// off.
			if (tab.getTabbedPane().getTabCount()==1 ) {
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
			// Focus goes to the selected tab with the caret at its start, unless no tab exists.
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

	/**
	 * Shows the new-file dialog and then gives the selected tab the stored font size with plain or
	 * bold as plainFontFlag says.
	 */
	private void newActionPerformed(java.awt.event.ActionEvent evt) {	
		
		
		this.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));//Cursor run animation

		
		fileNewAction = new FileNewAction(this);
		
		fileNewAction.setVisible(true);

		this.setCursor(java.awt.Cursor.getDefaultCursor());
		
		
	
		// Only if a tab exists, which also covers a cancelled dialog with no earlier tabs.
		if (this.tab.getTabbedPane().getTabCount()>0) {
	    	//setting font size,name and font style
    		int fontStyle=0;
			
			if (this.plainFontFlag==0){
				fontStyle=Font.BOLD;
			}
			else{
				fontStyle=Font.PLAIN;
			}
			
			// Integer.parseInt of a missing or non-numeric fontsize throws a NumberFormatException
			// here.
			Font f=new Font("Ti92Pluspc",fontStyle,Integer.parseInt((String)prefTable.get("fontsize")));
	    
			int selectedTab=this.tab.getTabbedPane().getSelectedIndex();
			
			
						
			//get the TabTextPane
			JScrollPane sp =(JScrollPane) this.tab.getTabbedPane().getSelectedComponent();
			activeTextPane=(TabTextPane)sp.getViewport().getView();
			
			activeTextPane.setFont(f);
    	}
		
       // The syntax window is hidden and its item disabled, since any earlier result belongs to
       // another document.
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
		// Returns the dialog from the most recent New, or null before the first one.
		return fileNewAction;
	}
	/**
	 * This method initializes openButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getOpenButton() {
		// Toolbar version of File > Open with the same undo and F-key reset rules.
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
						
						
						if(count>=1){
							undoManager.discardAllEdits();
						}
						

			// Index 0, or a list with exactly one item, enables that key's reset item before the
			// selected-tab rules below take over.
			if (index==0 || f5ComboBox.getItemCount()==1 ){
				aF5.setEnabled(true);
			}
			if(index==0 || f6ComboBox.getItemCount()==1 ){
				aF6.setEnabled(true);
			}
			if(index==0 || f7ComboBox.getItemCount()==1){
				aF7.setEnabled(true);
			}
			if(index==0 || f8ComboBox.getItemCount()==1){
				aF8.setEnabled(true);
			}
			if(index==0 || index>0){
				aResetAll.setEnabled(true);
				eUndo.setEnabled(false);
				undoButton.setEnabled(false);
			}
			if(index>0 || index==0){
				
			if  (f5ComboBox.getItemCount()==0){
				aF5.setEnabled(false);
			}
			else{
				aF5.setEnabled(true);
			}
			if  (f6ComboBox.getItemCount()==0){
				aF6.setEnabled(false);
			}
			else{
				aF6.setEnabled(true);
			}
			if  (f7ComboBox.getItemCount()==0){
				aF7.setEnabled(false);
			}
			else{
				aF7.setEnabled(true);
			}
			if  (f8ComboBox.getItemCount()==0){
				aF8.setEnabled(false);
			}
			else{
				aF8.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()==0 && f6ComboBox.getItemCount()>0 && f7ComboBox.getItemCount()>0 && f8ComboBox.getItemCount()>0){
				aF5.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>0 && f6ComboBox.getItemCount()==0 && f7ComboBox.getItemCount()>0 && f8ComboBox.getItemCount()>0){
				aF6.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>0 && f6ComboBox.getItemCount()>0 && f7ComboBox.getItemCount()==0 && f8ComboBox.getItemCount()>0){
				aF7.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>0 && f6ComboBox.getItemCount()>0 && f7ComboBox.getItemCount()>0 && f8ComboBox.getItemCount()==0){
				aF8.setEnabled(false);
				aResetAll.setEnabled(true);
			}
			if (f5ComboBox.getItemCount()>0 && f6ComboBox.getItemCount()==0 && f7ComboBox.getItemCount()==0 && f8ComboBox.getItemCount()==0 ){
				aF5.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==0 && f6ComboBox.getItemCount()>0 && f7ComboBox.getItemCount()==0 && f8ComboBox.getItemCount()==0 ){
				aF6.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==0 && f6ComboBox.getItemCount()==0 && f7ComboBox.getItemCount()>0 && f8ComboBox.getItemCount()==0 ){
				aF7.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==0 && f6ComboBox.getItemCount()==0 && f7ComboBox.getItemCount()==0 && f8ComboBox.getItemCount()>0 ){
				aF8.setEnabled(true);
				aResetAll.setEnabled(false);
			}
			if (f5ComboBox.getItemCount()==0 && f6ComboBox.getItemCount()==0 && f7ComboBox.getItemCount()==0 && f8ComboBox.getItemCount()==0){
				aResetAll.setEnabled(false);
			}
			
				}
					// The wait cursor covers the dialog and the F-key updates.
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
		// Toolbar save; unlike the menu item it leaves the shared saveflag as saveActionPerformed
		// set it.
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

	/**
	 * This method initializes printButton
	 * 
	 * @return javax.swing.JButton
	 */
	public JButton getPrintButton() {
		// Toolbar print, same handler as File > Print.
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
		// Created enabled; initialize disables it until a document has edits.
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
		// Redo through the shared manager, as in the Edit menu.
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
		// Cut, copy and paste buttons call the same handlers as the Edit menu.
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
		// Toolbar exit, same steps as File > Exit: if the process was not ended, the close-all,
		// undo and tab navigation controls are reset for the remaining tabs.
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
					lastTabIndex = count - 1;
					int z = 0;
					int x = -1;
					int x1 = 1;
					if (count >= 1) {
						undoManager.discardAllEdits();
					}
					// Example: two tabs with index 0 gives next on (index 0 with count above 1)
					// and previous off.
					if (index == 0) {
						nextTabMenuItem.setEnabled(false);
						prevTabMenuItem.setEnabled(false);
					}
					if ((index != 0) && (index != lastTabIndex)) {
						nextTabMenuItem.setEnabled(true);
						prevTabMenuItem.setEnabled(true);
					}

					if ((index == lastTabIndex) && (index > 0)) {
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
		// Runs the syntax check on the selected tab.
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
		// Sends the selected tab, as Actions > Send Item does.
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
		// Opens the help file.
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
		// Find and replace buttons reuse the dialogs made in initialize.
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

	/**
	 * One column per key, each with its label above its list; the lists are filled in initialize
	 * from the stored F5 to F8 entries.
	 */
	private JPanel getFunKeyPanel() {
		if (funKeyPanel == null) {
			
			funKeyPanel = new JPanel();
			funKeyPanel.setLayout(new GridLayout(1, 4));
			funKeyPanel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.LEADING, TitledBorder.TOP,
					new java.awt.Font("Dialog", Font.BOLD, 12),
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
			// The lists are UList instances given this frame.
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

	/**
	 * Resets the menu state from the tab count after a file failed to open, so the controls match
	 * the tabs that did open.
	 */
	public void invalidEnable() {
		int tabValue = tab.getTabbedPane().getTabCount();
		int zero = 0;
		int one = 1;

		// If there are no tabs, disable the file-related options
		if (tabValue == 0) {
			// No tab: the save, close, print, paste and syntax-window items are turned off.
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
			// One tab: close-all off, document items on, next-tab off.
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
			// The syntax-window item follows whether the result panel is showing.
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
			// Two or more tabs: close-all, previous-tab and send-all are enabled as well.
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

	/**
	 * Shows a file dialog with the calculator and text filters and no all-files option, then
	 * selects the file's tab if it is already open or opens it into a new tab.
	 */
	private void openActionPerformed(ActionEvent e) {

		openChooser = new JFileChooser();
		openChooser.setFont(tiUniFont);
		openChooser.setVisible(true);

		// The dialog starts in the last directory used, if any.
		if (persistingPath != null) {
			openChooser.setCurrentDirectory(persistingPath);
		}
		openChooser.addChoosableFileFilter(new V200FileFilter(dev92Extn));
		openChooser.addChoosableFileFilter(new V200FileFilter(dev9xExtn));
		openChooser.addChoosableFileFilter(new V200FileFilter(normalTextExtn));

		openChooser.addChoosableFileFilter(new V200FileFilter(v200TxtExtn));
		openChooser.addChoosableFileFilter(new V200FileFilter(v200StrExtn));
		openChooser.addChoosableFileFilter(new V200FileFilter(v200FuncExtn));
		openChooser.addChoosableFileFilter(new V200FileFilter(v200PrgmExtn));
		openChooser.setAcceptAllFileFilterUsed(false);

		modifiedFilter = true;

		// Only files can be chosen; a typed name that is not an existing file is rejected below.
		openChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (openChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			boolean notFound = true;

			// Remembered before the file is checked, so the next dialog starts here even if this
			// open fails.
			persistingPath = openChooser.getCurrentDirectory();

			String filePath = openChooser.getSelectedFile().toString();

			openChooser.getFileFilter().getDescription();
			File chkFile = new File(filePath);
			if (!chkFile.isFile()) {
				JOptionPane.showMessageDialog(openChooser, Localization.getString("PEMainFrame.InvalidOpenFile"));
				return;
			}
			// With files already open, the path is compared ignoring case with each one; a match
			// whose index is known in fileMap just selects that tab.
			if (fileVec.size() != 0) {
				// If the file is already open, just select its tab
				for (int i = 0; i < fileVec.size(); i++) {
					if (((String) fileVec.elementAt(i))
							.equalsIgnoreCase(filePath)) {
						// A match with no fileMap entry stops the search, and the file is opened
						// again.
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
				// Only a path not found among the open files reaches openFile; fileVec records it
				// after a successful open.
				if (notFound) {
					try {
						openFile(filePath.toString());
						fileVec.add(filePath.toString());
					} catch (DetokenizationException dte) {
						String errMsg = " ";
						if (dte.getMessage() != null) {
							errMsg = dte.getMessage();
						}
						// openFile may already have changed controls, so they are reset from the
						// tab count before the error is shown.
						invalidEnable();
						JOptionPane.showMessageDialog(openChooser,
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
					JOptionPane.showMessageDialog(openChooser,
							"<html>" + Localization.getString("PEMainFrame.InvalidOpenFile") + "<br>"
									+ errMsg + "</html>");
					return;
				}
			}
		}

	}

	/**
	 * Shows the editor popup menu; both press and release are checked because platforms differ on
	 * which one is the popup trigger.
	 */
	class PopupMenuListener extends MouseAdapter {

		public void mousePressed(java.awt.event.MouseEvent evt) {
			maybeShowPopup(evt);
		}

		public void mouseReleased(java.awt.event.MouseEvent evt) {
			maybeShowPopup(evt);
		}

		private void maybeShowPopup(java.awt.event.MouseEvent evt) {
			if (evt.isPopupTrigger()) {
				popupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
			}
		}
	}

	/**
	 * Reads the file, parses its 88-byte header into a new GenericPEDoc, turns the body into
	 * editable text, and adds a tab whose index keys the entries made in objectVector, savevector,
	 * fileMap and tabPaths. Any failure in parsing or detokenizing is raised as a
	 * DetokenizationException.
	 */
	private void openFile(String filePath)
			throws com.ti.eps.verifier.DetokenizationException {
		// A freshly opened file counts as saved.
		saveflag = true;
		String content = "";
		String fileName = "";
		// The path is split on the separator: fileName ends as the last part and directoryName as
		// the one before. Example: C:\a\prog.v2p gives directoryName a and fileName prog.v2p.
		StringTokenizer tokens = new StringTokenizer(filePath, File.separator);
		int dirToken = tokens.countTokens() - 1;
		int cnt = 0;
		String directoryName = "";
		byte[] fBytes = null;
		while (tokens.hasMoreTokens()) {
			fileName = tokens.nextToken();
			cnt++;
			if (cnt == dirToken) {
				directoryName = fileName;
			}
		}
		try {
			// A read error is printed and content stays empty, so the header parse below fails and
			// the file is reported as invalid.
			BufferedInputStream bi = new BufferedInputStream(
					new FileInputStream(filePath));
			fBytes = new byte[bi.available()];
			int i = 0;
			bi.read(fBytes, 0, bi.available());
			bi.close();
			// ISO-8859-1 maps each byte to one char, so the string offsets used below match the
			// byte offsets of the file.
			content = new String(fBytes, "ISO-8859-1");

		} catch (Exception ee) {
			System.out.println(ee.toString());
		}

		// The pane gets a CodeDocument with an empty keyword list and the popup listener before
		// any text is set.
		activeTextPane = new TabTextPane(this, fileName, content);
		activeTextPane.setName(fileName);
		Vector keywords = new Vector();
		StyleList list = new StyleList(keywords);
		CodeDocument doc = new CodeDocument();
		doc.setKeywords(keywords);
		activeTextPane.setStyledDocument(doc);
		PopupMenuListener popUp = new PopupMenuListener();
		activeTextPane.addMouseListener(popUp);

		// Every edit in this document is recorded in the shared undo manager and the undo and redo
		// controls are updated.
		activeTextPane.getDocument().addUndoableEditListener(
				new UndoableEditListener() {
					public void undoableEditHappened(UndoableEditEvent e) {
						undoManager.addEdit(e.getEdit());
						updateButtons();
					}
				});

		try {

			// The file starts with an 88 character header, the body follows
			String hdrDevType = content.substring(0, 10);
			// Header layout by offset: 0-10 device type, 10-18 folder, 18-58 description, 58
			// tokenized byte, 59 syntax-checked byte, 60-64 memory type, 64-72 variable name, 72
			// code byte, 73 flag byte, 74-76 version, 76-80 data field, 80-88 last bytes.
			String hdrFldrName = content.substring(10, 18);
			String hdrFileDesc = content.substring(18, 58);
			String hdrIsTokenized = String.valueOf(fBytes[58]);
			String hdrIsSyntaxChecked = String.valueOf(fBytes[59]);
			String hdrMemType = content.substring(60, 64);
			byte[] hdrMemtypenbyte = new byte[4];
			for (int i = 0; i < hdrMemType.length(); i++)
				hdrMemtypenbyte[i] = (byte) hdrMemType.charAt(i);
			String hdrVarName = content.substring(64, 72);
			String hdrIsProtected = content.substring(72, 73);
			// The code byte at offset 72 sets the document type below.
			byte hdrCodeObj = (byte) hdrIsProtected.charAt(0);
			int n0 = 0;
			int n8 = 8;
			int n73 = 73;
			int n74 = 74;
			int n88 = 88;
			byte hdrFlagByte = (byte) content.substring(73, 74).charAt(0);
			String hdrFileVersion = content.substring(74, 76);
			byte[] hdrFileVersionbyte = new byte[2];
			for (int i = 0; i < hdrFileVersion.length(); i++)
				hdrFileVersionbyte[i] = (byte) hdrFileVersion.charAt(i);
			String hdrDataObj = content.substring(76, 80);
			// The type defaults to the first 8 characters of the description and is overridden
			// when the code byte is one of the four values handled below.
			String hdrPgmType = hdrFileDesc.substring(0, 8);
			System.out.println("Document type while opening a file :"
					+ hdrCodeObj);
			byte pByte = (byte) 0x12;
			byte fByte = (byte) 0x13;
			byte sByte = (byte) 0x0C;
			byte tByte = (byte) 0x0B;
			// 0x12 is read as Program, 0x13 as Function, 0x0B as Text and 0x0C as String.
			if (hdrCodeObj == 0x12) {
				hdrPgmType = "Program";
			} else if (hdrCodeObj == 0x13) {
				hdrPgmType = "Function";
			} else if (hdrCodeObj == 0x0B) {
				hdrPgmType = "Text";
			} else if (hdrCodeObj == 0x0C) {
				hdrPgmType = "String";
			}
			String lastString = content.substring(80, 88);
			byte[] lastbytes = new byte[8];
			for (int i = 0; i < lastString.length(); i++)
				lastbytes[i] = (byte) lastString.charAt(i);

			String fileBodyContent = content.substring(88);

			byte[] dBytes = new byte[fileBodyContent.length()];
			for (int i = 0; i < fileBodyContent.length(); i++) {
				dBytes[i] = (byte) (fileBodyContent.charAt(i) & 0xff);
			}
			// pBytes is the raw body after the 88-byte header; a file shorter than the header has
			// already failed on a substring call above.
			byte[] pBytes = new byte[fBytes.length - 88];
			int i = 88, j = 0;
			while (i < fBytes.length)
				pBytes[j++] = fBytes[i++];
			int k = 0;
			boolean b = false;
			String fileContent = "";
			int n7 = 7;
			byte detokenBytes[] = null;

			// For files not ending in .tpf, the body is split after the last EndPrgm or EndFunc:
			// the text up to and including it becomes fileContent, and any remaining bytes are
			// kept as detokenBytes.
			if (!filePath.endsWith(".tpf")) {
				if (hdrPgmType.trim().equalsIgnoreCase("program")) {
					k = fileBodyContent.lastIndexOf("EndPrgm");

					b = fileBodyContent.startsWith("EndPrgm", k);

				}

				else if (hdrPgmType.trim().equalsIgnoreCase("function")) {
					k = fileBodyContent.lastIndexOf("EndFunc");
					b = fileBodyContent.startsWith("EndFunc", k);
				}

				// 7 is the length of EndPrgm and EndFunc, so k moves past the marker. For other
				// types k stays 0: fileContent is empty and the whole body goes to detokenBytes.
				if (k != 0) {
					k = k + 7;
				}
				try {
					fileContent = fileBodyContent.substring(0, k);
					String s = fileBodyContent.substring(k, fileBodyContent
							.length());

					if (s.length() >= 1) {
						detokenBytes = s.getBytes("ISO-8859-1");
					}

				} catch (StringIndexOutOfBoundsException e1) {
					e1.printStackTrace();
				}
			}
			// All header fields are stored in gendoc so saveHeaderAndBody can write them back in
			// the same layout.
			GenericPEDoc gendoc = new GenericPEDoc();

			gendoc.setContext(new PEFileCtx(hdrVarName.getBytes(), hdrFldrName
					.getBytes(), hdrMemType.getBytes(), hdrPgmType,
					hdrDevType.getBytes()));
			gendoc.setFileDesc(hdrFileDesc.toString());
			gendoc.setFileVersion(hdrFileVersion.getBytes());
			gendoc.setProtected(hdrIsProtected.toString());
			gendoc.setSyntaxChecked(hdrIsSyntaxChecked.toString());
			gendoc.setTokenized(hdrIsTokenized.toString());
			gendoc.setCodeObject(hdrCodeObj);
			gendoc.setFlagByte(hdrFlagByte);
			gendoc.setDataObject(hdrDataObj);
			gendoc.setLastBytes(lastbytes);
			gendoc.setDetokenBytes(detokenBytes);
			gendoc.setFileBodyContent(fileContent);
			// The document is added before the body is converted; a detokenization failure removes
			// it again before rethrowing.
			objectVector.add(gendoc);
			// Offset 58 set to 1 marks a tokenized body.
			if (fBytes[58] == 1) {
				// The last 2 bytes are the checksum footer that saveHeaderAndBody appends, so they
				// are left out of the stored byte body.
				gendoc.setByteBodyContent(Arrays.copyOf(pBytes, pBytes.length - 2));
				if (hdrPgmType.trim().equalsIgnoreCase("Program")
						|| hdrPgmType.trim().equalsIgnoreCase("Function")) {
					try {

						// Program and function bodies are turned into text by VerifierFacade.
						fileBodyContent = VerifierFacade.detokenize(this, pBytes);

						System.out.println("detokenized :" + fileBodyContent);

						gendoc.setFileBodyContent(fileBodyContent);
						gendoc.setTokenized("1");

					} catch (DetokenizationException e1) {
						e1.printStackTrace();
						System.out.println("detokenization fail");
						objectVector.remove(gendoc);
						throw new DetokenizationException(e1.getMessage());

					}

				}

				else if (hdrPgmType.trim().equalsIgnoreCase("text")
						|| hdrPgmType.trim().equalsIgnoreCase("TextObje")) {
					int n3 = 3;
					int n4 = 4;
					// Text bodies drop 3 leading and 4 trailing characters; a body shorter than 7
					// characters makes substring throw, which the outer catch reports as a
					// DetokenizationException.
					fileBodyContent = fileBodyContent.substring(3, fileBodyContent.length() - 4);
					gendoc.setFileBodyContent(fileBodyContent);
					gendoc.setTokenized("1");
				} else if (hdrPgmType.trim().equalsIgnoreCase("String")) {
					int n1 = 1;
					int n4 = 4;
					// String bodies drop 1 leading and 4 trailing characters.
					fileBodyContent = fileBodyContent.substring(1, fileBodyContent.length() - 4);
					gendoc.setFileBodyContent(fileBodyContent);
				}

				else {
					// A tokenized body of any other type cannot be shown and is rejected.
					DetokenizationException dpe = new DetokenizationException(
							" ");
					throw dpe;
				}
			} else {
				// Untokenized bodies are decoded with the platform charset and shown as they are.
				fileBodyContent = new String(pBytes);
				gendoc.setFileBodyContent(fileBodyContent);
				System.out.println("file body tpf :" + fileBodyContent);
			}
			activeTextPane.setText(fileBodyContent);

		} catch (Exception ex) {
			// Any exception, including short or malformed files, reaches the caller as a
			// DetokenizationException carrying the original message.
			ex.printStackTrace();
			throw new DetokenizationException(ex.getMessage());
		}
		// The loop selects each tab in turn to compare its pane name with fileName; the new tab is
		// selected afterwards, so the final selection does not depend on it.
		boolean fileAlreadyOpened = false;
		JScrollPane sp1 = (JScrollPane) tab.getTabbedPane()
				.getSelectedComponent();
		for (int i = 0; i < tab.getTabbedPane().getTabCount(); i++) {
			tab.getTabbedPane().setSelectedIndex(i);
			sp1 = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
			if (sp1.getViewport().getView().getName().equalsIgnoreCase(
					fileName)) {
				fileAlreadyOpened = true;
				break;
			}
		}
		JScrollPane fileScrollPane = new JScrollPane(activeTextPane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// A second file with the same name gets its directory in the title, e.g. (a)prog.v2p.
		if (fileAlreadyOpened) {
			tab.getTabbedPane().addTab("(" + directoryName + ")" + fileName,
					fileScrollPane);
		} else {
			tab.getTabbedPane().addTab(fileName, fileScrollPane);
		}

		statusBarTextLeft.setText(Localization.getString("NewFile.NFopened")
				+ fileName);
		tab.getTabbedPane().setSelectedComponent(fileScrollPane);
		// Refresh function tree
		xmlFrame = new XMLFrame(this, "Voyage200FunctionTree.xml");
		threePanes.setTopComponent(new JScrollPane(xmlFrame));
		threePanes.setDividerLocation(0.2);
		threePanes.setEnabled(false);
		vFTree.setSelected(true);
		statusBarTextRight.setText(Localization.getString("NewFile.NFv200"));
		int selectedIndex = tab.getTabbedPane().getSelectedIndex();
		// The new tab is selected, so its index keys the path maps; savevector gets its saved flag
		// at the same position.
		fileMap.put(filePath, new Integer(selectedIndex));
		tabPaths.put(new Integer(selectedIndex), filePath);

		savevector.add(new Boolean(saveflag));

		// Controls are set by the tab count; one tab keeps close-all and send-all off.
		int opencount = tab.getTabbedPane().getTabCount();

		try {
			if (opencount == 1) {
				fCloseall.setEnabled(false);
				sendAllOpenItem.setEnabled(false);
				fProperties.setEnabled(true);
				findButton.setEnabled(true);
				replaceButton.setEnabled(true);
				if (tabs.getClipboard() == null) {
					System.out.println("clipboard null openfile 1");
					getEPasteOut().setEnabled(false);
					pasteButton.setEnabled(false);
					popUpPaste.setEnabled(false);
				} else {
					System.out.println("clipboard not null openfile 1");
					getEPasteOut().setEnabled(true);
					pasteButton.setEnabled(true);
					popUpPaste.setEnabled(true);
				}// end else
				aSitem.setEnabled(true);
				chkSyntaxItem.setEnabled(true);
				eSelectAll.setEnabled(true);
				eFind.setEnabled(true);
				eReplace.setEnabled(true);
				fontMenu.setEnabled(true);
				vBFont.setEnabled(true);
				smallFontItem.setEnabled(true);
				mediumFontItem.setEnabled(true);
				largeFontItem.setEnabled(true);
				toggleWinFocus.setEnabled(true);
				syntaxWindow.setEnabled(true);
				vFTree.setEnabled(true);
				resetFunKeyMenu.setEnabled(true);
				synChkButton.setEnabled(true);
				sendToDevButton.setEnabled(true);
				undoButton.setEnabled(false);
				eUndo.setEnabled(false);
			} else {
				fCloseall.setEnabled(true);
				sendAllOpenItem.setEnabled(true);
				aSitem.setEnabled(true);
				chkSyntaxItem.setEnabled(true);
				eSelectAll.setEnabled(true);
				eFind.setEnabled(true);
				eReplace.setEnabled(true);
				fontMenu.setEnabled(true);
				vBFont.setEnabled(true);
				smallFontItem.setEnabled(true);
				mediumFontItem.setEnabled(true);
				largeFontItem.setEnabled(true);
				toggleWinFocus.setEnabled(true);
				syntaxWindow.setEnabled(true);
				vFTree.setEnabled(true);
				resetFunKeyMenu.setEnabled(true);
				if (tabs.getClipboard() == null) {
					System.out.println("clipboard null openfile 1");
					getEPasteOut().setEnabled(false);
					pasteButton.setEnabled(false);
					popUpPaste.setEnabled(false);
				} else {
					System.out.println("clipboard not null openfile 1");
					getEPasteOut().setEnabled(true);
					pasteButton.setEnabled(true);
					popUpPaste.setEnabled(true);
				}// end else
				synChkButton.setEnabled(true);
				sendToDevButton.setEnabled(true);
				undoButton.setEnabled(false);
				eUndo.setEnabled(false);
			}

			if (opencount == -1) {
				fSave.setEnabled(false);
				fSaveAs.setEnabled(false);
				fClose.setEnabled(false);
				fCloseall.setEnabled(false);
				fPrint.setEnabled(false);
				fClose.setEnabled(false);
				fCloseall.setEnabled(false);
				eUndo.setEnabled(false);
				eRedo.setEnabled(false);
				eCut.setEnabled(false);
				eCopy.setEnabled(false);
				if (tabs.getClipboard() == null) {
					getEPasteOut().setEnabled(false);
					pasteButton.setEnabled(false);
					popUpPaste.setEnabled(false);
				} else {
					getEPasteOut().setEnabled(true);
					pasteButton.setEnabled(true);
					popUpPaste.setEnabled(true);
				}// end else
				eSelectAll.setEnabled(false);
				eFind.setEnabled(false);
				eReplace.setEnabled(false);
				vFTree.setEnabled(false);
				syntaxWindow.setEnabled(false);
				smallFontItem.setEnabled(false);
				toggleWinFocus.setEnabled(false);
				mediumFontItem.setEnabled(false);
				largeFontItem.setEnabled(false);
				vBFont.setEnabled(false);
				fontMenu.setEnabled(false);
				aF5.setEnabled(false);
				aF6.setEnabled(false);
				aF7.setEnabled(false);
				aF8.setEnabled(false);
				aResetAll.setEnabled(false);
				resetFunKeyMenu.setEnabled(false);
				sendAllOpenItem.setEnabled(false);
				chkSyntaxItem.setEnabled(false);
				aSitem.setEnabled(false);
				saveButton.setEnabled(false);
				printButton.setEnabled(false);
				undoButton.setEnabled(false);
				redoButton.setEnabled(false);
				cutButton.setEnabled(false);
				copyButton.setEnabled(false);
				synChkButton.setEnabled(false);
				sendToDevButton.setEnabled(false);
				aSitem.setEnabled(false);
				popUpCut.setEnabled(false);
				popUpCopy.setEnabled(false);
				f5ComboBox.setEnabled(false);
				f6ComboBox.setEnabled(false);
				f7ComboBox.setEnabled(false);
				f8ComboBox.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		statusBarTextLeft.setText(Localization.getString("NewFile.NFopened")
				+ fileName);
		// Results of an earlier syntax check do not apply to this file, so the result panel is
		// hidden.
		twoPanes.getBottomComponent().setVisible(false);
		syntaxWindow.setSelected(false);
		syntaxWindow.setEnabled(false);

		// Get Stored Font size from properties and set the font accordingly

		try {
			// The new pane uses the stored size and the current bold setting; a missing or bad
			// size is ignored and the pane keeps its font.
			int fontStyle = 0;
			if (plainFontFlag == 0) {
				fontStyle = Font.BOLD;
			} else {
				fontStyle = Font.PLAIN;
			}
			Font f = new Font("Ti92Pluspc", fontStyle, Integer
					.parseInt((String) prefTable.get("fontsize")));
			activeTextPane.setFont(f);
		} catch (Exception ex) {
		}

	}

	/**
	 * Saves the document in the selected tab
	 */
	private void saveActionPerformed(ActionEvent e) {
		// With a known path the document is written in place; an untokenized document is written
		// as .tpf beside it. A document without a path goes through a file dialog with name checks
		// and an overwrite prompt. mayCloseTab records the outcome for closeActionPerformed.
		String fileNam1;
		int value;
		Object filePath;
		GenericPEDoc gendoc;
		// The selected tab's index picks the path and the GenericPEDoc, which both structures hold
		// at the tab's position.
		value = tab.getTabbedPane().getSelectedIndex();
		filePath = tabPaths.get(new Integer(value));
		gendoc = (GenericPEDoc) objectVector.get(value);

		if (filePath != null) {

			try {
				String file = filePath.toString();
				int index = tab.getTabbedPane().getSelectedIndex();
				fileNam1 = "";
				// An untokenized document keeps its directory and base name but takes the .tpf
				// extension. Example: C:\a\prog.v2p is written as C:\a\prog.tpf and the tab is
				// retitled prog.tpf.
				if (gendoc.isTokenized().equals("0")) {
					File f1 = new File(file);
					String fileNam = f1.getName();
					int k = file.lastIndexOf(".");

					String subFile = file.substring(0, k);
					file = subFile + ".tpf";
					int k1 = fileNam.lastIndexOf(".");
					fileNam1 = fileNam.substring(0, k1);
				}
				DataOutputStream writer = new DataOutputStream(
						new FileOutputStream(file));
				JScrollPane sp = (JScrollPane) tab.getTabbedPane()
						.getSelectedComponent();
				activeTextPane = (TabTextPane) sp.getViewport().getView();

				Object obj = objectVector.get(index);
				if (obj == null) {
					return;
				}
				// The pane text goes into gendoc first; saveHeaderAndBody writes the byte body for
				// tokenized documents and this text for untokenized ones.
				gendoc.setFileBodyContent(activeTextPane.getText());
				saveHeaderAndBody(gendoc, writer);
				saveflag = true;
				if (gendoc.isTokenized().equals("0")) {
					// the text form is written, so the file it replaces can go
					File replaced = new File(filePath.toString());
					// Once the .tpf file is written, the file it replaces is deleted unless both
					// paths name the same file.
					if (!replaced.equals(new File(file))) {
						replaced.delete();
					}
					tab.getTabbedPane().setTitleAt(index, fileNam1 + ".tpf");
					// The tab's path entries are switched to the new file so later saves and
					// duplicate checks use it.
					fileMap.put(file.toString(), new Integer(index));
					fileVec.remove(tabPaths.get(new Integer(index)));
					fileVec.add(file.toString());
					tabPaths.put(new Integer(index), file.toString());
				}
			} catch (Exception e11) {
				// A failed write is shown to the user, and the tab may not be closed.
				showSaveError(e11);
				mayCloseTab = false;
				return;
			}
		} else {
			// No path yet: the user picks a name. Plain text is always offered; a calculator
			// format is added only for a tokenized document of a matching type.
			saveChooser = new JFileChooser();
			saveChooser.setFont(this.tiUniFont);
			if (persistingPath != null) {
				saveChooser.setCurrentDirectory(persistingPath);
			}
			saveChooser.addChoosableFileFilter(new V200FileFilter(normalTextExtn));
			if (gendoc.getContext().getHdrPgmType().trim().equalsIgnoreCase(
					"text")
					&& gendoc.isTokenized().equalsIgnoreCase("1")) {
				saveChooser.addChoosableFileFilter(new V200FileFilter(v200TxtExtn));
			} else if (gendoc.getContext().getHdrPgmType().trim()
					.equalsIgnoreCase("string")
					&& gendoc.isTokenized().equalsIgnoreCase("1")) {
				saveChooser.addChoosableFileFilter(new V200FileFilter(v200StrExtn));
			} else if (gendoc.getContext().getHdrPgmType().trim()
					.equalsIgnoreCase("function")
					&& gendoc.isTokenized().equalsIgnoreCase("1")) {
				saveChooser.addChoosableFileFilter(new V200FileFilter(v200FuncExtn));
			} else if (gendoc.getContext().getHdrPgmType().trim()
					.equalsIgnoreCase("program")
					&& gendoc.isTokenized().equalsIgnoreCase("1")) {
				saveChooser.addChoosableFileFilter(new V200FileFilter(v200PrgmExtn));
			}
			saveChooser.setAcceptAllFileFilterUsed(false);

			JScrollPane sp1 = (JScrollPane) tab.getTabbedPane()
					.getSelectedComponent();
			// The suggested name is the pane name without its extension. Example: prog.v2p
			// suggests prog; a name without a dot makes substring throw.
			String str = sp1.getViewport().getView().getName();
			int k = str.lastIndexOf(".");
			String str1 = str.substring(0, k);
			File selectedFile = new File(str1);
			saveChooser.setSelectedFile(selectedFile);

			saveChooser.setApproveButtonText(Localization
					.getString("PEMainFrame.Filemenusave"));
			saveChooser.setDialogTitle(Localization
					.getString("PEMainFrame.Filemenusave"));
			int returnVal = saveChooser.showSaveDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				mayCloseTab = true;
				String extn = null;
				DataOutputStream writer = null;
				// The extension comes from the chosen filter's description: .tpf, .v2p, .v2f, .v2t
				// or .v2s.
				String fileDesc = saveChooser.getFileFilter().getDescription();
				persistingPath = saveChooser.getCurrentDirectory();
				if (fileDesc.contains(".tpf")) {
					extn = ".tpf";
				} else if (fileDesc.contains(".V2p")) {
					extn = ".v2p";
				} else if (fileDesc.contains(".V2f")) {
					extn = ".v2f";
				} else if (fileDesc.contains(".V2t")) {
					extn = ".v2t";
				} else if (fileDesc.contains(".V2s")) {
					extn = ".v2s";
				}

				// The extension is appended only when the typed name lacks it, so prog becomes
				// prog.v2p and prog.v2p stays as it is.
				String fileAbsPath = saveChooser.getSelectedFile().getAbsolutePath().trim();
				if (!fileAbsPath.endsWith(extn)) {
					fileAbsPath = saveChooser.getSelectedFile().getAbsolutePath() + extn;
				}
				selectedFile = new File(fileAbsPath);
				saveChooser.setSelectedFile(selectedFile);
				File fileName = saveChooser.getSelectedFile();
				String fName = fileName.getName();
				String firstChar = fName.substring(0, 1);
				int k1 = fName.lastIndexOf(".");
				String fleName = fName.substring(0, k1);
				int fileLength = fleName.length();
				final int lengthVar = 8;
				// A name with any of these punctuation characters or a space is refused with a
				// message, and nothing is written.
				if (fName.contains("~") == true || fName.contains("!") == true
						|| fName.contains("@") == true
						|| fName.contains("#") == true
						|| fName.contains("$") == true
						|| fName.contains("%") == true
						|| fName.contains("^") == true
						|| fName.contains("&") == true
						|| fName.contains("*") == true
						|| fName.contains("(") == true
						|| fName.contains(")") == true
						|| fName.contains("+") == true
						|| fName.contains("`") == true
						|| fName.contains("-") == true
						|| fName.contains("=") == true
						|| fName.contains("<") == true
						|| fName.contains(",") == true
						|| fName.contains(">") == true
						|| fName.contains("?") == true
						|| fName.contains("/") == true
						|| fName.contains(";") == true
						|| fName.contains(":") == true
						|| fName.contains("'") == true
						|| fName.contains("\"") == true
						|| fName.contains("|") == true
						|| fName.contains("[") == true
						|| fName.contains("]") == true
						|| fName.contains("{") == true
						|| fName.contains("}") == true
						|| fName.contains(" ") == true) {
					JOptionPane.showMessageDialog(this, Localization
							.getString("NewFile.NFspecialcharmsg"));
					return;
				}
				// A name starting with a digit is refused.
				if (firstChar.equals("0") || firstChar.equals("1")
						|| firstChar.equals("2") || firstChar.equals("3")
						|| firstChar.equals("4") || firstChar.equals("5")
						|| firstChar.equals("6") || firstChar.equals("7")
						|| firstChar.equals("8") || firstChar.equals("9")) {
					JOptionPane.showMessageDialog(this, Localization
							.getString("NewFile.NFnumbermsg"));
					return;
				}
				// The name before the extension may have at most 8 characters: prog1.v2p passes
				// and myprogram.v2p (9) is refused.
				if (fileLength > lengthVar) {
					JOptionPane.showMessageDialog(this, Localization
							.getString("NewFile.NFvarname"));
					return;
				}
				// A new file is written at once and becomes the tab's path and title.
				if (!fileName.exists()) {
					try {
						writer = new DataOutputStream(new FileOutputStream(
								fileName));
						int index = tab.getTabbedPane().getSelectedIndex();
						JScrollPane sp = (JScrollPane) tab.getTabbedPane()
								.getSelectedComponent();
						activeTextPane = (TabTextPane) sp.getViewport()
								.getView();

						Object obj = objectVector.get(index);
						if (obj == null) {
							return;
						}
						gendoc.setFileBodyContent(activeTextPane.getText());
						saveHeaderAndBody(gendoc, writer);
						saveflag = true;
						fileMap.put(fileName.toString(), new Integer(index));
						tabPaths.put(new Integer(index), fileName.toString());
						fileVec.add(fileName.toString());
						tab.getTabbedPane().setTitleAt(
								tab.getTabbedPane().getSelectedIndex(),
								fileName.getName());
					} catch (Exception saveEx) {
						saveEx.printStackTrace();
						showSaveError(saveEx);
						mayCloseTab = false;
						return;
					}
				} else {
					mayCloseTab = false;
					int option = JOptionPane.showConfirmDialog(getParent(),
							Localization.getString("PEMainFrame.Msgsavefile"),
							Localization
									.getString("PEMainFrame.Confirmfilesave"),
							JOptionPane.YES_NO_CANCEL_OPTION);
					if (option == JOptionPane.NO_OPTION) {
						mayCloseTab = true;
						return;
					} else if (option == JOptionPane.CANCEL_OPTION) {
						mayCloseTab = false;
						return;
					} else if (option == JOptionPane.YES_OPTION) {
						try {
							mayCloseTab = true;
							writer = new DataOutputStream(new FileOutputStream(
									fileName));
							int index = tab.getTabbedPane().getSelectedIndex();
							JScrollPane sp = (JScrollPane) tab.getTabbedPane()
									.getSelectedComponent();
							activeTextPane = (TabTextPane) sp.getViewport()
									.getView();

							Object obj = objectVector.get(index);
							if (obj == null) {
								return;
							}
							gendoc.setFileBodyContent(activeTextPane.getText());
							saveHeaderAndBody(gendoc, writer);
							saveflag = true;
							fileMap.put(fileName.toString(), new Integer(index));
							tabPaths.put(new Integer(index), fileName.toString());
							fileVec.add(fileName.toString());
							tab.getTabbedPane().setTitleAt(
									tab.getTabbedPane().getSelectedIndex(),
									fileName.getName());
						} catch (Exception saveEx) {
							saveEx.printStackTrace();
							showSaveError(saveEx);
							mayCloseTab = false;
							return;
						}
					}
				}
			} else if (returnVal == JFileChooser.CANCEL_OPTION) {
				mayCloseTab = false;
				return;
			}
		}
		// Records the saved state in savevector for the selected tab.
		if (saveflag) {
			savevector.setElementAt(new Boolean(saveflag), value);
		}
	}

	private void saveAsActionPerformed(ActionEvent e) {
		// Like the dialog branch of saveActionPerformed, but it always asks for a name and does
		// not set mayCloseTab.
		saveChooser = new JFileChooser();
		saveChooser.setFont(this.tiUniFont);
		if (persistingPath != null) {
			saveChooser.setCurrentDirectory(persistingPath);
		}
		int value = tab.getTabbedPane().getSelectedIndex();
		GenericPEDoc gendoc = (GenericPEDoc) objectVector.get(value);

		saveChooser.addChoosableFileFilter(new V200FileFilter(normalTextExtn));
		if (gendoc.getContext().getHdrPgmType().trim().equalsIgnoreCase("text")
				&& gendoc.isTokenized().equalsIgnoreCase("1")) {
			saveChooser.addChoosableFileFilter(new V200FileFilter(v200TxtExtn));
		} else if (gendoc.getContext().getHdrPgmType().trim()
				.equalsIgnoreCase("string")
				&& gendoc.isTokenized().equalsIgnoreCase("1")) {
			saveChooser.addChoosableFileFilter(new V200FileFilter(v200StrExtn));
		} else if (gendoc.getContext().getHdrPgmType().trim()
				.equalsIgnoreCase("function")
				&& gendoc.isTokenized().equalsIgnoreCase("1")) {
			saveChooser.addChoosableFileFilter(new V200FileFilter(v200FuncExtn));
		} else if (gendoc.getContext().getHdrPgmType().trim()
				.equalsIgnoreCase("program")
				&& gendoc.isTokenized().equalsIgnoreCase("1")) {
			saveChooser.addChoosableFileFilter(new V200FileFilter(v200PrgmExtn));
		}
		saveChooser.setAcceptAllFileFilterUsed(false);

		// The suggestion is taken from the tab title, not the pane name.
		String str = tab.getTabbedPane().getTitleAt(value);
		int k = str.lastIndexOf(".");
		String str1 = str.substring(0, k);
		File selectedFile = new File(str1);
		saveChooser.setSelectedFile(selectedFile);

		saveChooser.setApproveButtonText(Localization
				.getString("PEMainFrame.Filemenusave"));
		saveChooser.setDialogTitle(Localization.getString("PEMainFrame.Filemenusaveas"));
		int returnVal = saveChooser.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String extnAs = null;
			DataOutputStream writer = null;
			persistingPath = saveChooser.getCurrentDirectory();
			String fileDescSaveAs = saveChooser.getFileFilter().getDescription();
			if (fileDescSaveAs.contains(".tpf")) {
				extnAs = ".tpf";
			} else if (fileDescSaveAs.contains(".V2p")) {
				extnAs = ".v2p";
			} else if (fileDescSaveAs.contains(".V2f")) {
				extnAs = ".v2f";
			} else if (fileDescSaveAs.contains(".V2t")) {
				extnAs = ".v2t";
			} else if (fileDescSaveAs.contains(".V2s")) {
				extnAs = ".v2s";
			}
			String fileAbsPath = saveChooser.getSelectedFile().getAbsolutePath().trim();
			// The chosen filter's extension is appended when the typed name lacks it.
			if (!fileAbsPath.endsWith(extnAs)) {
				fileAbsPath = saveChooser.getSelectedFile().getAbsolutePath() + extnAs;
			}

			selectedFile = new File(fileAbsPath);
			saveChooser.setSelectedFile(selectedFile);
			File fileName = saveChooser.getSelectedFile();
			String fName = fileName.getName();
			String firstChar = fName.substring(0, 1);
			int k1 = fName.lastIndexOf(".");
			String fleName = fName.substring(0, k1);
			int fileLength = fleName.length();
			final int lengthVar = 8;
			// The same name checks as Save: no listed punctuation or spaces, no leading digit, at
			// most 8 characters before the extension.
			if (fName.contains("~") == true || fName.contains("!") == true
					|| fName.contains("@") == true || fName.contains("#") == true
					|| fName.contains("$") == true || fName.contains("%") == true
					|| fName.contains("^") == true || fName.contains("&") == true
					|| fName.contains("*") == true || fName.contains("(") == true
					|| fName.contains(")") == true || fName.contains("+") == true
					|| fName.contains("`") == true || fName.contains("-") == true
					|| fName.contains("=") == true || fName.contains("<") == true
					|| fName.contains(",") == true || fName.contains(">") == true
					|| fName.contains("?") == true || fName.contains("/") == true
					|| fName.contains(";") == true || fName.contains(":") == true
					|| fName.contains("'") == true || fName.contains("\"") == true
					|| fName.contains("|") == true || fName.contains("[") == true
					|| fName.contains("]") == true || fName.contains("{") == true
					|| fName.contains("}") == true || fName.contains(" ") == true) {
				JOptionPane.showMessageDialog(this, Localization
						.getString("NewFile.NFspecialcharmsg"));
				return;
			}
			if (firstChar.equals("0") || firstChar.equals("1")
					|| firstChar.equals("2") || firstChar.equals("3")
					|| firstChar.equals("4") || firstChar.equals("5")
					|| firstChar.equals("6") || firstChar.equals("7")
					|| firstChar.equals("8") || firstChar.equals("9")) {
				JOptionPane.showMessageDialog(this, Localization
						.getString("NewFile.NFnumbermsg"));
				return;
			}
			if (fileLength > lengthVar) {
				JOptionPane.showMessageDialog(this, Localization
						.getString("NewFile.NFvarname"));
				return;
			}
			if (!fileName.exists()) {
				try {
					File file = saveChooser.getSelectedFile();
					writer = new DataOutputStream(new FileOutputStream(file));
					int index = tab.getTabbedPane().getSelectedIndex();
					JScrollPane sp = (JScrollPane) tab.getTabbedPane()
							.getSelectedComponent();
					activeTextPane = (TabTextPane) sp.getViewport().getView();

					Object obj = objectVector.get(index);
					if (obj == null) {
						return;
					}

					gendoc.setFileBodyContent(activeTextPane.getText());
					// Save header and body contents
					saveHeaderAndBody(gendoc, writer);
					saveflag = true;
					int selectedIndex = tab.getTabbedPane().getSelectedIndex();
					fileMap.put(file.toString(), new Integer(selectedIndex));
					// The old path is replaced by the new one in fileVec, fileMap and tabPaths, so
					// the tab now refers to the file just written.
					fileVec.remove(tabPaths.get(new Integer(selectedIndex)));
					fileVec.add(file.toString());
					tabPaths.put(new Integer(selectedIndex), file.toString());
					tab.getTabbedPane().setTitleAt(
							tab.getTabbedPane().getSelectedIndex(),
							file.getName());
				} catch (Exception saveEx) {
					saveEx.printStackTrace();
					showSaveError(saveEx);
					return;
				}
			} else {
				// An existing file needs confirmation; No and Cancel both return without writing.
				int option = JOptionPane.showConfirmDialog(getParent(),
						Localization.getString("PEMainFrame.Msgsavefile"),
						Localization.getString("PEMainFrame.Confirmfilesave"),
						JOptionPane.YES_NO_CANCEL_OPTION);
				if (option == JOptionPane.NO_OPTION) {
					return;
				} else if (option == JOptionPane.CANCEL_OPTION) {
					return;
				} else if (option == JOptionPane.YES_OPTION) {
					try {
						File file = saveChooser.getSelectedFile();
						writer = new DataOutputStream(new FileOutputStream(
								file));
						int index = tab.getTabbedPane().getSelectedIndex();
						JScrollPane sp = (JScrollPane) tab.getTabbedPane()
								.getSelectedComponent();
						activeTextPane = (TabTextPane) sp.getViewport()
								.getView();

						Object obj = objectVector.get(index);
						if (obj == null) {
							return;
						}

						gendoc.setFileBodyContent(activeTextPane.getText());
						// Save header and body contents
						saveHeaderAndBody(gendoc, writer);
						saveflag = true;
						int selectedIndex = tab.getTabbedPane().getSelectedIndex();
						fileMap.put(file.toString(), new Integer(selectedIndex));
						fileVec.remove(tabPaths.get(new Integer(selectedIndex)));
						fileVec.add(file.toString());
						tabPaths.put(new Integer(selectedIndex), file.toString());
						tab.getTabbedPane().setTitleAt(
								tab.getTabbedPane().getSelectedIndex(),
								file.getName());
					} catch (Exception saveEx) {
						saveEx.printStackTrace();
						showSaveError(saveEx);
						return;
					}
				}
			}
		}

		if (saveflag) {
			savevector.setElementAt(new Boolean(saveflag), value);
		}
	}

	/**
	 * Calculates the checksum as the sum of the body bytes and the two given
	 * length bytes
	 */
	private long calculateCheckSum(GenericPEDoc gendoc, byte lengthHigh,
			byte lengthLow) {
		// Adds every body byte as an unsigned value and then the two length bytes. Example: body
		// 0x01 0xFF with length bytes 0 and 2 gives 1 + 255 + 0 + 2 = 258. A document with no byte
		// body counts as empty.
		long checksum = 0;
		int bodyByte = 0;
		byte[] buffer = null;
		int bufLen = 0;
		try {
			buffer = gendoc.getByteBodyContent();
			bufLen = buffer.length;
		} catch (NullPointerException ne) {
			bufLen = 0;
		}
		for (int i = 0; i < bufLen; i++) {
			bodyByte = 0xFF & buffer[i];
			checksum = checksum + bodyByte;
		}

		checksum = checksum + (0xFF & lengthHigh);
		checksum = checksum + (0xFF & lengthLow);
		System.out.println("total sum after adding two :" + checksum);
		return checksum;
	}

	private void saveHeaderAndBody(GenericPEDoc gendoc, DataOutputStream writer) {

		// Writes the header in the order openFile reads it, then the body, and for tokenized
		// documents a 2-byte checksum. Write errors are printed, not returned, and the stream is
		// closed at the end.
		byte pByte = (byte) 18;
		byte fByte = (byte) 19;
		byte sByte = (byte) 12;
		byte tByte = (byte) 11;

		final int nm0 = 0;
		final int nm1 = 1;
		final int nm2 = 2;
		final int nm3 = 3;
		final int nm7 = 7;
		final int nm6 = 6;
		final int nm8 = 8;
		final int nmFF = 255;

		// reading header information into an array and merge into a file
		byte hdrDevType[] = new byte[10];
		hdrDevType = gendoc.getContext().getHdrDevType();

		byte hdrFldrName[] = new byte[8];
		hdrFldrName = gendoc.getContext().getHdrFldrName();

		byte hdrFileDesc[] = new byte[40];
		hdrFileDesc = gendoc.getFileDesc().getBytes();

		byte hdrIsTokenized[] = new byte[2];
		int n01 = 1;final int n0 = 0;
		// Offset 58 becomes 1 for a tokenized document and 0 otherwise; offset 59 is written as 0.
		hdrIsTokenized[0] = (byte) (gendoc.isTokenized().equals("1") ? n01 : n0);
		hdrIsTokenized[1] = (byte) n0;

		byte hdrIsSyntaxChecked[] = new byte[1];
		hdrIsSyntaxChecked = gendoc.isSyntaxChecked().getBytes();

		byte hdrVarName[] = new byte[8];
		hdrVarName = gendoc.getContext().getHdrVarName();

		byte hdrMemType[] = new byte[4];
		hdrMemType = gendoc.getContext().getHdrMemType();

		byte hdrIsProtected[] = new byte[1];
		hdrIsProtected = gendoc.isProtected().getBytes();

		byte hdrCodeObj[] = new byte[1];
		hdrCodeObj[0] = gendoc.getCodeObject();


		byte hdrFlagByte[] = new byte[1];
		hdrFlagByte[0] = gendoc.getFlagByte();


		byte hdrFileVersion[] = new byte[2];
		hdrFileVersion = gendoc.getFileVersion();


		// total file size, stored little-endian in four bytes
		byte hdrDataObj[] = new byte[4];
		// Byte body length plus 8, or 8 alone when there is no byte body.
		int length = 0;
		try {
		length = gendoc.getByteBodyContent().length + 8;
		}catch(NullPointerException ne) {length = 8;}
		final int n82 = 82; final int nByte = 256;		
		// 82 + length is split into four little-endian bytes. Example: a 300-byte body gives
		// length 308 and 390, so 134, 1, 0, 0; no body gives 90, 0, 0, 0.
		int modeValue = (n82 + length) % (nByte);
		hdrDataObj[0] = (byte) (modeValue); 
		int totalLength = ((n82 + length)/(nByte));
		modeValue = totalLength % (nByte);
		hdrDataObj[1] = (byte) (modeValue);
		totalLength = totalLength/(nByte);
		modeValue = totalLength % (nByte);
		hdrDataObj[2] = (byte) (modeValue);
		totalLength = totalLength/(nByte);
		modeValue = totalLength % (nByte);
		hdrDataObj[3] = (byte) (modeValue);

		byte hdrPgmType[] = new byte[8];
		hdrPgmType = gendoc.getContext().getHdrPgmType().getBytes();

		byte hdrLastBytes[] = new byte[8];
		hdrLastBytes = gendoc.getLastBytes();
		// Bytes 6 and 7 of the last-bytes array get the body length, high byte first: the byte
		// body for tokenized documents, otherwise the text length. Example: 300 gives 1 and 44.
		try {
		if (gendoc.isTokenized().equalsIgnoreCase("1")) {
			length = gendoc.getByteBodyContent().length;
		} else {
			length = gendoc.getFileBodyContent().length();
		}
		}catch(NullPointerException ne) {length = 0;}
		hdrLastBytes[7] = (byte) (length & 0xff);
		hdrLastBytes[6] = (byte) ((length >> 8) & 0xff);


		byte ftrCheckSum[] = new byte[2];
		// The checksum is computed only for tokenized documents. The low 16 bits are written low
		// byte first, so 258 becomes 0x02, 0x01.
		if (gendoc.isTokenized().equalsIgnoreCase("1")) {
			long checksum = calculateCheckSum(gendoc, hdrLastBytes[6],
					hdrLastBytes[7]);
			ftrCheckSum[0] = (byte) (checksum & 0xffL);
			ftrCheckSum[1] = (byte) ((checksum >> 8) & 0xffL);
		}
		try {
			// Offsets written: 0-10 device, 10-18 folder, 18-58 description, 58-60 tokenized pair,
			// 60-64 memory type, 64-72 name, 72 code, 73 flag, 74-76 version, 76-80 data field,
			// 80-88 last bytes; this matches openFile when each field has the length openFile
			// read.
			writer.write(hdrDevType);writer.write(hdrFldrName);
			writer.write(hdrFileDesc); writer.write(hdrIsTokenized);
			writer.write(hdrMemType);writer.write(hdrVarName);					
			writer.write(hdrCodeObj); writer.write(hdrFlagByte);
			writer.write(hdrFileVersion);writer.write(hdrDataObj);					
			writer.write(hdrLastBytes);
			// A tokenized document writes its byte body and the checksum footer that openFile
			// strips when reading.
			if (gendoc.isTokenized().equalsIgnoreCase("1")) {
				try {
					writer.write(gendoc.getByteBodyContent());
				}catch(NullPointerException ne) {
					writer.write("".getBytes());
				}
				writer.write(ftrCheckSum);


			} else {
				// Untokenized text is encoded with the platform charset, the same charset openFile
				// uses to decode such bodies.
				writer.write(gendoc.getFileBodyContent().getBytes());
			}
			writer.flush();
			writer.close();
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	
	
	private void printActionPerformed(ActionEvent evt)
	{
		// getPrintJob shows the print dialog and gives null when the user cancels, in which case
		// nothing is started.
		JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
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
		// Cycles keyboard focus between editor, result panel and function tree, moving the grey
		// border to the focused part.
		JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
		activeTextPane =(TabTextPane)sp.getViewport().getView();

		
		tab.setBorder(null);
		resultPanel.setBorder(null);
		xmlFrame.setBorder(null);
	
		// 1 focuses the editor and goes next to the result panel if it is showing, otherwise to
		// the tree. 2 focuses the results and goes next to the tree. 3 focuses the tree and goes
		// back to 1.
		switch(nextFocusPane)
		{
			case 1:
				activeTextPane.requestFocusInWindow();
				tab.setBorder(new LineBorder(Color.GRAY));
				nextFocusPane = twoPanes.getBottomComponent().isVisible() ? 2 : 3;
			break;
			
			case 2:
				resultPanel.requestFocusInWindow();
				resultPanel.setBorder(new LineBorder(Color.GRAY));
				nextFocusPane=3;
			break;
			
			case 3:
				xmlFrame.getTree().requestFocusInWindow();
				xmlFrame.setBorder(new LineBorder(Color.GRAY));

				
				// The tree gets a selected row, either its first row or the first row already
				// selected, so keyboard navigation has a starting point.
				int[] rows = xmlFrame.getTree().getSelectionRows();
				if (rows == null || rows.length == 0)
					xmlFrame.getTree().addSelectionRow(0);
				else
					xmlFrame.getTree().addSelectionRow(rows[0]);

		
				nextFocusPane=1;
			break;
		
		}
	}
	/*Function to cut text from TextArea*/
	
	private void cutActionPerformed(ActionEvent evt)
	{	
           
		// Cuts from the selected tab and marks it changed, then enables paste and undo.
		JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
		activeTextPane =(TabTextPane)sp.getViewport().getView();

		activeTextPane.cut();
		// Cutting changes the text, so the document counts as unsaved and untokenized until saved
		// or checked again.
		markChanged();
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
		
		// Copies the selection and returns focus to the pane.
		JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
		activeTextPane =(TabTextPane)sp.getViewport().getView();

		activeTextPane.copy();
		activeTextPane.requestFocus();
	}

	/*Function to paste text into TextArea*/
	
	private void pasteActionPerformed(ActionEvent evt)
	{	
		// Pastes into the selected tab; like a cut, this marks the document changed.
		JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
		activeTextPane =(TabTextPane)sp.getViewport().getView();

		activeTextPane.paste();
		markChanged();
	}

	/** Tells the user why a save failed. */
	private void showSaveError(Exception e) {
		// The exception message is shown in an error dialog titled with the save label.
		JOptionPane.showMessageDialog(this, e.getMessage(),
				Localization.getString("PEMainFrame.Filemenusave"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Marks the active document changed, as typing in it does: it is not
	 * saved, and its calculator form must be made again by a syntax check.
	 */
	public void markChanged() {
		// Only the selected tab's entries change; savevector and objectVector must hold an entry
		// at that index.
		int index = tab.getTabbedPane().getSelectedIndex();
		saveflag = false;
		savevector.setElementAt(Boolean.FALSE, index);
		((GenericPEDoc) objectVector.elementAt(index)).setTokenized("0");
	}
	
	/*Function to select all text in TextArea*/
	
	private void selectAllActionPerformed(ActionEvent evt)
	{			
		JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
		activeTextPane =(TabTextPane)sp.getViewport().getView();

		// The pane is focused and then all of its text is selected.
		activeTextPane.requestFocusInWindow();
		activeTextPane.selectAll();
	}
	
	
    
	
	
	/*Function to handle the close option*/
	
	public void closeActionPerformed(ActionEvent evt)
	{
		// Closes the selected tab, asking first when it is unsaved. On Yes the tab closes only if
		// the save succeeded or was declined at the overwrite prompt; Cancel keeps it.
		int tabIndex = tab.getTabbedPane().getSelectedIndex();
		String st=tab.getTabbedPane().getTitleAt(tabIndex);
		
		// The saved state comes from savevector for this tab rather than from the shared flag.
		saveflag=((Boolean)savevector.elementAt(tabIndex)).booleanValue();
		if(saveflag==false)
		{
			int opt = JOptionPane.showConfirmDialog(this,Localization.getString("PEMainFrame.Msgclose")+"  "+st,Localization.getString("PEMainFrame.Msgcloseconfirm"),JOptionPane.YES_NO_CANCEL_OPTION);
			
			if(opt == JOptionPane.YES_OPTION)
			{
				mayCloseTab=true;
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// saveActionPerformed works on the selected tab, which is the one being closed.
				saveActionPerformed(evt);
				this.setCursor(Cursor.getDefaultCursor());
				if(mayCloseTab==false)
					return;
				
				// The tab is removed from the tab pane, savevector and objectVector at the same
				// index; its path is taken out of fileVec while tabPaths still holds it, before
				// removeFileMaps drops and shifts the entries.
				tab.getTabbedPane().remove(tabIndex);
				savevector.remove(tabIndex);
				if(tabIndex!=-1)
					objectVector.remove(tabIndex);
				if(fileVec.contains(tabPaths.get(new Integer(tabIndex))))
					fileVec.remove(tabPaths.get(new Integer(tabIndex)));
				removeFileMaps(tabIndex);

			}
			else if(opt == JOptionPane.NO_OPTION)
			{
				// No closes without saving; the same structures are updated in the same order.
				if(fileVec.contains(tabPaths.get(new Integer(tabIndex))))
					fileVec.remove(tabPaths.get(new Integer(tabIndex)));
				tab.getTabbedPane().remove(tabIndex);
				savevector.remove(tabIndex);
				if(tabIndex!=-1)
					objectVector.remove(tabIndex);
				removeFileMaps(tabIndex);

		    }
			else if(opt==JOptionPane.CANCEL_OPTION)
			{ 
				return;
			}
			// Cleared after Yes or No so the next close starts without a stale value.
			mayCloseTab=false;
		}
		else
		{
			// A saved tab closes without a prompt.
			if(fileVec.contains(tabPaths.get(new Integer(tabIndex))))
				fileVec.remove(tabPaths.get(new Integer(tabIndex)));
			tab.getTabbedPane().remove(tabIndex);
			savevector.removeElementAt(tabIndex);
			if(tabIndex!=-1)
				objectVector.removeElementAt(tabIndex);
			removeFileMaps(tabIndex);
		}
		// Close-all and send-all stay off with one tab left; undo is off since the history belongs
		// to the closed document.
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
		// With no tab left the tree is replaced by a fresh hidden frame, the result panel is
		// hidden, and every document control is disabled.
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
		// After any close the syntax window is hidden and its item disabled.
		syntaxWindow.setSelected(false);
		syntaxWindow.setEnabled(false);
		twoPanes.getBottomComponent().setVisible(false);
			
		// The next and previous items follow the new selection, as in the exit handler; with no
		// tab, properties, find and replace are disabled too.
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
	
	
	/**
	 * Forgets the path of a closed tab and moves the paths of the tabs after it
	 * down by one, as the tabs themselves move
	 */
	private void removeFileMaps(int tabIndex)
	{
		// Example: tabs 0 a, 1 b, 2 c and closing 1 leaves tabPaths 0 a, 1 c and fileMap a 0, c 1.
		// Untitled tabs have no entry and are simply skipped.
		tabPaths.remove(new Integer(tabIndex));
		HashMap shifted = new HashMap();
		fileMap.clear();
		for (Object key : tabPaths.keySet())
		{
			int i = ((Integer) key).intValue();
			Integer newKey = new Integer(i > tabIndex ? i - 1 : i);
			shifted.put(newKey, tabPaths.get(key));
			fileMap.put(tabPaths.get(key), newKey);
		}
		tabPaths = shifted;
	}

	/**
	 * Closes tabs from last to first, asking for each unsaved one. Cancel, or a save that does not
	 * allow closing, stops with the remaining tabs open; when all close, the path maps are cleared
	 * and the controls reset.
	 */
	private void closeAllActionPerformed(ActionEvent evt)
	{
		
	
		// Working from the end means removeFileMaps has no later indices to shift.
		int tabLastIndex = tab.getTabbedPane().getTabCount()-1 ;
		tab.getTabbedPane().setSelectedIndex(tabLastIndex);

		for(;tabLastIndex>=0;)
		{ 
			// Each tab is selected before it is handled, because saveActionPerformed saves the
			// selected tab.
			tab.getTabbedPane().setSelectedIndex(tabLastIndex);
			String st=tab.getTabbedPane().getTitleAt(tabLastIndex);

			saveflag=((Boolean)savevector.elementAt(tabLastIndex)).booleanValue();
	
			if(saveflag==false)
			{
				int opt = JOptionPane.showConfirmDialog(this,Localization.getString("PEMainFrame.Msgclose")+"  "+st,Localization.getString("PEMainFrame.Msgcloseconfirm"),JOptionPane.YES_NO_CANCEL_OPTION);

				// Yes saves and marks exitflag; whether the tab then closes depends on mayCloseTab
				// set by the save.
				if(opt == JOptionPane.YES_OPTION)
				{
					mayCloseTab=true;
					this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					saveActionPerformed(evt);
					this.setCursor(Cursor.getDefaultCursor());
					exitflag=true;
				}
				else if(opt == JOptionPane.NO_OPTION)
				{
					// No discards the tab and takes its path out of fileVec.
					mayCloseTab=true;
					int selectedIndex = tab.getTabbedPane().getSelectedIndex();
					if(selectedIndex==1)
						fCloseall.setEnabled(false);
					else if(selectedIndex>1)
						fCloseall.setEnabled(true);
	
					if(fileVec.contains(tabPaths.get(new Integer(selectedIndex))))
						fileVec.remove(tabPaths.get(new Integer(selectedIndex)));
					exitflag=true;
				}
				else if(opt==JOptionPane.CANCEL_OPTION)
				{ 
					// Cancel stops here; exitflag false tells the exit path the user backed out.
					mayCloseTab=false;
					exitflag=false;
					return;
				}
				// A failed or cancelled save leaves this and all earlier tabs open.
				if(mayCloseTab==false)
					return;
				mayCloseTab=false;

			}
		
			// The tab and its entries in savevector, objectVector and the path maps are removed
			// together.
			tab.getTabbedPane().remove(tabLastIndex);
			savevector.removeElementAt(tabLastIndex);
			objectVector.removeElementAt(tabLastIndex);
			removeFileMaps(tabLastIndex);
			tabLastIndex--;
		}
		// Once every tab has been handled the path structures are emptied as well.
		fileVec.clear();
		fileMap.clear();
		tabPaths.clear();

		
   		 // No tab left: the tree gets a fresh hidden frame, the result panel is hidden and every
   		 // document control is disabled.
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
	
		// The next and previous items follow the remaining selection; index -1 also disables
		// properties, find and replace.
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
	
	
	public void updateResetAllAfterF5Reset()
	{
		// After F5 is reset, Reset All stays on when at least two of F6, F7 and F8 have entries;
		// example: F6 and F8 filled, F7 empty keeps it on.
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

	public void updateResetAllAfterF6Reset()
	{
		// After F6 is reset, Reset All stays on when at least two of F5, F7 and F8 have entries.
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

	public void updateResetAllAfterF7Reset()
	{
		// After F7 is reset, Reset All stays on when at least two of F5, F6 and F8 have entries.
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

	public void updateResetAllAfterF8Reset()
	{
		// After F8 is reset, Reset All stays on when at least two of F5, F6 and F7 have entries.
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
		// A single key's list is refilled with its defaults and its own reset item disabled; Reset
		// All is then reconsidered from the other three. "All" resets every list and disables all
		// five items.
		if(code.equalsIgnoreCase("F5"))
		{
			resetCombo(f5ComboBox, "F5");
			aF5.setEnabled(false);
			updateResetAllAfterF5Reset();
		}
		else if(code.equalsIgnoreCase("F6"))
		{
			resetCombo(f6ComboBox, "F6");
			aF6.setEnabled(false);
			updateResetAllAfterF6Reset();
		}
		else if(code.equalsIgnoreCase("F7"))
		{
			resetCombo(f7ComboBox, "F7");
			aF7.setEnabled(false);
			updateResetAllAfterF7Reset();
		}
		else if(code.equalsIgnoreCase("F8"))
		{
			resetCombo(f8ComboBox, "F8");
			aF8.setEnabled(false);
			updateResetAllAfterF8Reset();
		}
		else if(code.equalsIgnoreCase("All"))		
		{
			resetCombo(f5ComboBox, "F5");
			resetCombo(f6ComboBox, "F6");
			resetCombo(f7ComboBox, "F7");
			resetCombo(f8ComboBox, "F8");

			aF5.setEnabled(false);
			aF6.setEnabled(false);
			aF7.setEnabled(false);
			aF8.setEnabled(false);
			aResetAll.setEnabled(false);
		}
	}

	/** Puts back the default entries of an F-key list */
	private void resetCombo(JComboBox combo, String key)
	{
		// Example for F5: the list is emptied and gets the three localized entries keyed
		// F5ComboDeafult.F5defaultitem1 to 3.
		combo.removeAllItems();
		for (int i = 1; i <= 3; i++)
			combo.addItem(Localization.getString(key + "ComboDeafult." + key + "defaultitem" + i));
	}

	private void nextPrevTabActionPerformed(ActionEvent evt, String direction)
	{
		// Previous stops at the first tab and next at the last, so the index stays within 0 and
		// count - 1.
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
		// A new About dialog is created on each call.
		HelpAbout about = new HelpAbout(this);
		about.setVisible(true);
	}

    /**
     * Opens the help file (the localized one if present) with the system's file handler
     * @param evt ActionEvent
     */
    private void helpInstructionsPerformed(ActionEvent evt) {
        // Prefers a help file named with an underscore and the default locale's language code,
        // e.g. _de.chm, and falls back to the plain file. It is opened with rundll32
        // url.dll,FileProtocolHandler, which uses the system's file association; failures are
        // printed.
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
    	// Closes all tabs first. Only when none is left (selected index -1) are preferences saved
    	// and the process ended; otherwise the user cancelled or a save failed and the window
    	// stays.
    	closeAllActionPerformed(evt); /*call CloseAll followed by exit*/
    	int index = tab.getTabbedPane().getSelectedIndex();
		int x = -1;

		if(index == -1) 
	        {
			quit();
			System.exit(0);
	        }

		if(!mayCloseTab)
			return;

	}

    private void quit()
    {

        // Preferences are written before System.exit, which ends the process.
        savePrefs();
    }

    /**
     * Saves the preferences of the application
     */
    private void savePrefs() {
        // Stores the window state, location and size (corrected by sizeCorrection) and each F-key
        // list as entries joined with "|", then writes prefTable to the file read at start.
        int state = this.getExtendedState();
        prefTable.put("state", Integer.toString(state));

        int locX = this.getLocation().x;
        int locY = this.getLocation().y;
        prefTable.put("locX", Integer.toString(locX));
        prefTable.put("locY", Integer.toString(locY));

        Dimension dimension = this.getSize();

        prefTable.put("width", Integer.toString(dimension.width - sizeCorrection.width));
        prefTable.put("height", Integer.toString(dimension.height - sizeCorrection.height));

        String v5="",v6="",v7="",v8="";
        // Reset F5 combo
        if (f5ComboBox.getItemCount()==0){
            // An empty list gets its three defaults first, so a restart never reads an empty F-key
            // entry.
            f5ComboBox.addItem(Localization.getString("F5ComboDeafult.F5defaultitem1"));
            f5ComboBox.addItem(Localization.getString("F5ComboDeafult.F5defaultitem2"));
            f5ComboBox.addItem(Localization.getString("F5ComboDeafult.F5defaultitem3"));
         }
         // Every item is followed by a bar: items a and b give a|b|.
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

        // The same path as the one initialize read from.
        LoadFrameUtils.saveHashtable(prefTable,new File(System.getenv("APPDATA")+"\\Texas Instruments\\TI-ProgramEditor\\TIPE-ExitStatus.ini"));
    }

    /**
     * Opens/sets the find window visible
     * @param evt ActionEvent
     */
    private void findActionPerformed(ActionEvent evt) {
        // The same dialog object is reused; it is hidden and shown again on each request.
        editFindAction.setVisible(false);
        editFindAction.setVisible(true);
    }

    /**
     * Opens/sets the replace window visible
     * @param evt ActionEvent
     */
    private void replaceActionPerformed(ActionEvent evt) {
        // The replace dialog is reused the same way.
        editReplaceAction.setVisible(false);
        editReplaceAction.setVisible(true);
    }

    /**
     * checks Syntax of the active tab and displays the result in the syntax window
     * @param evt ActionEvent
     */
    private void checkSyntax(ActionEvent evt) {
        this.tab.getTabbedPane().getSelectedIndex();
        // Parses the selected tab's text and writes the result into resultPane. A
        // ParseErrorException is printed, and the result panel is shown either way.
        JScrollPane sp = (JScrollPane) tab.getTabbedPane().getSelectedComponent();
        activeTextPane  = (TabTextPane) sp.getViewport().getView();

        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        try{
            VerifierFacade.parse(this, activeTextPane.getText(), resultPane);
        } catch(ParseErrorException e) {
            e.printStackTrace();
        }

        // The result panel is shown at 80% of the height and the syntax-window item is enabled and
        // ticked.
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
    	// Sends the selected tab only when it is tokenized, saved and has a path ending in .v2p,
    	// .v2f, .v2t or .v2s; each failed check shows its own message.
    	int value = tab.getTabbedPane().getSelectedIndex();

    	saveflag = ((Boolean) savevector.elementAt(value)).booleanValue();

    	GenericPEDoc gPeDoc = (GenericPEDoc) this.getObjectVector().elementAt(value);

    	// An untokenized document, e.g. one edited since its last check, cannot be sent.
    	if (!(gPeDoc.isTokenized().equals("1"))) {
    		JOptionPane.showMessageDialog(this.getParent(), Localization.getString("PEMainFrame.MsgsenditemNotToken"));
    		return;
    	}

    	if (!saveflag) {
    		JOptionPane.showMessageDialog(this.getParent(), Localization.getString("PEMainFrame.MsgsenditemNotSave"));
    		return;
    	}

        Object filePath = tabPaths.get(new Integer(value));

        /* to execute only v2p,v2f,v2t,v2s files */
        if (filePath != null && !filePath.toString().toLowerCase().endsWith(".v2p") &&
        		!filePath.toString().toLowerCase().endsWith(".v2f") &&
        		!filePath.toString().toLowerCase().endsWith(".v2t") && 
        		!filePath.toString().toLowerCase().endsWith(".v2s")) {
        	// A .tpf or other file type cannot be sent; a tab without a path passes this check and
        	// gets the general message below.
        	JOptionPane.showMessageDialog(this.getParent(), Localization.getString("PEMainFrame.MsgsenditemInvalid"));
        	return;
        }


        if (filePath!=null && saveflag && gPeDoc.isTokenized().equals("1"))   {

            // SendToExe receives the single path.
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
        // Paths are collected by tab index 0 to size - 1, then every tab is checked in order; the
        // first unsaved or untokenized one is reported and selected, and nothing is sent.
        int mapSize = this.tabPaths.size();
        Object[] paths = new Object[mapSize];

        for(int i=0; i< mapSize; i++) paths[i] = this.tabPaths.get(new Integer(i));

        String[] filePaths = new String[paths.length];

        for (int i = 0; i < savevector.size() ; i++)  {

        	 saveflag = ((Boolean) savevector.elementAt(i)).booleanValue();
        	 GenericPEDoc gPeDoc = (GenericPEDoc) this.getObjectVector().elementAt(i);
             if (!saveflag || !gPeDoc.isTokenized().equals("1")) {
                 JOptionPane.showMessageDialog(this.getParent(), tab.getTabbedPane().getTitleAt(i) + " : " + Localization.getString("PEMainFrame.Msgsenditem"));
                 tab.getTabbedPane().setSelectedIndex(i);
                 return;
             }
             // Each checked tab's path fills the slot of the same index.
             filePaths[i] = paths[i].toString();
        }

        // With no paths the user is told there is nothing to send.
        if (filePaths.length > 0){
            new SendToExe(this,filePaths);
        }
        else{
                JOptionPane.showMessageDialog(this.getParent(), Localization.getString("PEMainFrame.Msgsendallitems"));
        }
    }

    /**
     * Popup save runs the same save as the menu and sets the shared flag afterwards.
     */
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

    /**
     * Popup cut, copy, paste and help call the same handlers as the menus.
     */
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

    public JMenuItem getEUndo(){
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

    /**
     * Returns the live vector, so callers see and change the same per-tab documents.
     */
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

    /**
     * The live per-tab saved-state vector; getSavevectorOut returns the same object.
     */
    public Vector getSavevector(){
    	return savevector;
    }

    public JTextField getStatusBarTextLeft(){
    	return statusBarTextLeft;
    }

    public JTextField getStatusBarTextRight(){
        return statusBarTextRight;
    }

    public JLabel getStatusBarSpace(){
        return statusBarSpace;
    }

    public Tabs getTab(){
    	return tab;
    }

    /**
     * Returns the same Tabs instance as getTab.
     */
    public Tabs getTabOut(){
        return tab;
    }

    public int getNextFocusPane(){
    	return nextFocusPane;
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

    public void setNextFocusPane(int pane){
    	nextFocusPane = pane;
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

    public EditFindAction getEditFindAction(){
    	return editFindAction;
    }

    public void setEditFindAction(EditFindAction editFindAction1){
    	editFindAction = editFindAction1;
    }

    public void setTp(TabTextPane tp1){
    	tp = tp1;
    }

    public void setXf(XMLFrame xf1){
    	xf = xf1;
    }

    public EditReplaceAction getEditReplaceAction(){
    	return editReplaceAction;
    }

    public void setEditReplaceAction(EditReplaceAction editReplaceAction1){
    	editReplaceAction = editReplaceAction1;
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

    public FileNewAction getFileNewActionOut(){
    	return fileNewAction;
    }

    public void setFileNewAction(FileNewAction fileNewAction1){
    	fileNewAction = fileNewAction1;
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

    /**
     * The one manager shared by every tab.
     */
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
	
	/*
	 * Opens a file that is associated with the program. If it is already open,
	 * its tab is selected; otherwise the file is opened.
	 */
	public void openAssociatedFile(String[] args){
		
		// Opens the file named in args[1], or selects its tab if it is already open, in the same
		// way as the Open dialog but without showing one. The wait cursor is reset on every path
		// out.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		boolean notFound = true;
		modifiedFilter = true;
		
		// The path is taken from index 1, so args must hold at least two entries.
		String filePath = args[1];
		
		File chkFile = new File(filePath);
		
		// A path that is not an existing file is reported and nothing else changes.
		if (!chkFile.isFile()){
			JOptionPane.showMessageDialog(this, Localization
					.getString("PEMainFrame.InvalidOpenFile"));
			setCursor(Cursor.getDefaultCursor());
			return;
		}
		
		// The comparison ignores case; a match whose index is missing in fileMap falls through to
		// opening the file again.
		if (fileVec.size() != 0) {
			for (int i = 0; i < fileVec.size(); i++) {
				if (((String) fileVec.elementAt(i)).equalsIgnoreCase(filePath)) {
					Integer value = (Integer) fileMap.get(filePath);
					if (value == null)
						break;
					int val = value;

					if (tab.getTabbedPane().getTabCount() > 0) {
						tab.getTabbedPane().setSelectedIndex(val);
						notFound = false;
						break;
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
					// Unlike openActionPerformed, a failed open here does not call invalidEnable
					// before the message is shown.
					JOptionPane.showMessageDialog(openChooser,
							"<html>"
									+ Localization
											.getString("PEMainFrame.InvalidOpenFile")
									+ "<br>" + errMsg + "</html>");
				} 
			}
			
		}else{
			try {
				openFile(filePath.toString());
				fileVec.add(filePath);
			} catch (DetokenizationException dte) {
				String errMsg = " ";
				if (dte.getMessage() != null) {
					errMsg = dte.getMessage();
				}
				JOptionPane.showMessageDialog(openChooser,
						"<html>"
								+ Localization
										.getString("PEMainFrame.InvalidOpenFile")
								+ "<br>" + errMsg + "</html>");
			} 
		}

		// Reset to default cursor
		setCursor(Cursor.getDefaultCursor());
	}
}
