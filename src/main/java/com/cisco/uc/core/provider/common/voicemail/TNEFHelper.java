package com.cisco.uc.core.provider.common.voicemail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.mail.MessagingException;

import org.apache.log4j.Logger;

/**
 * 
 * Helper class to handle Transport Neutral Encoding Format (TNEF) a Microsoft
 * propriertary format used to contain recording within email since they support
 * only text.
 * 
 */
public class TNEFHelper {
	static Logger m_logger = Logger.getLogger(TNEFHelper.class.getPackage()
			.getName());
	/**
	 * Every stream must start with this value, read little-endian from four bytes. readHeader
	 * rejects anything else.
	 */
	private final static long TNEF_SIGNATURE = 0x223e9f78;
	/**
	 * Only these two level bytes mark an attribute. Any other byte ends the search in
	 * lookforParameter.
	 */
	private final static byte TNEF_LVL_MESSAGE = 0x01;
	private final static byte TNEF_LVL_ATTACHMENT = 0x02;
	public static final long TNEF_ATT_DATA = 0x0006800F;
	public static final long TNEF_MESSAGE_CLASS = 0x00078008;

	/**
	 * Returns whether mime type is TNEF encoded we look for
	 * "application/ms-tnef" or "application/vnd.ms-tnef"
	 * 
	 * @param mimeType
	 * @return boolean
	 */
	public static boolean isTNEFMimeType(String mimeType) {
		if (mimeType != null) {
			// This is a case-insensitive prefix match, so a type followed by parameters, such as
			// "; name=...", still matches.
			return ((mimeType = mimeType.toLowerCase())
					.startsWith("application/ms-tnef") || mimeType
					.startsWith("application/vnd.ms-tnef"));
		} else {
			return false;
		}
	}

	/**
	 * Returns the first parameter found in TNEF stream because a tnef
	 * corresponds to a voice messsage we are not expecting to have more than
	 * parameter in the same tnef.
	 * 
	 * @param is
	 * @param parameter
	 * @return byte[]
	 * @throws IOException
	 */
	public static byte[] getFirstParameter(InputStream is, long parameter)
			throws IOException {
		readHeader(is);
		long length = 0;
		// Each pass scans attributes from the current position and stops at the first one with a
		// positive size.
		while (is.available() > 0) {
			length = lookforParameter(parameter, is);
			if (length > 0) {
				break;
			}
		}
		// An attribute that is not found, or one of size zero, gives null rather than an empty
		// array.
		if (length <= 0) {
			return null;
		}
		ByteArrayOutputStream param = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		long remaining = length;
		while (remaining > 0) {
			// This reads at most the declared size in 8 KB chunks. If the stream ends early, it
			// returns the bytes read so far.
			int n = is.read(buf, 0, (int) Math.min(buf.length, remaining));
			if (n < 0) {
				break;
			}
			param.write(buf, 0, n);
			remaining -= n;
		}
		return param.toByteArray();
	}

	/**
	 * Reads the TNEF header and returns the size of the first attachment data
	 * found.
	 * 
	 * @param is
	 * @return long
	 * @throws IOException
	 * @throws MessagingException
	 */
	public static long decode(InputStream is) throws IOException,
			MessagingException {
		readHeader(is);
		return decodeNext(is);
	}

	/**
	 * Read header.
	 * 
	 * @param is
	 *            the is
	 * 
	 * @throws IOException
	 */
	private static void readHeader(InputStream is) throws IOException {
		long signature = readLong(is);
		if (signature != TNEF_SIGNATURE) {
			m_logger.warn("not a TNEF body part, expect signature "
					+ Long.toHexString(TNEF_SIGNATURE) + " but got "
					+ Long.toHexString(signature));
			throw new IllegalArgumentException("Not a TNEF body part");
		}

		// The two bytes after the signature are consumed, but their value is not used.
		readShort(is);
	}

	/**
	 * Avoids reading header so that it can resume reading TNEF
	 * 
	 * @param is
	 * @return long
	 * @throws IOException
	 * @throws MessagingException
	 */
	public static long decodeNext(InputStream is) throws IOException,
			MessagingException {
		long length = 0;
		while (is.available() > 0) {
			length = lookforParameter(TNEF_ATT_DATA, is);
			if (length > 0) {
				break;
			}
		}
		return length;
	}

	private static long lookforParameter(long parameter, InputStream is)
			throws IOException {
		long param = 0;
		long paramSize = 0;
		while (is.available() > 0) {

			// At end of stream read() returns -1, which matches neither level byte and ends the
			// scan.
			byte parameterType = (byte) is.read();
			// only build log messages when debug logging is enabled
			if (m_logger.isDebugEnabled()) {
				if (parameterType == TNEF_LVL_ATTACHMENT) {
					m_logger.debug("paramType is attachment");
				} else if (parameterType == TNEF_LVL_MESSAGE) {
					m_logger.debug("paramType is message");
				}

				else {
					m_logger.debug("paramType is " + parameterType);
				}
			}
			if (parameterType == TNEF_LVL_ATTACHMENT
					|| parameterType == TNEF_LVL_MESSAGE) {
				// Each attribute is a level byte, a 4-byte id, a 4-byte size, the data, and then a
				// 2-byte checksum.
				param = readLong(is);
				paramSize = readLong(is);

				if (param == parameter) {
					if (m_logger.isDebugEnabled()) {
						m_logger.debug("find pameter " + Long.toHexString(param)
								+ " size " + paramSize);
					}
					// The stream is left at the start of the attribute data, and the caller reads
					// it from there.
					return paramSize;
				} else {
					if (m_logger.isDebugEnabled()) {
						m_logger.debug("pameter " + Long.toHexString(param)
								+ " is not what we are looking for. skip "
								+ paramSize + " bytes and continue");
					}
					skip(paramSize, is);
					// checksum
					readShort(is);
				}
			} else {
				break;
			}
		}
		// Zero means not found, and callers treat it the same as an absent attribute.
		return 0;
	}

	private static int skip(long skips, InputStream is) throws IOException {
		long remaining = skips;
		while (remaining > 0) {
			// skip() may skip fewer bytes or none. In that case a single read() tells end of
			// stream apart from a stalled skip.
			long skipped = is.skip(remaining);
			if (skipped <= 0) {
				if (is.read() < 0) {
					break;
				}
				skipped = 1;
			}
			remaining -= skipped;
		}
		// This is the count actually skipped. lookforParameter ignores it.
		return (int) (skips - remaining);
	}

	private static long readLong(InputStream is) throws IOException {
		byte[] b = new byte[4];
		readFully(is, b);
		// The value is little-endian. For example, bytes 0F 80 06 00 give 0x0006800F, which is
		// TNEF_ATT_DATA.
		return (0xFF & b[0]) | ((0xFF & b[1]) << 8) | ((0xFF & b[2]) << 16)
				| ((0xFF & b[3]) << 24);
	}

	private static short readShort(InputStream is) throws IOException {
		byte[] b = new byte[2];
		readFully(is, b);
		// The value is little-endian over two bytes. For example, bytes 34 12 give 0x1234.
		return (short) ((0xFF & b[0]) | ((0xFF & b[1]) << 8));
	}

	private static void readFully(InputStream is, byte[] b) throws IOException {
		int off = 0;
		while (off < b.length) {
			int n = is.read(b, off, b.length - off);
			if (n < 0) {
				break;
			}
			off += n;
		}
	}

}
