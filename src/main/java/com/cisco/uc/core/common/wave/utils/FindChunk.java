package com.cisco.uc.core.common.wave.utils;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.common.wave.WaveChunk;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import org.apache.commons.logging.Log;

/**
 * Looks up chunks in a RIFF/RIFX stream by following a chunk path.
 *
 *	Riff Type may be RIFF or RIFX. RIFX is RIFF with flipped byte order
 *	LIST, RIFF and RIFX chunks carry a type field, which is matched as its own path element
 */
public class FindChunk {
	
	private static final Log _log = LoggingMgr.getLogger(FindChunk.class.getPackage().getName());

	private FindChunk() {}

	/**
	 * Find and parse a Wave Chunk in the given InputStream
	 *
	 * @param iStream
	 *            - The InputStream to read
	 * @param chunkPath
	 *            - The path, type/id, to follow to get to a specific chunk
	 * @param chunkId
	 *            - A chunkId appended to chunkPath as a sub-chunk
	 *            <p>
	 *            If <code>chunkId</code> is null or shorter than 2 characters, it is ignored
	 *            </p>
	 * @return The matched 'sub' chunk
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	public static WaveChunk getChunk(InputStream iStream, String chunkPath, String chunkId) throws Exception {

		if (iStream == null) {
			throw new IllegalArgumentException("Missing required argument: InputStream");
		} else if (chunkPath == null || chunkPath.length() <= 0) {
			throw new IllegalArgumentException("Missing required argument:  chunkPath (" + chunkPath + ")");
		}
		
		String	absChunkPath = chunkPath;
		
		// A chunkId of 0 or 1 characters is not appended.
		if (chunkId != null && chunkId.length() > 1) {
			absChunkPath += WaveChunk.CHUNK_PATH_CHUNK_SEPARATOR + chunkId;
		}
		
		return getChunk(iStream, absChunkPath);
	}
	
	/**
	 * Find and parse a Wave Chunk in the given InputStream
	 *
	 * @param iStream
	 *            - The InputStream to read
	 * @param chunkPath
	 *            - The path, type/id, to follow to get to a specific chunk
	 * @return The matched 'sub' chunk
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	public static WaveChunk getChunk(InputStream iStream, String chunkPath) throws Exception {

		if (iStream == null) {
			throw new IllegalArgumentException("Missing required argument: InputStream");
		} else if (chunkPath == null || chunkPath.length() <= 0) {
			throw new IllegalArgumentException("Missing required argument:  chunkPath (" + chunkPath + ")");
		}
		
		return getRelativeChunk(iStream, null, chunkPath);
	}

	/**
	 * Find and parse a Wave Chunk in the given InputStream; starting at the
	 * current pointer of the given InputStream
	 *
	 * @param iStream
	 *            - The InputStream to read
	 * @param riffId
	 *            - RIFF or RIFX; if null or empty, it is taken from the first chunk in the stream
	 * @param relChunkPath
	 *            - The path, type/id combination chunk hierarchy to follow to get to a specific chunk
	 *
	 * @return The matched 'sub' chunk, or null if it is not found
	 * @throws IOException
	 * @throws IllegalArgumentException
	 */
	public static WaveChunk getRelativeChunk(InputStream iStream, String riffId, String relChunkPath) throws Exception {

		if (iStream == null) {
			throw new IllegalArgumentException("Missing required argument: InputStream");
		} else if (relChunkPath == null || relChunkPath.length() <= 0) {
			throw new IllegalArgumentException("Missing required argument:  Relative chunkPath (" + relChunkPath + ")");
		}

		_log.info("- - Request Relative chunkPath: " + relChunkPath);

		String[] pathElements = getChunkPathElements(relChunkPath);

		if (pathElements == null || pathElements.length == 0) {
			throw new IllegalArgumentException("Invalid required argument: chunkPath (" + relChunkPath + ")");
		}

		// A missing riffId is only logged here. It is recovered from the first chunk header read
		// below, which throws if that header is not RIFF/RIFX.
		if (riffId == null || riffId.length() <= 0) {
			if (pathElements[0].equals("RIFF") || pathElements[0].equals("RIFX")) {
				if (_log.isDebugEnabled()) {
					_log.debug("- - RIFF Id not provided, might crash later...");
				}
			} else {
				_log.warn("- - RIFF Id not provided, might crash later...");
			}
		}

		// The pushback size of 8 covers the most that is unread at the end: a 4-byte size field
		// plus a 4-byte type field.
		PushbackInputStream pIStream = new PushbackInputStream(iStream, 8);
		byte[] chunkId = new byte[4];
		byte[] chunkDataSize = new byte[4];
		byte[] chunkType = new byte[4];

		int read = 0;
		int readWait = 0;
		long position = -1;
		long maxPosition = 0;
		long maxChunkPosition = 0;
		long jumpLength = 0;
		long dataLength = 0;
		int pLen = pathElements.length;
		boolean idIsType = false;
		long skipped = 0;
		int i = 0;

		// i only advances when a path element is matched
		while (i < pLen) {
			read = 0;
			readWait = 0;
			// A read of 0 bytes is retried up to 1000 times with no pause. End of stream returns
			// null. A partial read of 1 to 3 bytes throws from checkReadLength.
			for (; read == 0;) {
				read = pIStream.read(chunkId);
				if (!checkReadLength(read, 4,
						"Failed to read next chunk Id while searching for path element: " + pathElements[i])) {
					if (read < 0) {
						if (_log.isInfoEnabled()) {
							_log.info("- out - End-Of-File: Could not find: " + relChunkPath + ", Reached dept: " + i
									+ ", Looking for: " + pathElements[i]);
						}
						return null;
					}
					if (read == 0) {
						if (++readWait > 1000) {
							_log.warn("- out - Wait-For-Data: Giving up after 1000 tries, Could not read: "
									+ relChunkPath + ", Reached dept: " + i + ", Looking for: " + pathElements[i]);
							return null;
						}
						if (_log.isInfoEnabled()) {
							if ((readWait % 250) == 0) {
								_log.info("- - Wait-For-Data: Spot Check(250)[" + readWait
										+ "/1000], Could not read: " + relChunkPath + ", Reached dept: " + i
										+ ", Looking for: " + pathElements[i]);
							}
						} else {
							if (_log.isDebugEnabled()) {
								if ((readWait % 50) == 0) {
									_log.info("- - Wait-For-Data: Spot Check(50)[" + readWait
											+ "/1000], Could not read: " + relChunkPath + ", Reached dept: " + i
											+ ", Looking for: " + pathElements[i]);
								}
							}
						}
						continue;
					}
					_log.warn("- out - Invalid-Read-Length: Read: " + read + ", Expected: 4, Could not find: "
							+ relChunkPath + ", Reached dept: " + i + ", Looking for: " + pathElements[i]);
					return null;
				}
			}

			position += 4;

			String chunkIdStr = new String(chunkId);

			if (!idIsType) {

				// riffId decides the byte order of every size field below: "RIFF" reads little
				// endian, "RIFX" big endian.
				if (riffId == null || riffId.length() <= 0) {
					if (chunkIdStr.equals("RIFF") || chunkIdStr.equals("RIFX")) {
						riffId = chunkIdStr;
					} else {
						throw new IllegalArgumentException(
								"Missing Argument: riffId; could not recover as the first chunk in stream is not the RIFF chunk");
					}
				}

				read = pIStream.read(chunkDataSize);

				if (!checkReadLength(read, 4, "Failed to read chunkdata size for chunk id: " + chunkIdStr
						+ ", while searching for path element: " + pathElements[i])) {
					_log.warn("- out - EOF while reading Chunk Data Size for chunk id: " + chunkIdStr);
					return null;
				}

				position += 4;
				dataLength = ByteArrayToLiterals.bytesToUnsignedInt(chunkDataSize, riffId);
				jumpLength = dataLength;

				// Chunk data is padded to an even length, so an odd size such as 7 skips 8 bytes.
				// dataLength keeps the unpadded size.
				if ((jumpLength % 2) != 0) {
					++jumpLength;
				}
			} else {
				// The 4 bytes just read were the type field of the enclosing LIST/RIFF/RIFX. They
				// count toward its data size, so the bytes left to skip shrink by 4.
				dataLength -= 4;
				jumpLength -= 4;
			}

			// A leading RIFF or RIFX path element is replaced by the header actually found, so
			// either byte order matches the path. A stream that does not open with RIFF/RIFX is
			// rejected.
			if (i == 0 && (pathElements[0].equals("RIFF") || pathElements[0].equals("RIFX"))) {
				if (chunkIdStr.equals("RIFF") || chunkIdStr.equals("RIFX")) {
					pathElements[0] = chunkIdStr;
				} else {
					throw new IllegalStateException(
							"Can't find RIFF/RIFX match at level: " + i + ", chunkId: " + chunkIdStr);
				}
			}

			if (pathElements[i].equals(chunkIdStr)) {
				++i;

				if (i < pLen && (chunkIdStr.equals("LIST") || chunkIdStr.equals("RIFF") || chunkIdStr.equals("RIFX"))) {
					idIsType = true;
				} else {
					// When the last path element is matched, idIsType keeps its value. It then
					// records whether that final match was a type field, which decides the unread
					// steps after the loop.
					if (i < pLen) {
						idIsType = false;
					}
				}
			} else {
				// A type field that does not match moves back to the container's element and skips
				// the rest of that container. At depth 0 it steps into the RIFF body instead, so
				// paths not starting with RIFF/RIFX are searched inside it.
				if (idIsType) {
					idIsType = false;
					if (i <= 0) {
						idIsType = false;
						continue;
					}

					--i;
				} else if (chunkIdStr.equals("RIFF") || chunkIdStr.equals("RIFX")) {
					// A RIFF/RIFX header is followed by its form type
					idIsType = true;
					continue;
				}

				skipped = skipStreamBytes(pIStream, jumpLength, chunkIdStr,
						"Skipping 0, during path lookup: " + i + ", at chunk: " + chunkIdStr);
				
				// A shortfall of one byte is tolerated as a missing pad byte at end of stream. Any
				// larger shortfall throws.
				if (jumpLength - skipped > 1) {
					_log.error("- out - SkipStreamBytes is false, during path lookup: " + i + ", at chunk: " + chunkIdStr);
					throw new IllegalStateException("SkipStreamBytes is false, during path lookup: " + i
							+ ", at chunk: " + chunkIdStr);
				}
				
				if (jumpLength - skipped == 1) {
					_log.debug("- - SkipStreamBytes is within acceptable values, during path lookup: " + i + ", at chunk: " + chunkIdStr);
				}
				
				// position advances by what was actually skipped, not the requested length.
				jumpLength = skipped;

				position += jumpLength;
			}
		}

		if (i < pLen) {
			_log.warn("- out - Search: Chunk PATH not found");
			return null;
		}

		WaveChunk theChunk = null;
		// i was advanced past the last matched element, so it is stepped back to it.
		--i;

		// A final type match returns the container: i moves back to LIST/RIFF/RIFX. The type bytes
		// are pushed back after the size, so the stream reads size then type again.
		if (idIsType) {
			--i;
			pIStream.unread(chunkId);
		}

		pIStream.unread(chunkDataSize);

		// The factory gets the byte order, the chunk id and a stream positioned at the chunk's
		// size field.
		theChunk = WaveChunk.getFactory().getChunk(riffId, pathElements[i].getBytes(), pIStream);

		return theChunk;
	}

