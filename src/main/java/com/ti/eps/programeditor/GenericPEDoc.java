package com.ti.eps.programeditor;

/**
 * References from the GenericPEDoc class
 *
 */
public class GenericPEDoc {
	/**
	 * file context buffer
	 */
	private PEFileCtx context;
	
	/**
	 * byte buffer for saving the last bytes
	 */
	private byte[] lastBytes = null;
	
	/**
	 * byte buffer used for storing de-tokenized bytes
	 */
	private byte[] detokenBytes = null;
	
	/**
	 * byte buffer for storing the file version
	 */
	private byte[] fileVersion = null;
	
	/**
	 * String used for storing the file description
	 */
	private String fileDesc; 
	
	/**
	 * String used to store the initial strings for programs and functions
	 */
	private String fileBodyContent;
	
	/**
	 * Byte array for storing the byte content of a program
	 */
	private byte[] byteBodyContent = null;
	
	/**
	 * A variable to store the file type extension
	 */
	private String extension;
	
	/**
	 * A variable to check whether a program is syntax checked or not
	 */
	private String isSyntaxChecked = "0";
	
	/**
	 * A variable to check whether a program is protected or not
	 */
	private String isProtected = "0";
	
	/**
	 * A variable to check whether a program is tokenized or not
	 */
	private String isTokenized = "0";
	
	/**
	 * Template body of a program
	 */
	private final String program = "()\nPrgm\n\nEndPrgm\n";
	
	/**
	 * Template body of a function
	 */
	private final String function = "()\nFunc\n\nEndFunc\n";
	
	/**
	 * Template body of a string
	 */
	private final String string = "";
	
	/**
	 * Template body of a text
	 */
	private final String text = "";
	
	/**
	 * byte value used to store the code object type
	 */
	private byte codeObject;
	/**
	 * byte value used to store the flag byte value
	 */
	private byte flagByte = 0;
	/**
	 * String value to store the version number
	 */
	private String versionNumber = " ";
	
	/**
	 * String object to store the data object type
	 */
	private String dataObject = "    ";
	/**
	 * Method to prepare the string for programs and functions for initial saving
	 * @param pgmType : Type of the program
	 */
	public void applyTemplate(String pgmType)
	{
		// The type is trimmed and compared ignoring case, so " Program " matches. A null type
		// throws here. A type other than the four below leaves fileBodyContent as it was, which is
		// null if nothing set it before.
		pgmType = pgmType.trim();
		if(pgmType.equalsIgnoreCase("program"))
		{
			// The program and function templates begin with "()" and leave an empty line between
			// the opening and closing keywords.
			fileBodyContent = program;
		}
		else
			if(pgmType.equalsIgnoreCase("function"))
			{
				fileBodyContent = function;
			}
			else
				if(pgmType.equalsIgnoreCase("text"))
				{
					// Text and string templates are the empty string, not null, so
					// getFileBodyContent returns "" for them.
					fileBodyContent = text;
				}
				else
					if(pgmType.equalsIgnoreCase("string"))
					{
						fileBodyContent = string;
					}
	}
	
	/**
	 * Opens the program or function to a new document
	 * @return true : if open is success
	 */
	public boolean open()
	{
		return true;
	}
	/**
	 * Saves the program or function from the editor
	 * @return true : if save is success
	 */
	public boolean save()
	{
		return true;
	}

	/**
	 * @return the context
	 */
	public PEFileCtx getContext() {
		return context;
	}

	/**
	 * @param context the context to set
	 */
	public void setContext(PEFileCtx context) {
		this.context = context;
	}

	/**
	 * @return the fileBodyContent
	 */
	public String getFileBodyContent() {
		return fileBodyContent;
	}

	/**
	 * @param fileBodyContent the fileBodyContent to set
	 */
	public void setFileBodyContent(String fileBodyContent) {
		this.fileBodyContent = fileBodyContent;
	}

