/*
 * Mutable, non-serializable holder for a TFTP file name and host name; both start as empty
 * strings, so the getters return "" rather than null until set.
 */
package com.cisco.uc.core.common.tftp;

public class TFTPConfigData {
	private String tftpFilename = null;
	private String tftpHostname = null;
		
	public TFTPConfigData()
	{
		tftpFilename = "";
		tftpHostname = "";
	}
	
	public String getTFTPFilename()
	{
		return tftpFilename;
	}
	
	public void setTFTPFilename(String filename)
	{
		tftpFilename = filename;
	}
	
	public String getTFTPHostname()
	{
		return tftpHostname;
	}
	
	public void setTFTPHostname(String address)
	{
		tftpHostname = address;
	}
}
