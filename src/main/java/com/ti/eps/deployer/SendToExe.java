package com.ti.eps.deployer;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;

import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * This class is to send code to an external executable.
 * 
 */
public class SendToExe {
	
	// INSTANCE VARIABLES
	private String[] sendCmdArr;
	private String sendToExePath;
	private PEMainFrame peMain;
	
	/**
	 * Constructor for this class.
	 * 
	 * @param peMain -- The PEMainFrame that invoked this pop-up
	 * @param filesToSend -- The file paths to pass to the external executable
	 */
	public SendToExe(PEMainFrame peMain, String[] filesToSend) {
		this.peMain = peMain;
		this.sendToExePath = "";
		send2Exe(filesToSend);
	}
	
	/**
	 * This method checks for the command-line argument and sends
	 * code to the external executable via that argument.
	 */
	public void send2Exe(String[] filesToSend){
		
		// A null file list does nothing at all, and no dialog is shown.
		if (filesToSend != null) {
			
			try {
				try {
					// The first command-line argument held by the main frame names the external
					// program. If it is missing, the path falls back to "" so the dialog is shown
					// instead.
					sendToExePath = peMain.getCmdArgs()[0];
					sendToExePath = sendToExePath.trim();
				}
				catch (Exception e) {
					sendToExePath = "";
					e.printStackTrace();
				}
				
				// A path starting with "No" or "no", or a blank one, counts as no program
				// configured.
				if ( !(sendToExePath.startsWith("No")) &&
						!(sendToExePath.startsWith("no")) &&
						!(sendToExePath.equalsIgnoreCase("")) &&
							!(sendToExePath.equals(null)) )
				{
					Vector argsToSend = new Vector();
					argsToSend.addElement(sendToExePath);
					
					for(int i = 0; i < filesToSend.length; i++) {
						argsToSend.addElement(filesToSend[i]);
					}
					
					// Passing an array to exec gives each path its own argument, so spaces inside
					// a path do not split it.
					sendCmdArr = new String[argsToSend.size()];
					for (int j = 0; j < argsToSend.size(); j++) {
						sendCmdArr[j] = argsToSend.elementAt(j).toString();
					}
					
					// Here is where the combination is sent to the program chosen
					// in the SendToExe option.  It's passed as:
					// SendToExe -> "filepath1" -> "filepath2" -> ...
					Runtime.getRuntime().exec(sendCmdArr);
				}
				else {
					// No program path specified.
					// User needs to set up a SendTo command line argument.
					new NoTIConnect(peMain);
				}
			}
			catch(Exception s) {
				System.out.println("Send:  " + s);
				// Any failure here, such as a program that cannot be started, is shown to the user
				// with the exception message.
				JOptionPane.showMessageDialog(peMain, s.getMessage(),
						Localization.getString("NoTIConnect.NoTITitle"), JOptionPane.ERROR_MESSAGE);
			}
		}

	}
}
