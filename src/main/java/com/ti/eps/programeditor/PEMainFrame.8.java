package com.ti.eps.programeditor;
import com.ti.eps.util.V200FileFilter;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class PEMainFrame extends JFrame {

	private JFileChooser fc1;
	private TabTextPane activeTextPane;
	private final String[] normalTextExtn = { Localization.getString("PEMainFrame.Textfiles"), Localization.getString("PEMainFrame.Txtextn")};
	private final String[] v200PrgmExtn = { Localization.getString("PEMainFrame.V200extn"), Localization.getString("PEMainFrame.V2programextn") };
	private final String[] v200FuncExtn = { Localization.getString("PEMainFrame.V200extn"), Localization.getString("PEMainFrame.V2functionextn") };
	private final String[] v200StrExtn = { Localization.getString("PEMainFrame.V200extn"), Localization.getString("PEMainFrame.V2stringextn") };
	private final String[] v200TxtExtn = { Localization.getString("PEMainFrame.V200extn"), Localization.getString("PEMainFrame.V2textextn") };
	private File persistingPath;
	private Vector savevector;
	private boolean saveflag = true;
	private Tabs tab;
	private Vector objectVector;
	private HashMap fileMap, fileMap2;
	private Vector fileVec;
	private boolean escTab = false;
	private Font tiUniFont;

	/**
	 * Saves the document in the selected tab
	 */
	private void saveActionPerformed(ActionEvent e) {
		String fileNam1;
		int value;
		Object filePath;
		GenericPEDoc gendoc;
		value = tab.getTabbedPane().getSelectedIndex();
		filePath = fileMap2.get(new Integer(value));
		gendoc = (GenericPEDoc) objectVector.get(value);

		if (filePath != null) {

			try {
				String file = filePath.toString();
				int index = tab.getTabbedPane().getSelectedIndex();
				fileNam1 = "";
				if (gendoc.isTokenized().equals("0")) {
					File f1 = new File(file);
					String fileNam = f1.getName();
					f1.delete();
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
				gendoc.setFileBodyContent(activeTextPane.getText());
				saveHeaderAndBody(gendoc, writer);
				saveflag = true;
				if (gendoc.isTokenized().equals("0")) {
					tab.getTabbedPane().setTitleAt(index, fileNam1 + ".tpf");
					fileMap.put(file.toString(), new Integer(index));
					fileVec.remove(fileMap2.get(new Integer(index)));
					fileVec.add(file.toString());
					fileMap2.put(new Integer(index), file.toString());
				}
			} catch (Exception e11) {
			}
		} else {
			fc1 = new JFileChooser();
			fc1.setFont(this.tiUniFont);
			if (persistingPath != null) {
				fc1.setCurrentDirectory(persistingPath);
			}
			fc1.addChoosableFileFilter(new V200FileFilter(normalTextExtn));
			if (gendoc.getContext().getHdrPgmType().trim().equalsIgnoreCase(
					"text")
					&& gendoc.isTokenized().equalsIgnoreCase("1")) {
				fc1.addChoosableFileFilter(new V200FileFilter(v200TxtExtn));
			} else if (gendoc.getContext().getHdrPgmType().trim()
					.equalsIgnoreCase("string")
					&& gendoc.isTokenized().equalsIgnoreCase("1")) {
				fc1.addChoosableFileFilter(new V200FileFilter(v200StrExtn));
			} else if (gendoc.getContext().getHdrPgmType().trim()
					.equalsIgnoreCase("function")
					&& gendoc.isTokenized().equalsIgnoreCase("1")) {
				fc1.addChoosableFileFilter(new V200FileFilter(v200FuncExtn));
			} else if (gendoc.getContext().getHdrPgmType().trim()
					.equalsIgnoreCase("program")
					&& gendoc.isTokenized().equalsIgnoreCase("1")) {
				fc1.addChoosableFileFilter(new V200FileFilter(v200PrgmExtn));
			}
			fc1.setAcceptAllFileFilterUsed(false);

			JScrollPane sp1 = (JScrollPane) tab.getTabbedPane()
					.getSelectedComponent();
			String str = sp1.getViewport().getView().getName();
			int k = str.lastIndexOf(".");
			String str1 = str.substring(0, k);
			File selectedFile = new File(str1);
			fc1.setSelectedFile(selectedFile);

			fc1.setApproveButtonText(Localization
					.getString("PEMainFrame.Filemenusave"));
			fc1.setDialogTitle(Localization
					.getString("PEMainFrame.Filemenusave"));
			int returnVal = fc1.showSaveDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				escTab = true;
				String extn = null;
				DataOutputStream writer = null;
				String fileDesc = fc1.getFileFilter().getDescription();
				persistingPath = fc1.getCurrentDirectory();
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

				String fileAbsPath = fc1.getSelectedFile().getAbsolutePath().trim();
				if (!fileAbsPath.endsWith(extn)) {
					fileAbsPath = fc1.getSelectedFile().getAbsolutePath() + extn;
				}
				selectedFile = new File(fileAbsPath);
				fc1.setSelectedFile(selectedFile);
				File fileName = fc1.getSelectedFile();
				String fName = fileName.getName();
				String firstChar = fName.substring(0, 1);
				int k1 = fName.lastIndexOf(".");
				String fleName = fName.substring(0, k1);
				int fileLength = fleName.length();
				final int lengthVar = 8;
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
						fileMap2.put(new Integer(index), fileName.toString());
						tab.getTabbedPane().setTitleAt(
								tab.getTabbedPane().getSelectedIndex(),
								fileName.getName());
					} catch (Exception saveEx) {
						saveEx.printStackTrace();
					}
				} else {
					escTab = false;
					int option = JOptionPane.showConfirmDialog(getParent(),
							Localization.getString("PEMainFrame.Msgsavefile"),
							Localization
									.getString("PEMainFrame.Confirmfilesave"),
							JOptionPane.YES_NO_CANCEL_OPTION);
					if (option == JOptionPane.NO_OPTION) {
						escTab = true;
						return;
					} else if (option == JOptionPane.CANCEL_OPTION) {
						escTab = false;
						return;
					} else if (option == JOptionPane.YES_OPTION) {
						try {
							escTab = true;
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
							fileMap2.put(new Integer(index), fileName.toString());
							tab.getTabbedPane().setTitleAt(
									tab.getTabbedPane().getSelectedIndex(),
									fileName.getName());
						} catch (Exception saveEx) {
							saveEx.printStackTrace();
						}
					}
				}
			} else if (returnVal == JFileChooser.CANCEL_OPTION) {
				escTab = false;
				return;
			}
		}
		if (saveflag) {
			savevector.setElementAt(new Boolean(saveflag), value);
		}
	}

	private void saveAsActionPerformed(ActionEvent e) {
		fc1 = new JFileChooser();
		fc1.setFont(this.tiUniFont);
		if (persistingPath != null) {
			fc1.setCurrentDirectory(persistingPath);
		}
		int value = tab.getTabbedPane().getSelectedIndex();
		GenericPEDoc gendoc = (GenericPEDoc) objectVector.get(value);

		fc1.addChoosableFileFilter(new V200FileFilter(normalTextExtn));
		if (gendoc.getContext().getHdrPgmType().trim().equalsIgnoreCase("text")
				&& gendoc.isTokenized().equalsIgnoreCase("1")) {
			fc1.addChoosableFileFilter(new V200FileFilter(v200TxtExtn));
		} else if (gendoc.getContext().getHdrPgmType().trim()
				.equalsIgnoreCase("string")
				&& gendoc.isTokenized().equalsIgnoreCase("1")) {
			fc1.addChoosableFileFilter(new V200FileFilter(v200StrExtn));
		} else if (gendoc.getContext().getHdrPgmType().trim()
				.equalsIgnoreCase("function")
				&& gendoc.isTokenized().equalsIgnoreCase("1")) {
			fc1.addChoosableFileFilter(new V200FileFilter(v200FuncExtn));
		} else if (gendoc.getContext().getHdrPgmType().trim()
				.equalsIgnoreCase("program")
				&& gendoc.isTokenized().equalsIgnoreCase("1")) {
			fc1.addChoosableFileFilter(new V200FileFilter(v200PrgmExtn));
		}
		fc1.setAcceptAllFileFilterUsed(false);

		String str = tab.getTabbedPane().getTitleAt(value);
		int k = str.lastIndexOf(".");
		String str1 = str.substring(0, k);
		File selectedFile = new File(str1);
		fc1.setSelectedFile(selectedFile);

		fc1.setApproveButtonText(Localization
				.getString("PEMainFrame.Filemenusave"));
		fc1.setDialogTitle(Localization.getString("PEMainFrame.Filemenusaveas"));
		int returnVal = fc1.showSaveDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String extnAs = null;
			DataOutputStream writer = null;
			persistingPath = fc1.getCurrentDirectory();
			String fileDescSaveAs = fc1.getFileFilter().getDescription();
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
			String fileAbsPath = fc1.getSelectedFile().getAbsolutePath().trim();
			if (!fileAbsPath.endsWith(extnAs)) {
				fileAbsPath = fc1.getSelectedFile().getAbsolutePath() + extnAs;
			}

			selectedFile = new File(fileAbsPath);
			fc1.setSelectedFile(selectedFile);
			File fileName = fc1.getSelectedFile();
			String fName = fileName.getName();
			String firstChar = fName.substring(0, 1);
			int k1 = fName.lastIndexOf(".");
			String fleName = fName.substring(0, k1);
			int fileLength = fleName.length();
			final int lengthVar = 8;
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
					File file = fc1.getSelectedFile();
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
					int count = tab.getTabbedPane().getSelectedIndex();
					fileMap.put(file.toString(), new Integer(count));
					fileVec.remove(fileMap2.get(new Integer(count)));
					fileVec.add(file.toString());
					fileMap2.put(new Integer(count), file.toString());
					tab.getTabbedPane().setTitleAt(
							tab.getTabbedPane().getSelectedIndex(),
							file.getName());
				} catch (Exception saveEx) {
					saveEx.printStackTrace();
				}
			} else {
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
						File file = fc1.getSelectedFile();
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
						int count = tab.getTabbedPane().getSelectedIndex();
						fileMap.put(file.toString(), new Integer(count));
						fileVec.remove(fileMap2.get(new Integer(count)));
						fileVec.add(file.toString());
						fileMap2.put(new Integer(count), file.toString());
						tab.getTabbedPane().setTitleAt(
								tab.getTabbedPane().getSelectedIndex(),
								file.getName());
					} catch (Exception saveEx) {
						saveEx.printStackTrace();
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
	private long calculateCheckSum(GenericPEDoc gendoc, byte fchecksum,
			byte schecksum) {
		long checksum = 0;
		int firstByte = 0;
		byte[] buffer = null;
		int bufLen = 0;
		try {
			buffer = gendoc.getByteBodyContent();
			bufLen = buffer.length;
		} catch (NullPointerException ne) {
			bufLen = 0;
		}
		for (int i = 0; i < bufLen; i++) {
			firstByte = 0xFF & buffer[i];
			checksum = checksum + firstByte;
		}

		checksum = checksum + (0xFF & fchecksum);
		checksum = checksum + (0xFF & schecksum);
		System.out.println("total sum after adding two :" + checksum);
		return checksum;
	}

	private void saveHeaderAndBody(GenericPEDoc gendoc, DataOutputStream writer) {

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
		hdrIsTokenized[0] = (byte) n01;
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
		int length = 0;
		try {
		length = gendoc.getByteBodyContent().length + 8;
		}catch(NullPointerException ne) {length = 8;}
		final int n52 = 82; final int nByte = 256;		
		int modeValue = (n52 + length) % (nByte);
		hdrDataObj[0] = (byte) (modeValue); 
		int totalLength = ((n52 + length)/(nByte));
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
		if (gendoc.isTokenized().equalsIgnoreCase("1")) {
			long checksum = calculateCheckSum(gendoc, hdrLastBytes[6],
					hdrLastBytes[7]);
			ftrCheckSum[0] = (byte) (checksum & 0xffL);
			ftrCheckSum[1] = (byte) ((checksum >> 8) & 0xffL);
		}
		try {
			writer.write(hdrDevType);writer.write(hdrFldrName);
			writer.write(hdrFileDesc); writer.write(hdrIsTokenized);
			writer.write(hdrMemType);writer.write(hdrVarName);					
			writer.write(hdrCodeObj); writer.write(hdrFlagByte);
			writer.write(hdrFileVersion);writer.write(hdrDataObj);					
			writer.write(hdrLastBytes);
			if (gendoc.isTokenized().equalsIgnoreCase("1")) {
				try {
					writer.write(gendoc.getByteBodyContent());
				}catch(NullPointerException ne) {
					writer.write("".getBytes());
				}
				writer.write(ftrCheckSum);


			} else {
				writer.write(gendoc.getFileBodyContent().getBytes());
			}
			writer.flush();
			writer.close();
		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}
}
