/*
 * Serves as the program entry point: main stores the arguments and calls start. start shows an
 * undecorated splash, loads the localized string table, prepares per-user files under APPDATA, and
 * builds and shows the main frame. It then disposes the splash and, when a second argument is
 * non-blank, asks the frame to open that file. initSetup must run after Localization is
 * constructed, because the default preference values are read through getString. startForJunit
 * repeats the loading, setup and frame creation without displaying anything.
 */
package com.ti.eps.programeditor;

import com.ti.eps.util.LoadFrameUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * referencing class to the TI-ProgramEditor application
 *
 */
public class PEApplication 
{
	/**
	 * contains the command line arguments
	 */
	private String[] strArgs = null;
	
	/**
	 * constant width value
	 */
	private static final int WIDTH = 2;
	
	/**
	 * preferred width of the splash screen
	 */
	private static final int FWIDTH = 504;
	
	/**
	 * preferred height of the splash frame
	 */
	private static final int FHEIGHT = 323;
	
	/**
	 * public MainFrame object, also initialized in the setup used for jUnit tests
	 */
	public PEMainFrame mainFrame;
	
	/**
	 * Kept in a field so getSplashScreen can expose it, including after startForJunit.
	 */
	private JDialog splashScreen;
	
	/**
	 * initialization of the setup information
	 */
	public void initSetup()
	{
		File f = new File(System.getenv("APPDATA")+"\\Texas Instruments");
		// mkdir creates only one directory level, so the parent folder must be created before the
		// subfolder on the next lines.
		if(!f.isDirectory()) f.mkdir();
		f = new File(System.getenv("APPDATA")+"\\Texas Instruments\\TI-ProgramEditor");
		if(!f.isDirectory()) f.mkdir();
		f = new File(System.getenv("APPDATA")+"\\Texas Instruments\\TI-ProgramEditor\\TIPE-ExitStatus.ini");
		// Defaults are written only when the file is missing, so existing saved preferences are
		// never replaced.
		if(!f.isFile())
		{
			try
			{
				f.createNewFile();
				Hashtable prefTable  = new Hashtable();
				// Each list ends up as three localized items, each followed by '|', for example
				// "a|b|c|" including the trailing separator.
				String f5Items = "";
				String f6Items = "";
				String f7Items = "";
				String f8Items = "";
				f5Items += Localization.getString("F5ComboDeafult.F5defaultitem1")+"|";
				f5Items += Localization.getString("F5ComboDeafult.F5defaultitem2")+"|";
				f5Items += Localization.getString("F5ComboDeafult.F5defaultitem3")+"|";
					
				f6Items += Localization.getString("F6ComboDeafult.F6defaultitem1")+"|";
				f6Items += Localization.getString("F6ComboDeafult.F6defaultitem2")+"|";
				f6Items += Localization.getString("F6ComboDeafult.F6defaultitem3")+"|";

				f7Items += Localization.getString("F7ComboDeafult.F7defaultitem1")+"|";
				f7Items  += Localization.getString("F7ComboDeafult.F7defaultitem2")+"|";
				f7Items += Localization.getString("F7ComboDeafult.F7defaultitem3")+"|";

				f8Items += Localization.getString("F8ComboDeafult.F8defaultitem1")+"|";
				f8Items += Localization.getString("F8ComboDeafult.F8defaultitem2")+"|";
				f8Items += Localization.getString("F8ComboDeafult.F8defaultitem3")+"|";
				
				// Every preference value is stored as a string; for example, the window defaults
				// to 1030 by 748 pixels at location 0,0 with font size 12.
				prefTable.put("width","1030");
				prefTable.put("height","748");
				prefTable.put("F5", f5Items);
				prefTable.put("F6", f6Items);
				prefTable.put("F7", f7Items);
				prefTable.put("F8", f8Items);
				prefTable.put("fontsize", "12");
				prefTable.put("state", "6");
				prefTable.put("locX","0");
				prefTable.put("locY","0");
				LoadFrameUtils.saveHashtable(prefTable,f);
			}
			catch(IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
		f = new File(System.getenv("APPDATA")+"\\Texas Instruments\\TI-ProgramEditor\\TIProgramEditorHelp.chm");
		// The help file is copied from the classpath only once, the first time it is found to be
		// missing.
		if(!f.isFile())
		{
			try
			{
				f.createNewFile();
				InputStream is;
				int ch;
				FileOutputStream fos = new FileOutputStream(f);
				is = getClass().getResourceAsStream("/TIProgramEditorHelp.chm");
				// Copies one byte at a time until read returns -1 at end of stream.
				ch = is.read();
				while(ch != -1)
				{
					fos.write(ch);
					ch = is.read();
				}
				fos.close();
				is.close();
			}
			catch(FileNotFoundException fnf)
			{
				fnf.printStackTrace();
			}
			catch(IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
		f = new File(System.getenv("APPDATA")+"\\Texas Instruments\\TI-ProgramEditor\\TIProgramEditorHelp_"+Locale.getDefault().getLanguage()+".chm");
		// The language-specific help is copied only when the classpath has a matching resource;
		// for example, language "de" looks for TIProgramEditorHelp_de.chm.
		if(!f.isFile() && (getClass().getResource("/TIProgramEditorHelp_"+Locale.getDefault().getLanguage()+".chm") != null))
		{
			try
			{
				f.createNewFile();
				InputStream is;
				int ch;
				FileOutputStream fos = new FileOutputStream(f);
				is = getClass().getResourceAsStream("/TIProgramEditorHelp_"+Locale.getDefault().getLanguage()+".chm");
				ch = is.read();
				while(ch != -1)
				{
					fos.write(ch);
					ch = is.read();
				}
				fos.close();
				is.close();
			}
			catch(FileNotFoundException fnf)
			{
				fnf.printStackTrace();
			}
			catch(IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
	}
	
	
	/**
	 * all the initialization for the splash screen and its components needs to go here
	 */
	public void start()
	{
		splashScreen = new JDialog();
		JLabel splashLogo = new JLabel(new ImageIcon(getClass().getResource("/img/Splash.png")));
		splashScreen.add(splashLogo);
		splashScreen.setUndecorated(true);
		splashScreen.setSize(FWIDTH,FHEIGHT);
		// A null argument centres the splash on the screen.
		splashScreen.setLocationRelativeTo(null);
		// The constructor fills the static string table used by getString; the instance itself is
		// not kept.
		new Localization(this);
		initSetup();
		// The splash is made visible before the main frame is constructed, so it stays on screen
		// during that construction and is disposed only after the frame is shown.
		splashScreen.setVisible(true);
		splashScreen.setAlwaysOnTop(true);
			
		mainFrame = new PEMainFrame();
		mainFrame.setCmdArgs(getStrArgs());
		mainFrame.setVisible(true);
		splashScreen.dispose();
		
		// Opens the appropriate file if the associated file is opened 
		if(strArgs != null && strArgs.length > 1 && strArgs[1]!=null) {
			if(!strArgs[1].trim().equalsIgnoreCase("")) {
				System.out.println("arg1 "+strArgs[1]);
				mainFrame.openAssociatedFile(getStrArgs());
			}
		}
			

	}
	
	
	/**
	 * Initializes the application without the splash screen for use in JUnit tests
	 */
	public void startForJunit()
	{
		// Creates the splash and its logo label but never adds or shows them.
		splashScreen = new JDialog();
		JLabel splashLogo = new JLabel(new ImageIcon(getClass().getResource("/img/Splash.png")));
		new Localization(this);
		initSetup();
			
		mainFrame = new PEMainFrame();
	}
	
	
	/**
	 * Main function to start the application
	 * @param args : command line arguments, the second one may name a file to open
	 */
	public static void main(String[] args)
	{
		boolean started = true;
		try
		{	
			PEApplication app = new PEApplication();
			app.setStrArgs(args);
			app.start();
		}
		catch(Throwable t)
		{
			// Any Throwable from startup is printed rather than rethrown, so main returns
			// normally.
			t.printStackTrace();
		}

			
		
	}
	
	
	
	/**
	 * @return the splashScreen
	 */
	public JDialog getSplashScreen() {
		return splashScreen;
	}
	/**
	 * @return the strArgs
	 */
	public String[] getStrArgs() {
		return strArgs;
	}
	/**
	 * @param strArgs the strArgs to set
	 */
	public void setStrArgs(String[] strArgs) {
		this.strArgs = strArgs;
	}
}
