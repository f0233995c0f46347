package com.cisco.uc.core.provider.voicemail.imap;

import com.cisco.uc.core.common.voicemail.unity.utils.SecureMessageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * This object is an abstraction of a multi-media part in the email message. The part data is
 * cached either in a file or in memory.
 */
public class PartDescriptor implements Serializable
{
	/**
	 * A non-null _filename means the data is cached in that file. Otherwise only _waveFile can
	 * hold it.
	 */
	String _id;
	String _filename;
	/**
	 * Null means not yet determined. isSecure and isEncrypted treat null as false.
	 */
	Boolean _secure;
	Boolean _encrypted;
	byte[] _waveFile;
	int _statusCode;

	// Status Constants
	public static final int PART_STATUS_NOT_FOUND = -3;
	public static final int PART_STATUS_EXPIRED = -2;
	public static final int PART_STATUS_BAD = -1;
	/**
	 * Failure codes are negative and OK is 0. The caching and retry codes are positive.
	 */
	public static final int PART_STATUS_BAD_DATA = -4;
	public static final int PART_STATUS_OK = 0;
	public static final int PART_STATUS_CACHING = 1;
	public static final int PART_STATUS_RETRY_BUSY = 2;
	public static final int PART_STATUS_RETRY_LESS = 3;

	public PartDescriptor(String id)
	{
		_id = id;
		_filename = null;
		_secure = null;
		_encrypted = null;
		_waveFile = null;
		_statusCode = PART_STATUS_OK;
	}

	public String getId()
	{
		return _id;
	}

	public void setId(String id)
	{
		_id = id;
	}

	public String getFilename()
	{
		return _filename;
	}

	public void setFilename(String filename)
	{
		_filename = filename;
	}

	/**
	 * Returns a new stream over the same array on each call. Returns null when the data is only in
	 * a file.
	 */
	public InputStream getInputStream()
	{
		if ( _waveFile != null )
			return new ByteArrayInputStream(_waveFile);
		return null;
	}
	/**
	 * Reads the stream to its end and always closes it. A null stream leaves the current data
	 * unchanged.
	 */
	public void setInputStream(InputStream stream) throws IOException
	{
		if ( stream != null )
		{
			byte[] waveData = convertInputStreamToByteArray(stream);
			if ( waveData != null )
				setWaveFileData( waveData );
		}
	}

	public byte[] getWaveFileData()
	{
		return _waveFile;
	}
	public void setWaveFileData(byte[] waveFile)
	{
		_waveFile = waveFile;
	}

	public Boolean getEncrypted()
	{
		return _encrypted;
	}

	public boolean isEncrypted()
	{
		return (_encrypted == null ? false : _encrypted.booleanValue());
	}

	public void setEncrypted(boolean encrypted)
	{
		_encrypted = encrypted;
	}

	public Boolean getSecure()
	{
		return _secure;
	}

	public boolean isSecure()
	{
		return (_secure == null ? false : _secure.booleanValue());
	}

	public void setSecure(boolean secure)
	{
		_secure = secure;
	}

	public int getStatusCode()
	{
		return _statusCode;
	}

	public void setStatusCode(int code)
	{
		_statusCode = code;
	}

	public boolean isFileCached()
	{
		return (_filename != null);
	}

	public boolean isMemoryCached()
	{
		// Also true when nothing is cached at all, so check needDownload first.
		return (_filename == null);
	}

	public boolean isCached()
	{
		return !needDownload();
	}

	/**
	 * File-cached parts are checked on disk on every call. A deleted file means a download is
	 * needed again, even if _waveFile is set.
	 */
	public boolean needDownload()
	{
		boolean downloaded = false;

		if ( _filename != null )
		{
			// The filename contains the path where the cached file is
			try {
				File tmpFile = new File(_filename);
				if ( tmpFile.exists() )
				{
					downloaded = true;
				}
			}
			catch ( Exception ex ) {
				// nothing to do here
			}
		}
		else if ( _waveFile != null )
			downloaded = true;
		return !downloaded;
	}

	/**
	 * True only when detection found encryption and no decrypted data is held yet.
	 */
	public boolean needDecryption()
	{
		if ( (_encrypted != null) && _encrypted.equals(Boolean.TRUE) && (_waveFile == null) )
		{
			// If we have detected it is encrypted but have not decrypted it, then we are good to
			// decrypt it.
			// Here we did not check the part was downloaded... decrypt fails if not satisfied
			return true;
		}
		return false;
	}

	public boolean needEncryptDetection()
	{
		// Null means detection has not run or has not succeeded.
		if ( _encrypted == null )
			return true;
		return false;
	}

	/**
	 * Works only on a present, file-cached part. On any failure it returns false and leaves
	 * _encrypted null, so detection is tried again later.
	 */
	public boolean performEncryptDetect()
	{
		if ( !needDownload() && isFileCached() )
		{
			boolean encrypted = false;

			try {
				InputStream iStream = new FileInputStream(_filename);
				encrypted = SecureMessageUtils.isSecureMessage(iStream);
				setEncrypted(encrypted);
				return true;
			}
			catch ( Exception ex ) {
				// nothing to do here
			}
		}
		return false;
	}

	private byte[] convertInputStreamToByteArray(InputStream iStream) throws IOException
	{
		int read = 0;
		// The buffer size follows available(), with a minimum of 1. A stream that reports 0 is
		// read one byte per call.
		int available = 4096;

		available = iStream.available();
		if ( available < 1 ) available = 1;
		byte[] readArray = new byte[available];
		ByteArrayOutputStream oStream = new ByteArrayOutputStream(available);

		// After about ten reads in a row return 0, the loop throws IllegalStateException. Any read
		// that returns data resets the count.
		int lastStuckIndex = 10;

		try {
			while (read >= 0)
			{
				if ( read == 0 )
				{
					// Make sure we are not caught in a loop waiting for read data
					lastStuckIndex --;
					if ( lastStuckIndex < 0 )
						throw new IllegalStateException("Converting InputStream to byte array caught in a loop waiting for data (read=0)");
				}
				// The InputStream read interface does not guarantee the read array buffer is filled,
				// even if leaving more data in the input stream.
				// So use the loop and make comparison to -1, Though it is possible to cause an
				// infinite loop, we will use another scheme to protect it - see above
				try {
					read = iStream.read(readArray, 0, available);
				} catch (IOException ioEx) {
					read = -2;
					throw ioEx;
				}
				if ( read > 0 )
				{
					oStream.write(readArray, 0, read);
					lastStuckIndex = 10;
				}
			}
		}
		finally
		{		
			try {
				// Failures from reset and close are ignored. The caller's stream is closed here in
				// every case.
				iStream.reset();
			} catch (Exception ex) {
				// ignore
			}
			try {
				iStream.close();
			} catch (Exception ex) {
				// ignore
			}
			try {
				oStream.close();
			} catch (Exception ex) {
				// ignore
			}
		}

		if ( read > -2 )
			return oStream.toByteArray();
		return null;
	}
}
