package com.ti.eps.programeditor;
import com.ti.eps.util.CodeDocument;
import com.ti.eps.util.StyleList;
import com.ti.eps.verifier.DetokenizationException;
import com.ti.eps.verifier.VerifierFacade;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.UndoManager;

public class PEMainFrame extends javax.swing.JFrame {

	private javax.swing.JMenuItem fSave = null;

	private javax.swing.JMenuItem fSaveAs = null;

	private javax.swing.JMenuItem fPrint = null;

	private javax.swing.JMenuItem eUndo = null;

	private javax.swing.JMenuItem eRedo = null;

	private javax.swing.JMenuItem eCut = null;

	private javax.swing.JMenuItem eCopy = null;

	private javax.swing.JMenuItem eSelectAll = null;

	private javax.swing.JMenuItem eFind = null;

	private javax.swing.JMenuItem eReplace = null;

	private javax.swing.JMenuItem vFTree = null;

	private javax.swing.JMenuItem syntaxWindow = null;

	private javax.swing.JMenu fontMenu = null;

	private javax.swing.JMenuItem smallFontItem = null;

	private javax.swing.JMenuItem toggleWinFocus = null;

	private javax.swing.JMenuItem mediumFontItem = null;

	private javax.swing.JMenuItem largeFontItem = null;

	private javax.swing.JMenu resetFunKeyMenu = null;

	private javax.swing.JMenuItem aF5 = null;

	private javax.swing.JMenuItem fProperties = null;

	private javax.swing.JMenuItem aF6 = null;

	private javax.swing.JMenuItem aF7 = null;

	private javax.swing.JMenuItem aF8 = null;

	private javax.swing.JMenuItem aResetAll = null;

	private javax.swing.JMenuItem sendAllOpenItem = null;

	private javax.swing.JMenuItem chkSyntaxItem = null;

	private javax.swing.JMenuItem vBFont = null;

	private javax.swing.JMenuItem aSitem = null;

	private javax.swing.JMenuItem fClose = null;

	private javax.swing.JMenuItem fCloseall = null;

	private javax.swing.JButton saveButton = null;

	private javax.swing.JButton printButton = null;

	private javax.swing.JButton undoButton = null;

	private javax.swing.JButton redoButton = null;

	private javax.swing.JButton cutButton = null;

	private javax.swing.JButton copyButton = null;

	private javax.swing.JButton pasteButton = null;

	private javax.swing.JButton findButton = null;

	private javax.swing.JButton replaceButton = null;

	private javax.swing.JButton synChkButton = null;

	private javax.swing.JButton sendToDevButton = null;

	private javax.swing.JTextField statusBarTextLeft = null;

	private javax.swing.JTextField statusBarTextRight = null;

	private javax.swing.JComboBox f5ComboBox = null;

	private javax.swing.JComboBox f6ComboBox = null;

	private javax.swing.JComboBox f7ComboBox = null;

	private javax.swing.JComboBox f8ComboBox = null;

	private javax.swing.JMenuItem popUpCut = null;

	private javax.swing.JMenuItem popUpCopy = null;

	private javax.swing.JMenuItem popUpPaste = null;

	private int boldFlag = 1;
	
	private Tabs tab;

	private TabTextPane activeTextPane;

	private JSplitPane threePanes;

	private JSplitPane twoPanes;

	private XMLFrame xmlFrame;

	private HashMap fileMap;

	private HashMap fileMap2;

	private Hashtable prefTable;

	private Vector savevector;

	private boolean saveflag = true;

	private TabTextPane tabs;

	// Records the edits of the opened documents for undo and redo
	private UndoManager undoManager = new UndoManager();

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

	private Vector objectVector;

	private void openFile(String filePath)
			throws com.ti.eps.verifier.DetokenizationException {
		saveflag = true;
		String content = "";
		String contentLine = "";
		String fileName = "";
		StringTokenizer tokens = new StringTokenizer(filePath, "\\");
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
			BufferedReader br = new BufferedReader(new FileReader(filePath));

			while ((contentLine = br.readLine()) != null) {
				content = content + contentLine + "\n";
			}
			br.close();
			BufferedInputStream bi = new BufferedInputStream(
					new FileInputStream(filePath));
			fBytes = new byte[bi.available()];
			int i = 0;
			bi.read(fBytes, 0, bi.available());

		} catch (Exception ee) {
			System.out.println(ee.toString());
		}