	private static String[] getChunkPathElements(String chunkPath) {
		// Both separators split, so a type becomes its own element. For example, RIFF, type
		// separator, WAVE, chunk separator, data splits into {RIFF, WAVE, data}.
		return chunkPath.split(
				"[" + WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + WaveChunk.CHUNK_PATH_CHUNK_SEPARATOR + WaveChunk.CHUNK_PATH_CHUNK_SEPARATOR + "]");
	}

	/**
	 * Internal function for verifying that read operations don't fail
	 *
	 * @param read
	 *            - The amount of data successfully read
	 * @param length
	 *            - The amount of data desired to be read
	 * @param ioExMessage
	 *            - Message to tack onto:
	 *            <p>
	 *            " - Read: read, Expected: length"
	 *            </p>
	 *
	 * @return false if read indicates EOF or 0 bytes read
	 *
	 * @throws IOException
	 *             If not enough data is read
	 */
	private static boolean checkReadLength(int read, int length, String ioExMessage) throws IOException {
		if (read < length) {
			if (read == -1) {
				return false;
			} else if (read == 0) {
				return false;
			}
			throw new IOException(ioExMessage + " - Read: " + read + ", Expected: " + length);
		}

		return true;
	}

	/**
	 * Tries to skip the desired number of bytes in the over iStream
	 *
	 * @param iStream
	 *            - The stream to read.
	 * @param skipLen
	 *            - The number of bytes to skip in the stream
	 * @return the 'actual' number of bytes skipped
	 * @throws Exception
	 *             if failed to actually skip anything generally EOF
	 */
	private static long skipStreamBytes(InputStream iStream, long skipLen, String trackInfo, String skipZeroMessage)
			throws Exception {
		long toSkip = skipLen;
		// skip may move fewer bytes than asked, so the rest is retried in the loop below.
		long skipped = iStream.skip(skipLen);
		int read;
		
		toSkip -= skipped;

		if (toSkip > 0) {
			boolean wordPaddingAbort = false;

			for (; toSkip > 0 && !wordPaddingAbort; toSkip -= skipped) {
				skipped = iStream.skip(toSkip);

				if (skipped < 0) {
					throw new IOException("Failed to skip chunk(EOF?): " + trackInfo + ", Skipped: " + skipped
							+ ", Actual: " + (skipLen - toSkip) + ", Expected: " + skipLen);
				} else if (skipped == 0) {
					_log.debug("- - " +skipZeroMessage);
					
					// When skip makes no progress, one byte is read to test for end of stream.
					// Ending with exactly one byte still to skip is taken as a missing pad byte
					// and ends the loop. Any other shortfall throws.
					read = iStream.read();
					if (read < 0) {
						if ((toSkip - skipped) != 1) {
							throw new IOException("Failed to skip chunk(EOF?): " + trackInfo + ", Skipped: " + skipped
									+ ", Actual: " + (skipLen - toSkip) + ", Expected: " + skipLen);
						}
						
						_log.debug("- out - skip chunk(EOF): " + trackInfo + ", Skipped: " + skipped + ", Actual: " + (skipLen - toSkip) + ", Expected: " + skipLen);
						wordPaddingAbort = true;
					} else {
						// The probe byte was consumed, so it counts as skipped.
						skipped = 1;
					}
				}
			}
		}

		// The result can be skipLen - 1 when the pad byte was missing.
		return (skipLen - toSkip);		
	}
	
