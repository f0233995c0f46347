package com.cisco.uc.core.common.wave.utils;

import java.util.Arrays;

/**
 * Utility to turn byte arrays into literals (currently only does uint based Literals)
 * RIFF data is read as little endian, anything else as big endian
 */
public final class ByteArrayToLiterals {

	private ByteArrayToLiterals() {}

	/**
	 * Turns a byte array into a 'long' literal. Sign kept by using higher base literal (long)
	 *
	 * @param bArray
	 *            - The array to convert
	 * @param fileType
	 *            - The wave file type, RIFF (little endian) or anything else (big endian)
	 *
	 * @return the long version of the array
	 *
	 * @throws IllegalArgumentException
	 *             if bArray is null, empty or greater than 4 bytes long
	 * @see bytesToUnsignedInt(byte[], boolean)
	 */
	public static long bytesToUnsignedInt(byte[] bArray, String fileType) {
		boolean switchEndian = false;

		// fileType must not be null. Only the exact id "RIFF" selects little endian; "RIFX" and
		// every other value read as big endian.
		if (fileType.equals("RIFF")) switchEndian = true;

		return bytesToUnsignedInt(bArray, switchEndian);
	}

	/**
	 * @param bArray
	 *            - The array to convert
	 * @param endianSwitch
	 *            - true to read the array as little endian, false to read it as big endian
	 * @return the long version of the array
	 *
	 * @see bytesToUnsignedInt(byte[], string) for description
	 */
	public static long bytesToUnsignedInt(byte[] bArray, boolean endianSwitch) {
		if (bArray == null) {
			throw new IllegalArgumentException("Missing Byte Array, Jack...");
		}

		int len = bArray.length;
		if (len == 0) {
			throw new IllegalArgumentException("Byte Array is empty (zero length), funny man");
		} else if (len > 4) {
			throw new IllegalArgumentException("Byte Array is too long to be an Integer conversion, max is 4 byte long");
		}

		long value = 0;

		if (!endianSwitch) {
			for (int i = 0; i < len; ++i) {
				// Adding 256 to a negative byte maps it to 0..255, so no sign bits leak into the
				// result. At most 4 bytes fit in a long unsigned, up to 4294967295. For example,
				// {0x01, 0xFF} gives 1*256 + 255 = 511.
				value = (value << 8) + (bArray[i] < 0 ? bArray[i] + 256 : (int) bArray[i]);
			}
		} else {
			// Little endian walks from the last byte back to index 0, so {0xFF, 0x01} also gives
			// 0x01FF = 511.
			--len;
			for (int i = len; i > -1; --i) {
				value = (value << 8) + (bArray[i] < 0 ? bArray[i] + 256 : (int) bArray[i]);
			}
		}

		return value;
	}

	public static byte[] unsignedIntToBytes(long uintValue, String fileType, byte[] cpArray, int off) throws Exception {
		boolean switchEndian = false;

		if (fileType.equals("RIFF")) switchEndian = true;

		return unsignedIntToBytes(uintValue, switchEndian, cpArray, off);
	}

	public static byte[] unsignedIntToBytes(long uintValue, boolean switchEndian, byte[] cpArray, int off)
			throws Exception {
		byte[] outArray = cpArray;

		if (outArray == null) {
			// With no caller array a fresh 4-byte array is used and off is forced to 0.
			outArray = new byte[4];
			off = 0;
		} else if (outArray.length < 4 + off) {
			// A caller array with fewer than off + 4 bytes yields null rather than an exception,
			// so callers must check for null.
			return null;
		}

		if (switchEndian) {
			outArray[off + 0] = (byte) (uintValue & 0xFF);
			outArray[off + 1] = (byte) ((uintValue >> 8) & 0xFF);
			outArray[off + 2] = (byte) ((uintValue >> 16) & 0xFF);
			outArray[off + 3] = (byte) ((uintValue >> 24) & 0xFF);
		} else {
			outArray[off + 3] = (byte) (uintValue & 0xFF);
			outArray[off + 2] = (byte) ((uintValue >> 8) & 0xFF);
			outArray[off + 1] = (byte) ((uintValue >> 16) & 0xFF);
			outArray[off + 0] = (byte) ((uintValue >> 24) & 0xFF);
		}

		// Reading the bytes back catches values outside 0..4294967295, whose upper bits are
		// dropped by the masks. For example, 0x100000000 writes four zero bytes, reads back as 0,
		// and throws.
		long testValue = bytesToUnsignedInt(Arrays.copyOfRange(outArray, off, off + 4), switchEndian);

		if (testValue != uintValue) {
			throw new Exception("BAD uint -> byte conversion");
		}

		return outArray;

	}
}