	/**
	 * @return the fileDesc
	 */
	public String getFileDesc() {
		return fileDesc;
	}

	/**
	 * @param fileDesc the fileDesc to set
	 */
	public void setFileDesc(String fileDesc) {
		this.fileDesc = fileDesc;
	}

	/**
	 * @return the fileVersion
	 */
	public byte[] getFileVersion() {
		return fileVersion;
	}

	/**
	 * @param fileVersion the fileVersion to set
	 */
	public void setFileVersion(byte[] fileVersion) {
		// The array is kept by reference, so later changes the caller makes to it show through
		// here. The other byte[] setters behave the same way.
		this.fileVersion = fileVersion;
	}

	/**
	 * @return the isProtected
	 */
	public String isProtected() {
		return isProtected;
	}

	/**
	 * @param isProtected the isProtected to set
	 */
	public void setProtected(String isProtected) {
		// The flags are strings that default to "0", not booleans. Any string is accepted
		// unchecked, so callers must agree on the values they compare against.
		this.isProtected = isProtected;
	}

	/**
	 * @return the isSyntaxChecked
	 */
	public String isSyntaxChecked() {
		return isSyntaxChecked;
	}

	/**
	 * @param isSyntaxChecked the isSyntaxChecked to set
	 */
	public void setSyntaxChecked(String isSyntaxChecked) {
		this.isSyntaxChecked = isSyntaxChecked;
	}

	/**
	 * @return the isTokenized
	 */
	public String isTokenized() {
		return isTokenized;
	}

	/**
	 * @param isTokenized the isTokenized to set
	 */
	public void setTokenized(String isTokenized) {
		this.isTokenized = isTokenized;
	}

	/**
	 * @return the extension
	 */
	public String getExtension() {
		return extension;
	}

	/**
	 * @param extension the extension to set
	 */
	public void setExtension(String extension) {
		this.extension = extension;
	}

	/**
	 * @return the codeObject
	 */
	public byte getCodeObject() {
		return codeObject;
	}

	/**
	 * @param codeObject the codeObject to set
	 */
	public void setCodeObject(byte codeObject) {
		this.codeObject = codeObject;
	}

	/**
	 * @return the dataObject
	 */
	public String getDataObject() {
		// Defaults to four spaces rather than null. versionNumber likewise defaults to a single
		// space.
		return dataObject;
	}

	/**
	 * @param dataObject the dataObject to set
	 */
	public void setDataObject(String dataObject) {
		this.dataObject = dataObject;
	}

	/**
	 * @return the flagByte
	 */
	public byte getFlagByte() {
		return flagByte;
	}

	/**
	 * @param flagByte the flagByte to set
	 */
	public void setFlagByte(byte flagByte) {
		this.flagByte = flagByte;
	}

	/**
	 * @return the detokenBytes
	 */
	public byte[] getDetokenBytes() {
		return detokenBytes;
	}

	/**
	 * @param detokenBytes the detokenBytes to set
	 */
	public void setDetokenBytes(byte[] detokenBytes) {
		this.detokenBytes = detokenBytes;
	}

	/**
	 * @return the lastBytes
	 */
	public byte[] getLastBytes() {
		return lastBytes;
	}

	/**
	 * @param lastBytes the lastBytes to set
	 */
	public void setLastBytes(byte[] lastBytes) {
		this.lastBytes = lastBytes;
	}

	/**
	 * @return the versionNumber
	 */
	public String getVersionNumber() {
		return versionNumber;
	}

	/**
	 * @param versionNumber the versionNumber to set
	 */
	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}

	/**
	 * @return the byteBodyContent
	 */
	public byte[] getByteBodyContent() {
		return byteBodyContent;
	}

	/**
	 * @param byteBodyContent the byteBodyContent to set
	 */
	public void setByteBodyContent(byte[] byteBodyContent) {
		this.byteBodyContent = byteBodyContent;
	}

	
}