		activeTextPane = new TabTextPane(this, fileName, content);
		activeTextPane.setName(fileName);
		Vector keywords = new Vector();
		StyleList list = new StyleList(keywords);
		CodeDocument doc = new CodeDocument();
		doc.setKeywords(keywords);
		PopupMenuListener popUp = new PopupMenuListener();
		activeTextPane.addMouseListener(popUp);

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
			String hdrFldrName = content.substring(10, 18);
			String hdrFileDesc = content.substring(18, 58);
			String hdrIsTokenized = content.substring(58, 59);
			String hdrIsSyntaxChecked = content.substring(59, 60);
			String hdrMemType = content.substring(60, 64);
			byte[] hdrMemtypenbyte = new byte[4];
			for (int i = 0; i < hdrMemType.length(); i++)
				hdrMemtypenbyte[i] = (byte) hdrMemType.charAt(i);
			String hdrVarName = content.substring(64, 72);
			String hdrIsProtected = content.substring(72, 73);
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
			String hdrPgmType = hdrFileDesc.substring(0, 8);
			System.out.println("Document type while opening a file :"
					+ hdrCodeObj);
			byte pByte = (byte) 0x12;
			byte fByte = (byte) 0x13;
			byte sByte = (byte) 0x0C;
			byte tByte = (byte) 0x0B;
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

			String fileBodyContent = content.substring(88,
					content.length() - 1);

			byte[] dBytes = new byte[fileBodyContent.length()];
			for (int i = 0; i < fileBodyContent.length(); i++) {
				dBytes[i] = (byte) (fileBodyContent.charAt(i) & 0xff);
			}
			byte[] pBytes = new byte[fBytes.length - 88];
			int i = 88, j = 0;
			while (i < fBytes.length)
				pBytes[j++] = fBytes[i++];
			int k = 0;
			boolean b = false;
			String fileContent = "";
			int n7 = 7;
			byte detokenBytes[] = null;

			if (!filePath.endsWith(".tpf")) {
				if (hdrPgmType.trim().equalsIgnoreCase("program")) {
					k = fileBodyContent.lastIndexOf("EndPrgm");

					b = fileBodyContent.startsWith("EndPrgm", k);

				}

				else if (hdrPgmType.trim().equalsIgnoreCase("function")) {
					k = fileBodyContent.lastIndexOf("EndFunc");
					b = fileBodyContent.startsWith("EndFunc", k);
				}

				if (k != 0) {
					k = k + 7;
				}
				try {
					fileContent = fileBodyContent.substring(0, k);
					String s = fileBodyContent.substring(k, fileBodyContent
							.length());

					if (s.length() >= 1) {
						detokenBytes = s.getBytes();
					}

				} catch (StringIndexOutOfBoundsException e1) {
					e1.printStackTrace();
				}
			}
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
			objectVector.add(gendoc);
			if (!filePath.endsWith(".tpf")) {
				if (hdrPgmType.trim().equalsIgnoreCase("Program")
						|| hdrPgmType.trim().equalsIgnoreCase("Function")) {
					try {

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
					fileBodyContent = fileBodyContent.substring(3, fileBodyContent.length() - 4);
					gendoc.setFileBodyContent(fileBodyContent);
					gendoc.setTokenized("1");
				} else if (hdrPgmType.trim().equalsIgnoreCase("String")) {
					int n1 = 1;
					int n4 = 4;
					fileBodyContent = fileBodyContent.substring(1, fileBodyContent.length() - 4);
					gendoc.setFileBodyContent(fileBodyContent);
				}

				else {
					DetokenizationException dpe = new DetokenizationException(
							" ");
					throw dpe;
				}
			} else {
				gendoc.setFileBodyContent(fileBodyContent);
				System.out.println("file body tpf :" + fileBodyContent);
			}
			activeTextPane.setText(fileBodyContent);

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new DetokenizationException(ex.getMessage());
		}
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
		int hs = 30;
		int vs = 20;
		JScrollPane fileScrollPane = new JScrollPane(activeTextPane, vs, hs);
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
		int count = tab.getTabbedPane().getSelectedIndex();
		fileMap.put(filePath, new Integer(count));
		fileMap2.put(new Integer(count), filePath);

		savevector.add(new Boolean(saveflag));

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
		twoPanes.getBottomComponent().setVisible(false);
		syntaxWindow.setSelected(false);
		syntaxWindow.setEnabled(false);

		// Get Stored Font size from properties and set the font accordingly

		try {
			int fontStyle = 0;
			if (boldFlag == 0) {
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

}
