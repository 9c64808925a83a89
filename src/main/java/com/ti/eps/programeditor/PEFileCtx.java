package com.ti.eps.programeditor;

/**
 * Referencing class to the Program editor file context
 *
 */
public class PEFileCtx 
{
	/**
	 * File Context Information
	 * The variable name of the program or function.
	 */
	private byte[] hdrVarName = null;
	
	/**
	 * File Context Information
	 * The folder name.
	 */
	private byte[] hdrFldrName = null;
	
	/**
	 * File Context Information
	 * The memory type.
	 */
	private byte[] hdrMemType = null;
	
	/**
	 * File Context Information
	 * The program type.
	 */
	private String hdrPgmType = null;
	
	/**
	 * File Context Information
	 * The device type.
	 */
	private byte[] hdrDevType = null;
	
	/**
	 * Initializes the object with the lower level context information bytes
	 * @param hdrVarName : Variable name
	 * @param hdrFldrName : Folder name
	 * @param hdrMemType : Memory type
	 * @param hdrPgmType : Program type
	 * @param hdrDevType : Device type
	 */
	public PEFileCtx(byte[] hdrVarName,byte[] hdrFldrName,byte[] hdrMemType,String hdrPgmType,byte[] hdrDevType)
	{
		this.hdrVarName = hdrVarName;
		this.hdrFldrName = hdrFldrName;
		this.hdrMemType = hdrMemType;
		this.hdrPgmType = hdrPgmType;
		this.hdrDevType = hdrDevType;
	}
	
	/**
	 * Non-parameterized constructor for the PEFileCtx object
	 */
	public PEFileCtx() 
	{	
	}

	/**
	 * @return the hdrVarName
	 */
	public byte[] getHdrVarName() 
	{
		return hdrVarName;
	}
	
	/**
	 * @return the hdrFldrName
	 */
	public byte[] getHdrFldrName() 
	{
		return hdrFldrName;
	}
	
	/**
	 * @return the hdrMemType
	 */
	public byte[] getHdrMemType() 
	{
		return hdrMemType;
	}
	
	/**
	 * @return the hdrPgmType
	 */
	public String getHdrPgmType() 
	{
		return hdrPgmType;
	}
	
	/**
	 * @return the hdrDevType
	 */
	public byte[] getHdrDevType() {
		return hdrDevType;
	}

	/**
	 * @param hdrFldrName the hdrFldrName to set
	 */
	public void setHdrFldrName(byte[] hdrFldrName) {
		this.hdrFldrName = hdrFldrName;
	}

	/**
	 * @param hdrMemType the hdrMemType to set
	 */
	public void setHdrMemType(byte[] hdrMemType) {
		this.hdrMemType = hdrMemType;
	}

	/**
	 * @param hdrVarName the hdrVarName to set
	 */
	public void setHdrVarName(byte[] hdrVarName) {
		this.hdrVarName = hdrVarName;
	}
	
	
}
