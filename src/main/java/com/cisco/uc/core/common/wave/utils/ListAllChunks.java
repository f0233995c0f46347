/*
 * Walks a RIFF/RIFX WAVE stream chunk by chunk and builds an indented tree of chunk ids and sizes.
 * main passes its arguments to printChunksWithRecursive, which opens each file and calls
 * listRIFFFileStreamChunks. That method checks the header against the file length, then
 * listRIFFChunks checks the form type, and listWaveChunks loops over sub-chunks. LIST chunks go to
 * listLISTChunks, which for three list types recurses into listWaveChunks with the LIST end as its
 * bound. Every entry passes through addListEntry into one shared StringBuffer, while each level
 * keeps its own copy of position. printChunksHeadersInStream is a separate flat walk that returns
 * its text instead of printing it.
 */
package com.cisco.uc.core.common.wave.utils;

import com.cisco.uc.core.common.wave.WaveFileConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ListAllChunks {

	private static final String EOL = System.getProperty("line.separator");

	/**
	 * Set only by printChunksWithRecursive from the first argument; when true, a header size that
	 * disagrees with the file length prints a warning instead of throwing. Being static, it keeps
	 * its value across files in one run.
	 */
	private static boolean __allowBadFileSize = false;
	
	private ListAllChunks() {
		// Make private as this is a utility class
	}
	
	/**
	 * Flat, non-recursive walk that only builds and returns text. maxPosition is 8 plus the
	 * declared RIFF size, since that size counts the bytes after the size field. For example, a
	 * declared size of 36 gives 44. A LIST chunk is not skipped: only its 4-byte type is read, so
	 * its sub-chunks are read next as ordinary chunks, and the indent only ever grows.
	 */
	public static String printChunksHeadersInStream(InputStream iStream) throws Exception {

		StringBuffer strBuf = new StringBuffer();
		long position = 0;
		long maxPosition = 0;
		long chunkLength = 0;
		String indent = ""; 
		String fileType = null;

		// Read riff header chunk ID
		byte[] fourByte = new byte[4];
		int read = iStream.read(fourByte);
		// Anything other than exactly 4 bytes, including a short read, is treated as failure.
		if (read == 4) {

		} else {
			throw new IOException("Failed to read riff header id");
		}
		position += 4;
		maxPosition += 4;

		long riffHash = ByteArrayToLiterals.bytesToUnsignedInt(fourByte,
				false);
		if (riffHash == WaveFileConstants.FILE_TYPE_RIFF_HEX) {
			fileType = "RIFF";
		} else if (riffHash == WaveFileConstants.FILE_TYPE_RIFX_HEX) {
			fileType = "RIFX";
		} else {
			throw new IllegalStateException(
					"Stream not a recognized RIFF/RIFX file stream. Hash: " + Long.toHexString(riffHash));
		}
		strBuf.append("[" + fileType + "]");

		// Read riff header chunk size
		read = iStream.read(fourByte);
		if (read == 4) {

		} else {
			throw new IOException("Failed to read RIFF/RIFX header chunk size");
		}
		position += 4;
		maxPosition += 4;

		chunkLength = ByteArrayToLiterals.bytesToUnsignedInt(fourByte,
				fileType);
		maxPosition += chunkLength;

		strBuf.append(" Size: " + chunkLength + EOL);
		indent += "\t";

		// Read wave file format
		read = iStream.read(fourByte);
		if (read == 4) {

		} else {
			throw new IOException("Failed to read RIFF/RIFX header file format");
		}

		long waveHash = ByteArrayToLiterals.bytesToUnsignedInt(fourByte, false);
		if (waveHash != WaveFileConstants.FILE_CONTENT_WAVE_HEX ) {
			throw new IllegalStateException("Stream not a WAVE file stream. Hash: " + Long.toHexString(waveHash));
		}

		// position advances past the form type but maxPosition does not, because the form type
		// lies inside the declared RIFF size.
		strBuf.append(indent + "[" + new String(fourByte) + "] Size: -NA-" + EOL);
		position += 4;
		indent += "\t";

		// Read next chunk identifier
		long wChunkIdHash = 0;
		byte[] wChunkId = new byte[4];
		byte[] wChunkSize = new byte[4];

		read = 0;
		boolean notFound = true;
		// read never goes negative inside the loop because every short read throws, so the
		// position bound is what ends the loop.
		while ((read >= 0) && (position < maxPosition)) {

			read = iStream.read(wChunkId);

			if (read == 4) {
			} else {
				throw new IOException("Failed to read WAVE chunk Id");
			}

			strBuf.append(indent + "[" + new String(wChunkId) + "]");
			position += 4;

			// Get chunk size, but do not skip it yet!!!
			read = iStream.read(wChunkSize);
			if (read == 4) {
			} else {
				throw new IOException("Failed to read WAVE chunk size");
			}
			position += 4;

			long jumpLength = ByteArrayToLiterals.bytesToUnsignedInt(wChunkSize,
					fileType);
			strBuf.append(" Size: " + jumpLength + EOL);

			// When chunk is LIST, read another 4 bytes and re-act accordingly
			long wChunkHash = ByteArrayToLiterals.bytesToUnsignedInt(wChunkId,
					false);
			// After reading the list type, continue leaves the LIST body unskipped so the loop
			// reads its children in place. The indent grows by two tabs: one for the type line and
			// one for the children.
			if (wChunkHash == WaveFileConstants.WAVE_CHUNK_SM_LIST_HEX) {
				// Read the List Type fields for known facts matching
				indent += "\t";
				read = iStream.read(wChunkId);
				if (read == 4) {
				} else {
					throw new IOException("Failed to read LIST chunk Type");
				}
				position += 4;
				strBuf.append(indent + "[" + new String(wChunkId) + "] Size: -NA-" + EOL);
				wChunkHash = ByteArrayToLiterals.bytesToUnsignedInt(wChunkId, false);
				indent += "\t";
				continue;
			}

			// Move forward to next chunk
			long skipped = iStream.skip(jumpLength);
			if (skipped < jumpLength) {
				throw new IOException(
						"Failed to skip WAVE chunk length. Skipped: " + skipped + ", Expected: " + jumpLength);
			}
			position += skipped;
			// Chunk data of odd length is followed by a pad byte
			if ((jumpLength % 2) > 0 && position < maxPosition) {
				position += iStream.skip(1);
			}

		} // while ((read >= 0) && (position < maxPosition))

		return strBuf.toString();
	}

	
	
	/**
	 * Entry point for a whole file: position is normally 0 and maxPosition is the file length. The
	 * declared size plus the 8 header bytes must equal maxPosition; a 44-byte file must declare
	 * 36. Unless __allowBadFileSize is set, a mismatch throws.
	 */
	public static StringBuffer listRIFFFileStreamChunks(InputStream iStream, StringBuffer iBuf, 
			long position, long maxPosition) throws Exception {
	
		StringBuffer strBuf = iBuf;
		if (strBuf == null) {
			strBuf = new StringBuffer();
		}
		
		// Read riff chunk ID from stream into byte array
		byte[] rChunkId = new byte[4];
		int read = iStream.read(rChunkId);
		if (read == 4) {
		} else {
			throw new IOException("Failed to read RIFF/RIFX Chunk Id");
		}
		position += 4;
		
		// Convert id bytes into a numeric value and evaluate against RIFF/RIFX
		String riffId = null;
		long rChunkIdHex = ByteArrayToLiterals.bytesToUnsignedInt(rChunkId, false);
		if (rChunkIdHex == WaveFileConstants.FILE_TYPE_RIFF_HEX) {
			riffId = "RIFF";
		} else if (rChunkIdHex == WaveFileConstants.FILE_TYPE_RIFX_HEX) {
			riffId = "RIFX";
		} else {
			throw new IllegalStateException("Stream not a recognized RIFF/RIFX file stream. ID Read: " +
							new String(rChunkId) + ", Hash: " + Long.toHexString(rChunkIdHex));
		}

		// Read riffId chunk data size from stream into byte array
		read = iStream.read(rChunkId);
		if (read == 4) {
		} else {
			throw new IOException("Failed to read RIFF/RIFX Chunk Data Size");
		}
		position += 4;
		
		// Convert data size into long value
		long rSize = ByteArrayToLiterals.bytesToUnsignedInt(rChunkId, riffId);
		if ((rSize + 8) != maxPosition) 
		{
			if ( !__allowBadFileSize ) 
			{
				throw new IllegalStateException("RIFF/RIFX Chunk Data Size +8 (" + Long.toString(rSize + 8) + 
						") does not match file size: " + maxPosition);
			}
			else 
			{
				System.out.println("WARN:\tRIFF/RIFX Chunk Data Size +8 (" + Long.toString(rSize + 8) + 
						") does not match file size: " + maxPosition);
			}
		}
		
		// Add riff header
		strBuf = addListEntry(strBuf, "", riffId, Long.toString(rSize));
	
		// Process the rest of file
		return listRIFFChunks(iStream, strBuf, riffId, "\t", position, maxPosition);
	}
	
	
	/**
	 * The form type is listed before it is checked, so a non-WAVE type still appears in the output
	 * before the exception. If nothing follows the type (for example, a 12-byte file reaches
	 * position 12 of 12), the method throws rather than walking an empty body.
	 */
	public static StringBuffer listRIFFChunks(InputStream iStream, StringBuffer iBuf, String riffId, 
			String indent, long position, long maxPosition) throws Exception {
		
		StringBuffer strBuf = iBuf;
		if (strBuf == null) {
			strBuf = new StringBuffer();
		}
		
		// Check Wave file format
		byte[] riffType = new byte[4];
		int read = iStream.read(riffType);
		if (read == 4) {

		} else {
			throw new IOException("Failed to read RIFF (id:" + riffId + ") Type field");
		}
		position += 4;
		if (position >= maxPosition) {
			throw new IllegalStateException("RIFF (id:" + riffId + ") chunk contains no data. Position >= Max Position in file.");
		}
		
		strBuf = addListEntry(strBuf, indent, new String(riffType), "-NA-");
		long riffTypeHex = 
			ByteArrayToLiterals.bytesToUnsignedInt(riffType, false);
		if (riffTypeHex != WaveFileConstants.FILE_CONTENT_WAVE_HEX) {
			throw new IllegalStateException("Stream not a WAVE file stream. Type: " + 
						new String(riffType) + ", Hash: " + Long.toHexString(riffTypeHex));
		}
		
		// NOW process the embedded WAVE type chunks
		return listWaveChunks(iStream, strBuf, riffId, indent + "\t", position, maxPosition);
	}
	
	/**
	 * Reads 8-byte chunk headers until position reaches maxPosition or the stream ends.
	 * maxPosition is the file end at top level and the LIST end when called from listLISTChunks.
	 */
	public static StringBuffer listWaveChunks(InputStream iStream, StringBuffer iBuf, String riffId, String indent, 
			long position, long maxPosition) throws Exception {
	
		StringBuffer strBuf = iBuf;
		if (strBuf == null) {
			strBuf = new StringBuffer();
		}
		
		// Next chunk header buffers
		boolean chunkNeedPadding = false;
		
		long wChunkIdHash = 0;
		byte[] wChunkId = new byte[4];
		byte[] wChunkSize = new byte[4];

		// Loop flags
		int read = 0;
		
		while ((read >= 0) && (position < maxPosition)) 
		{
			// After an odd-sized chunk, one byte is read first. A zero byte is taken as the pad
			// byte, listed as -PB- and counted. Any other byte is kept as the first byte of the
			// next chunk id.
			if (chunkNeedPadding) {
				read = iStream.read(wChunkId, 0, 1);
				if (read == 1) {
					if (wChunkId[0] == 0) {
						position++;
						chunkNeedPadding = false;
				
						strBuf = addListEntry(strBuf, indent, "-PB-",
							Long.toString(1) + "\t (Pad Byte)");
						continue;
					}
					// The remaining 3 id bytes go after the kept first byte, and read++ brings the
					// count to 4 so the check below accepts it.
					read = iStream.read(wChunkId, 1, 3);
					if (read >= 0) {
						read++;
					}
				}
			} else {
				read = iStream.read(wChunkId);
			}
			// A return of -1 means end of stream; continue ends the loop because read is now
			// negative.
			if (read == 4) {
			} else if ( read == -1 ){
				// End of stream reached; the loop condition stops the loop
				continue;
			} else {
				throw new IOException("Failed to read WAVE chunk Id, read: "+read+" bytes");
			}
			position += 4;

			// Get chunk size, but do not skip it yet!!!
			read = iStream.read(wChunkSize);
			if (read == 4) {
			} else {
				throw new IOException("Failed to read WAVE chunk size");
			}
			position += 4;

			long jumpLength = ByteArrayToLiterals.bytesToUnsignedInt(wChunkSize, riffId);
			// Set before the LIST branch, so an odd LIST size also makes the next iteration check
			// for a pad byte.
			chunkNeedPadding = (jumpLength % 2) > 0;

			// add the wave type chunk entry in buffer
			strBuf = addListEntry(strBuf, indent, new String(wChunkId), Long.toString(jumpLength));
			
			
			// When chunk is LIST, read another field and then re-act 
			// accordingly
			long wChunkHash = ByteArrayToLiterals.bytesToUnsignedInt(wChunkId, false);
			if (wChunkHash == WaveFileConstants.WAVE_CHUNK_SM_LIST_HEX) {
				// The LIST end is position plus its size. listLISTChunks receives a copy of
				// position, so this level adds the full LIST size itself once the callee has
				// consumed the stream up to that end.
				strBuf = listLISTChunks(iStream, strBuf, riffId, indent + "\t", position, 
						maxPosition, position + jumpLength);
				position += jumpLength;
			} else {
				// Move forward to next chunk
				long skipped = iStream.skip(jumpLength);
				position += skipped;
				if (skipped < jumpLength) {
					throw new IOException("Failed to skip to next chunk");
				}
			}

		} // while ((read >= 0) && (position < maxPosition))
		
		
		// Catches a nested chunk that runs past its parent's bound. For example, with a LIST end
		// of 50, a chunk at 42 with size 16 leaves position at 66 and this check throws.
		if ( position > maxPosition ) 
		{
			throw new IllegalStateException("Invalid Stream - Position(" + position + ") > Max(" + 
					maxPosition + ") of chunk or file");
		}
		
		return strBuf;
	}
	
	/**
	 * Reads the 4-byte list type. For the three handled types, the list body is walked by
	 * listWaveChunks bounded by maxLISTPosition. Any other type has its remaining body skipped as
	 * one block.
	 */
	public static StringBuffer listLISTChunks(InputStream iStream, StringBuffer iBuf, String riffId, 
			String indent, long position, long maxPosition, long maxLISTPosition) throws Exception 
	{ 
		StringBuffer strBuf = iBuf;
		if (strBuf == null) {
			strBuf = new StringBuffer();
		}
		
		// Read the List Type fields for known facts matching
		long wChunkIdHash = 0;
		byte[] wChunkId = new byte[4];
		
		int read = iStream.read(wChunkId);
		if (read == 4) {
		} else {
			throw new IOException("Failed to read LIST chunk Type");
		}
		position += 4;
		
		strBuf = addListEntry(strBuf, indent, new String(wChunkId), "-NA-");
		long wListChunkType = ByteArrayToLiterals.bytesToUnsignedInt(wChunkId, false);
		if (wListChunkType == WaveFileConstants.WAVE_SM_LIST_TYPE_CRYP_HEX 
				|| wListChunkType == WaveFileConstants.WAVE_SM_LIST_TYPE_SESK_HEX 
				|| wListChunkType == WaveFileConstants.WAVE_SM_LIST_TYPE_SKV1_HEX) {
			
			// Pass the computed LIST end position as the max position
			strBuf = listWaveChunks(iStream, strBuf, riffId, indent + "\t", position, maxLISTPosition);		
			
		} else {
			// skip this LIST chunk, its type is not processed
			long skipThis = maxLISTPosition - position;
			long skipList = iStream.skip(skipThis);
			if (skipList != skipThis) {
				throw new IOException("Failed to skip past unknown LIST Type: " + new String(wChunkId)
						 + ", Skipped: " + skipList + ", Expected: " + skipThis);
			}
		}
		
		return strBuf;
	}
	
	/**
	 * Every entry line is written twice: appended to the buffer with EOL and printed to stdout. A
	 * null buffer starts a new one, and callers must use the returned buffer.
	 */
	public static StringBuffer addListEntry(StringBuffer iBuf, String indent, String chunkName, String chunkSize) {
		
		StringBuffer strBuf = iBuf;
		if (strBuf == null) {
			strBuf = new StringBuffer();
		}
		
		strBuf.append(indent + "[" + chunkName + "] Size: " + chunkSize + EOL);
		System.out.println(indent + "[" + chunkName + "] Size: " + chunkSize);
		return strBuf;
	}

	/**
	 * With no arguments the usage line goes to stderr, and the call below loops zero times.
	 */
	public static void main(String[] args) {
		if (args.length == 0) 
		{
			System.err.println("Usage: ListAllChunks [--RelaxFileSize] <filename1> <filename2> ...");
			
			// For no arguments, treat as an empty (no iteration) for loop
		}

		printChunksWithRecursive(args);
	}

	/**
	 * Only the first argument is checked for --RelaxFileSize. The printed index [i] counts that
	 * flag, so the first file shows as [1] when the flag is present. Each file's exceptions are
	 * caught so the next file is still processed, and finally closes the stream.
	 */
	private static void printChunksWithRecursive(String[] args) {
		
		
		int len = args.length;
		for (int i = 0; i < len; i++) 
		{
			// Capture command line arguments
			if ( i == 0 ) 
			{
				// Assigned on every call, so a first argument that is not the flag resets the
				// option to false.
				__allowBadFileSize = args[0].equalsIgnoreCase("--RelaxFileSize");
				if ( __allowBadFileSize ) 
				{
					// Jump to next argument without processing this one
					continue;
				}
			}
			
			File curFile = null;
			InputStream waveStream = null;
			try {
				curFile = new File(args[i]);
				System.out.println(EOL + "========================================");
				System.out.println("[" + i + "]");
				System.out.println("\tFile: " + curFile);
				System.out.println("\tSize in bytes: " + curFile.length());
				System.out.println("----------------------------------------");
				waveStream = new FileInputStream(curFile);
				// Recursive method must be able to process the end of this
				// file stream
				listRIFFFileStreamChunks(waveStream, null, 0, curFile.length());
				System.out.println("----------------------------------------");
			} catch (Throwable t) {
				System.out.println("ERROR: Exception while parsing through file: " + t.getMessage());
				System.err.println("ERROR: Exception while parsing through file: " + t.getMessage());
				t.printStackTrace();
			} finally {
				try {
					if (waveStream != null) {
						waveStream.close();
					}
				} catch (Exception ex) {
					System.err.println("Failed to close file: " + curFile);
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Treats every argument as a file name with no flag handling and prints the text returned by
	 * printChunksHeadersInStream.
	 */
	private static void printChunksWithOldMethod(String[] args) {
		int len = args.length;
		for (int i = 0; i < len; i++) {
			File curFile = null;
			InputStream waveStream = null;
			try {
				curFile = new File(args[i]);
				System.out.println(EOL + "========================================");
				System.out.println("[" + i + "]");
				System.out.println("\tFile: " + curFile);
				System.out.println("\tSize in bytes: " + curFile.length());
				System.out.println("----------------------------------------");
				waveStream = new FileInputStream(curFile);
				System.out.println(printChunksHeadersInStream(waveStream));
				System.out.println("----------------------------------------");
			} catch (Throwable t) {
				System.out.println("ERROR: Exception while parsing through file: " + t.getMessage());
				System.err.println("ERROR: Exception while parsing through file: " + t.getMessage());
				t.printStackTrace();
			} finally {
				try {
					if (waveStream != null) {
						waveStream.close();
					}
				} catch (Exception ex) {
					System.err.println("Failed to close file: " + curFile);
					ex.printStackTrace();
				}
			}
		}
	}
}
