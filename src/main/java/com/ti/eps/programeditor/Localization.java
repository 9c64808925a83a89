package com.ti.eps.programeditor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * Class to handle all the strings needed for localization
 *
 */

public class Localization 
{
	/**
	 * Stream of the resource file for the default locale
	 */
	private InputStream defLocaleStream; 
	
	/**
	 * Stream of the English resource file
	 */
	private InputStream engLocaleStream;
	
	/**
	 * Object of the properties class
	 */
	private static Properties resourceBUNDLE;
	
	
	
	/**
	 * Parameterized constructor for the Localization class
	 * @param peApp : Application object
	 */
	public Localization(PEApplication peApp)
	{
		// Each construction replaces the shared table. Calling getString before any
		// Localization(PEApplication) has run throws, because the table is still null.
		resourceBUNDLE = new Properties();
		try
		{
			// getResource returns null when no file exists for the language, and openStream then
			// throws the NullPointerException that triggers the English fallback.
			defLocaleStream = getClass().getResource("/strings_"+Locale.getDefault().getLanguage()+
					".properties").openStream();
			resourceBUNDLE.load(defLocaleStream);
			defLocaleStream.close();
		}
		catch(NullPointerException npe)
		{
			// no resource file for the default locale, fall back to English
			try
			{
				engLocaleStream = getClass().getResource("/strings.properties").openStream();
				  resourceBUNDLE.load(engLocaleStream); 
				  engLocaleStream.close();
		    }
			catch(IOException ioe)
			{
				System.out.println("Unable to load the English resource file");
			}
		}
		catch(Exception ioe)
		{
			// Other failures get no fallback, so the table may stay empty.
			System.out.println("Unable to load the Default resource file");
		}
		
	}
	
	/**
	 * Method to access the properties class for a string
	 * @param key : key of the string
	 * @return the localized string
	 */
	public static String getString(String key)
	{
		// Returns null for a key not in the loaded file.
		return resourceBUNDLE.getProperty(key);
	}

	/**
	 * Non-parameterized constructor for the Localization class
	 */
	public Localization()
	{
	}

}
