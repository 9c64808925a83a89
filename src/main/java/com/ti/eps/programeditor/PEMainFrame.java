package com.ti.eps.programeditor;

import com.ti.eps.deployer.NoTIConnect;
import com.ti.eps.util.LoadFrameUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.undo.UndoManager;

/**
 * Main window of the program editor: preferences loading, panes, status bar,
 * menus and the initial enabled state of the controls.
 */
public class PEMainFrame extends JFrame {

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
	private FileProperties fp = null;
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

	private int boldFlag = 1;

	private Tabs tab;

	private JLabel resultPane;
	private JLabel resultPane2;

	private TabTextPane activeTextPane;

	private JSplitPane threePanes;
	private JSplitPane twoPanes;

	private XMLFrame xmlFrame;
	private boolean modifiedFilter = false;
	private String name;

	private HashMap fileMap;
	private HashMap fileMap2;
	private HashMap openMap;
	private Vector fileVec;

	private JFileChooser fc1;
	private JFileChooser c;

	private Dimension dmcor;

	private Hashtable prefTable;

	private JPanel statusPanel;

	private File homeDir;

	private FileNewAction ni;
	private EditFindAction ef;
	private EditReplaceAction er;

	private XMLFrame xf;
	private XMLTree xt;
	private TabTextPane tp;

	private int tf = 1;
	private char ch;
	private int count1 = 1;

	private Vector objectVector;
	private Vector savevector;
	private Vector filev;

	private boolean saveflag = true;
	private boolean exitflag = true;
	private boolean escTab = false;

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

	private File persistingPath;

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

	private UndoManager undoManager = new UndoManager();

	public PEMainFrame() {
		super();
		objectVector = new Vector();

		setIconImage(new ImageIcon(getClass().getResource("/img/app.png"))
				.getImage());

		initialize();
	}

	private void initialize() {
		try {

			UIManager
					.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			SwingUtilities.updateComponentTreeUI(this.popupMenu);
		} catch (Exception e) {
		}

		filev = new Vector();

		tiUniFont = new Font("Ti92Pluspc", Font.PLAIN, 12);

		prefTable = new Hashtable();

		Dimension dimension = new Dimension();

		ef = new EditFindAction(this);
		er = new EditReplaceAction(this);

		File statusFile = new File(System.getenv("APPDATA") + "\\"
				+ "Example Vendor\\ProgramEditor" + "\\"
				+ "PE-ExitStatus.ini");

		LoadFrameUtils.loadHashtable(prefTable, statusFile);

		tab = new Tabs(this);

		fileMap = new HashMap();
		fileMap2 = new HashMap();

		openMap = new HashMap();
		fileVec = new Vector();
		savevector = new Vector();

		threePanes = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		threePanes.setEnabled(false);

		twoPanes = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		twoPanes.setEnabled(false);

		statusPanel = new JPanel();
		statusBarTextLeft = new JTextField(
				" " + Localization.getString("PEMainFrame.Appname"));
		statusBarTextLeft.setEditable(false);
		statusBarTextLeft.setFont(tiUniFont);

		statusBarSpace = new JLabel("");
		statusBarTextRight = new JTextField();
		statusBarTextRight.setEditable(false);
		statusBarTextRight.setFont(tiUniFont);
		statusBarTextRight.setPreferredSize(new Dimension(200, 20));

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

		try {
			dimension = new Dimension(Integer.parseInt((String) prefTable
					.get("width")), Integer.parseInt((String) prefTable
					.get("height")));
		} catch (Exception ex) {
		}

		this.setSize(dimension);

		Dimension dimension1 = this.getSize();
		dmcor = new Dimension(dimension1.width - dimension.width,
				dimension1.height - dimension.height);

		try {
			if (Integer.parseInt((String) prefTable.get("state")) == Frame.MAXIMIZED_BOTH) {
				this.setExtendedState(Frame.MAXIMIZED_BOTH);
			}

			this.setLocation(Integer.parseInt((String) prefTable.get("locX")),
					Integer.parseInt((String) prefTable.get("locY")));
			setContentPane(getPeContentPane());
			setJMenuBar(getMainMenuBar());

			if (Integer.parseInt((String) prefTable.get("fontsize")) == LSIZE3) {
				this.smallFontItem.setSelected(true);
			} else if (Integer
					.parseInt((String) prefTable.get("fontsize")) == 14) {
				this.mediumFontItem.setSelected(true);
			} else if (Integer
					.parseInt((String) prefTable.get("fontsize")) == LSIZE4 * 4) {
				this.largeFontItem.setSelected(true);
			}
		} catch (Exception ex) {
			// No usable saved window state: start maximized with defaults
			this.setExtendedState(Frame.MAXIMIZED_BOTH);
			this.setLocation(0, 0);
			setContentPane(getPeContentPane());
			setJMenuBar(getMainMenuBar());
			this.smallFontItem.setSelected(true);

		}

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

		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setTitle(Localization.getString("PEMainFrame.Appname"));

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				fExit.doClick();
			}
		});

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

	private JMenuBar getMainMenuBar() {
		if (mainMenuBar == null) {
			mainMenuBar = new JMenuBar();
			mainMenuBar.add(getFileMenu());
			mainMenuBar.add(getMenu());
			mainMenuBar.add(getJMenu1());
			mainMenuBar.add(getJMenu2());
			mainMenuBar.add(getJMenu3());
		}

		return mainMenuBar;
	}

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

	private JMenu getMenu() {
		if (edit == null) {
			edit = new JMenu();
			edit.setText(Localization.getString("PEMainFrame.Editmenu"));

			ch = Localization.getString("Mnemonic.Edit").charAt(0);
			edit.setMnemonic(ch);

			edit.add(getEUndo());
			edit.add(getERedoMenuItem());
			edit.addSeparator();
			edit.add(getCutMenuItem());
			edit.add(getCopyMenuItem());
			edit.add(getPasteMenuItem());
			edit.addSeparator();
			edit.add(getSelecAllMenuItem());
			edit.add(getFindMenuItem());
			edit.add(getReplaceMenuItem());
			edit.addMouseListener(new MouseOver(this));
		}

		return edit;
	}

	private JMenu getJMenu1() {
		if (view == null) {
			view = new JMenu();
			view.setText(Localization.getString("PEMainFrame.Viewmenu"));

			ch = Localization.getString("Mnemonic.View").charAt(0);
			view.setMnemonic(ch);

			view.add(getVFTree());
			view.add(getSysntaxWindowMenuItem());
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

	private JMenu getJMenu2() {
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

	private JMenu getJMenu3() {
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

}