	public static void main(String[] args) {
		if (args.length < 2) {
			_log.fatal("Missing argument:\nUsage: FindChunkTest chunkPath [chunkId] wavefile\n       chunkPath: [Required] RIFF Chunk Path to follow to find the proper chunk.\n\t              if chunkId is not specified, the last chunk of the Path is the target.\n\t              All chunkPaths start with either RIFF" + WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + "WAVE or RIFX" + WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + "WAVE, a wave file\n\t              is a RIFF file of type WAVE. The '" + WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + "' is used to specify the type for \n\t              chunks that have a type field. The '" + WaveChunk.CHUNK_PATH_CHUNK_SEPARATOR + "' is used to indicate a sub-chunk,\n\t              a chunk within another (think folders). So the wave file data chunk is\n\t              represented by RIFF" + WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + "WAVE" + WaveChunk.CHUNK_PATH_CHUNK_SEPARATOR + "data.To Specify a path with an element\n\t              containing a space; use quotation marks around the chunkPath value.\n\t              I.E the \"fmt \" chunkPath is \"WAVE" + WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + "RIFF" + WaveChunk.CHUNK_PATH_CHUNK_SEPARATOR + "fmt \".\n       chunkId:   [Optional] If specified, the chunkId of the target chunk to find at the\n\t              chunkPath location. To Specify a chunkId containing a space; use quotation\n\t              marks around the chunkId value.\n       wavefile:  [Required] Wave file to perform the operation on");
			return;
		}
		
		WaveChunk		theChunk	= null;
		File			curFile		= null;
		InputStream		waveStream	= null;
		
		try {
			// The wave file is always the last argument, whether or not a chunkId is given.
			curFile = new File(args[args.length - 1]);
			waveStream = new FileInputStream(curFile);
			
			if (args.length == 2) {
				theChunk = FindChunk.getChunk(waveStream, args[0], (String)null);
			} else {
				theChunk = FindChunk.getChunk(waveStream, args[0], args[1]);
			}
			
			if (theChunk == null) {
				if (args.length == 2) {
					_log.warn("No chunk found for: " + args[0] + ", in " + args[1]);
				} else {
					_log.warn("No chunk found for: " + args[0] + "\\" + args[1] + ", in " + args[2]);
				}
			} else {
				_log.info("Found chunk:");
				_log.info(theChunk.toString());
			}
		} catch(Throwable t) {
			_log.error("Exception: " + t, t);
		}
	}
	
}
