package com.ti.eps.programeditor;

import com.ti.eps.verifier.DetokenizationException;
import java.awt.Cursor;
import java.io.File;
import java.util.HashMap;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class PEMainFrame extends JFrame {

	private Tabs tab;
	private boolean modifiedFilter = false;
	private HashMap fileMap;
	private Vector fileVec;
	
	private JFileChooser c;
	
	/*
	 * Opens a file that is associated with the program. If it is already open,
	 * its tab is selected; otherwise the file is opened.
	 */
	public void openAssociatedFile(String[] args){
		
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		boolean notFound = true;
		modifiedFilter = true;
		
		String filePath = args[1];
		
		File chkFile = new File(filePath);
		
		if (!chkFile.isFile()){
			JOptionPane.showMessageDialog(this, Localization
					.getString("PEMainFrame.InvalidOpenFile"));
			return;
		}
		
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
					JOptionPane.showMessageDialog(c,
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
				JOptionPane.showMessageDialog(c,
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
