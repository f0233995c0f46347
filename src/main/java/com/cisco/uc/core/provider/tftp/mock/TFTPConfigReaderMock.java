package com.cisco.uc.core.provider.tftp.mock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Configuration service.
 * 
 * </p>
 */
public class TFTPConfigReaderMock {

	/**
	 * Log information.
	 */
	private static Log log = LogFactory.getLog("ConfigService");

	/**
	 * TFTP XML helper.
	 */
	private TFTPXmlUtilHelperMock tftpXmlUtilHelper = new TFTPXmlUtilHelperMock();

	/**
	 * get device configuration of file using TFTP service.
	 * @param hostname - hostname to retrieve configuration
	 * @param tftpPath - local tftp directory
	 * @param tftpFilename - input/output tftp filename
	 * 			           - configuration file will move to tftp directory and named as tftpFilename 
	 * @return true = successful. false = failure. 
	 */
	public boolean getConfigFile(String hostname, String tftpPath, String tftpFilename) {

		if (log.isDebugEnabled()) 
			log.debug("Entering getConfigFile");

		File localFile = null;
		FileOutputStream fos = null;

		String tftpDirname = null;

		if (hostname == null || tftpFilename == null) {
			log.debug("invalid arguments for tftp");
			return false;
		}

		try 
		{
			// The source is read from the classpath root under the same name as the output file,
			// so hostname is only checked for null.
			InputStream is = this.getClass().getResourceAsStream("/"+tftpFilename);

			// Check if input stream is null
			if(is==null)
			{
				if (log.isDebugEnabled()) 
					log.debug("The remote tftp file was not found");
				return false;
			}
			// The buffer size comes from available(), and the loop below copies until end of
			// stream, so this is only the chunk size.
			int size = is.available();
			byte[] buffer = new byte[Math.max(size, 1)];

			// Create the tftp directory

			File dir = new File(tftpPath);
			if (!dir.exists())
			{
				boolean canCreateDir = new File(tftpPath).mkdirs();
				// mkdirs returns false if the directory appeared meanwhile, so existence is
				// checked again before failing.
				if (!canCreateDir && !new File(tftpPath).exists() ) 
				{
					throw new IOException("Cannot create tftp directory: ");
				}
			}

			// The name is appended without a separator, so tftpPath must end with one:
			// "/tmp/tftp/" plus "a.xml" gives "/tmp/tftp/a.xml".
			tftpFilename = tftpPath.concat(tftpFilename);
			localFile = new File(tftpFilename);
			// An existing file with this name is overwritten.
			fos = new FileOutputStream(localFile);

			// read the data and write to the result file

			int bytesRead;
			while((bytesRead = is.read(buffer)) != -1)
			{

				fos.write(buffer, 0, bytesRead);
			}

			is.close();
			fos.close();
		}
		catch (IOException e) {
			// Any I/O failure, including directory creation, ends here and returns false.
			log.error("Error: could not open local file for writing.");
			log.error(e.getMessage());
			return false;
		}
		if (log.isDebugEnabled()) 
			log.debug("Exiting getConfigFile");

		return true;
	}
}
