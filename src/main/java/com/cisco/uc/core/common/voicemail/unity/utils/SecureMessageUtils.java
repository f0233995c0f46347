/*
 * Reads a RIFF wave secure voice message whose real audio sits inside a LIST chunk of type CRYP,
 * finds its key list chunk, and rebuilds a playable wave from the encrypted sub-chunks. Each entry
 * point uses FindChunk to pull the CRYP list out of the stream. It then rereads that list's data,
 * after the four type bytes, through a ByteArrayInputStream that is reset before each relative
 * sub-chunk search, because the order inside the list is not fixed. Key extraction tries chunk
 * paths in a caller-given order and never uses a key. Decryption takes a caller-supplied 24-byte
 * DESede key, decrypts the edat chunk with the composed transformation, and rebuilds fmt, an
 * optional fact and data chunks in a WaveFileBuilder. All stream, file and chunk overloads end in
 * the byte-array decryptSecureMessage, and every method is static.
 */
package com.cisco.uc.core.common.voicemail.unity.utils;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.common.wave.TypedWaveChunk;
import com.cisco.uc.core.common.wave.WaveChunk;
import com.cisco.uc.core.common.wave.WaveFileBuilder;
import com.cisco.uc.core.common.wave.WaveFileConstants;
import com.cisco.uc.core.common.wave.utils.ByteArrayToLiterals;
import com.cisco.uc.core.common.wave.utils.FindChunk;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.logging.Log;

/**
 * Utility Class for extracting and managing operations for Cisco Unity
 * Encrypted Messages. Agrrgregates like methods and defines common elements
 */
public final class SecureMessageUtils {

    /**
     * Defines the Full Relative path (from the Riff element) to the first CRYP
     * chunk in the RIFF type stream. Type notation, use 'Type:chunkId',
     * otherwise use 'Type' path to get chunk of that type (regardless of the
     * chunk ID)
     */
    public static final String SM_LIST_CRYP_CHUNK_PATH = new String("RIFF" + WaveChunk.CHUNK_PATH_TYPE_SEPARATOR
            + "WAVE" + WaveChunk.CHUNK_PATH_CHUNK_SEPARATOR + "LIST"
            + WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + "CRYP");

    /**
     * Defines the RIFF chunkId for the number of key records chunk. Currently
     * only one is supported in a message.
     */
    public static final String SM_NREC_REL_CHUNK_PATH = "nrec";
    /**
     * Defines the RIFF chunkId for the Encrypted Audio Data chunk. Currently
     * only one is supported in a message.
     */
    public static final String SM_EDAT_REL_CHUNK_PATH = "edat";
    /**
     * Defines the RIFF chunkId for the Encrypted Audio Format attributes chunk.
     * Currently only one is supported in a message.
     */
    public static final String SM_EFMT_REL_CHUNK_PATH = "efmt";
    /**
     * Defines the RIFF chunkId for the Encrypted Audio Fact optional attributes
     * chunk.
     */
    public static final String SM_EFAC_REL_CHUNK_PATH = "efac";

    /**
     * Defines the Full Relative path (from the CRYP list) to the first SKV1
     * chunk in the RIFF CRYP list. RSA SEncryted key list. Type notation, use
     * 'Type:chunkId', otherwise use 'Type' path to get chunk of that type
     * (regardless of the chunk ID)
     */
    public static final String SM_LIST_SKV1_REL_CHUNK_PATH = new String("LIST"
            + WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + "SKV1");

    /**
     * Defines the Full Relative path (from the CRYP list) to the first SESK
     * chunk in the RIFF CRYP list. Chipher Symetric Session key list. Type
     * notation, use 'Type:chunkId', otherwise use 'Type' path to get chunk of
     * that type (regardless of the chunk ID)
     */
    public static final String SM_LIST_SESK_REL_CHUNK_PATH = new String("LIST"
            + WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + "SESK");

    /**
     * Provides an array for the Encrypted Session Key Resolve Request. The
     * search first looks for the RSA SKV1 chunk and if not found check for the
     * SESK chunk. Use when Type of encrypted Session Ley is not known.
     */
    public static final String[] KEY_RESOLVE_SKV1_SESK = new String[] { SM_LIST_SKV1_REL_CHUNK_PATH, SM_LIST_SESK_REL_CHUNK_PATH };

    /**
     * Provides an array for the Encrypted Session Key Resolve Request. The
     * search first looks for the SESK chunk and if not found check for the SKV1
     * chunk. Use when Type of encrypted Session Ley is not known.
     */
    public static final String[] KEY_RESOLVE_SESK_SKV1 = new String[] { SM_LIST_SESK_REL_CHUNK_PATH, SM_LIST_SKV1_REL_CHUNK_PATH };

    /**
     * Provides an array for the Encrypted Session Key Resolve Request. The
     * search for only the RSA SKV1 chunk and will require a Key to decypher.
     */
    public static final String[] KEY_RESOLVE_SKV1_ONLY = new String[] { SM_LIST_SKV1_REL_CHUNK_PATH };

    /**
     * Provides an array for the Encrypted Session Key Resolve Request. The
     * search for only the SESK chunk and is already in symetric session key
     * format. No additional cypher operations are required.
     */
    public static final String[] KEY_RESOLVE_SESK_ONLY = new String[] { SM_LIST_SESK_REL_CHUNK_PATH };

    /**
     * Delimiter for Crypto Cipher Transformation. Constant that defines the
     * delimitor used to separate the Crypto Cipher Transformation elements.
     */
    public static String CRYPTO_CIPHER_TRANSFORMATION_DELIMITOR = "/";
    /**
     * Assigned value for Crypto Cipher Transformation Algorithm
     */
    public static String CRYPTO_CIPHER_TRANSFORMATION_ALGORITHM = "DESede";
    /**
     * Assigned value for Crypto Cipher Transformation Mode
     */
    public static String CRYPTO_CIPHER_TRANSFORMATION_MODE = "CBC";
    /*
     * Assigned value for Crypto Cipher Transformation Padding Protocol. From
     * SDK: This class (JCE) implements padding as specified in the PKCS#5
     * standard. The output size of the encryption/decryption is always
     * inputLen+8-(inputLen mod 8).
     */
    public static String CRYPTO_CIPHER_TRANSFORMATION_PADDING = "PKCS5Padding";

    /**
     * Crypto Cipher Transformation.
     */
    public static String CRYPTO_CIPHER_TRANSFORMATION = new String(CRYPTO_CIPHER_TRANSFORMATION_ALGORITHM + CRYPTO_CIPHER_TRANSFORMATION_DELIMITOR
            + CRYPTO_CIPHER_TRANSFORMATION_MODE + CRYPTO_CIPHER_TRANSFORMATION_DELIMITOR + CRYPTO_CIPHER_TRANSFORMATION_PADDING);

    /**
     * All methods log through this one logger; messages prefixed with in and out mark method entry
     * and exit.
     */
    private static final Log _LOG = LoggingMgr.getLogger(SecureMessageUtils.class.getName());

    private SecureMessageUtils() {
        // Since only static accessing methods no construction possible
    }

    /**
     * Validates the specified InputStream that it provides a Cisco Unity Secure
     * Message. Expects InputStream to be in the RIFF wave format.
     * 
     * @param secureStream
     *            Required, InputStream with content in munity secure message
     *            wave format
     * @return true if the InputStream is a valid secure message
     * @throws IllegalArgumentException
     *             If secureStream is null.
     */
    public static boolean isSecureMessage(InputStream secureStream) {
        // IVP Params
        if (_LOG.isInfoEnabled()) {
            // The log speaks of extracting keys because the test below is a full key extraction,
            // not a quick header check.
            _LOG.info("- in - Extracting Secure Message Keys from file");
        }
        // A null stream is a caller error and is thrown, unlike every content problem below, which
        // only yields false.
        if (secureStream == null) {
            _LOG.warn("- out - Missing Required argument[secureStream]. Throwing Exception");
            throw new IllegalArgumentException("Missing Required argument[secureStream]");
        }

        // Stays null unless extraction returns normally; only a non-null key chunk counts as
        // encrypted.
        byte[] keys = null;

        try {
            // Null preferences make the search try SKV1 first, then SESK. Bytes read here come out
            // of secureStream through a private buffered wrapper, so the caller cannot reread the
            // message from the same stream position afterwards.
            keys = extractSecureMessageSessionKeys(secureStream, null);
        } catch (IllegalStateException iSex) {
            // The extractor rethrows the missing-CRYP IllegalStateException unwrapped, so its text
            // is matched here and an ordinary unencrypted wave is logged only at info. The
            // extractor's other content errors arrive wrapped in a plain Exception and fall to the
            // next catch.
            if (iSex.getMessage().indexOf("InputStream content error - Could not find LIST:CRYP chunk") >= 0) {
                _LOG.info("- out - Failed to extract encrypted session keys - Exception: " + iSex);
            } else {
                _LOG.warn("- out - Failed to extract encrypted session keys - Exception: " + iSex);
            }
            return false;
        } catch (Exception ex) {
            _LOG.warn("- out - Failed to extract encrypted session keys - Exception: " + ex, ex);
            // Just return as if not a secure message
            return false;
        }

        // The key chunk bytes are not inspected; their presence alone decides the result.
        if (keys != null) {
            _LOG.debug("- out - Message is Encrypted");
            return true;
        }
        _LOG.debug("- out - Message is not Encrypted");
        return false;
    }

    /**
     * Retrieves the Encrypted Session Key for the Cisco Unity Secure Message.
     * 
     * @param secureStream
     *            Required, The Cisco Unity Secure Message to extract key from.
     * @param keyPrefs
     *            Relative key chunk paths to search in order; defaults to
     *            KEY_RESOLVE_SKV1_SESK when null.
     * @return byte array of the whole key list chunk found
     * @throws Exception
     *             If any of the extraction bits fail.
     */
    public static byte[] extractSecureMessageSessionKeys(InputStream secureStream, String[] keyPrefs) throws Exception {
        // IVP Params
        if (_LOG.isInfoEnabled()) {
            _LOG.info("- in - Extracting Secure Message Keys from file");
        }
        if (secureStream == null) {
            _LOG.warn("- out - Missing Required argument[secureStream]. Throwing Exception");
            throw new IllegalArgumentException("Missing Required argument[secureStream]");
        }
        // If no preference list defined, set to default
        String[] keyChunkIds = keyPrefs;
        // Null selects KEY_RESOLVE_SKV1_SESK. An empty array is kept as given, so the search loop
        // never runs and the no-valid-key-chunk exception follows.
        if (keyChunkIds == null) {
            keyChunkIds = KEY_RESOLVE_SKV1_SESK;
        }

        InputStream chunkStream = null;
        WaveChunk nrecChunk = null;
        TypedWaveChunk crypListChunk = null;
        TypedWaveChunk keyListChunk = null;
        String kType = "";
        long numberOfKeyRecords = 0;

        /*
         * Create a Buffered Stream and mark it before manipulation of the
         * stream.
         */
        InputStream waveStream = new BufferedInputStream(secureStream);
        try {
            // A mark limit of Integer.MAX_VALUE lets the buffered stream keep every byte read
            // since this point, so a reset to the message start can never fail for lack of buffer,
            // at the cost of holding all of it in memory.
            waveStream.mark(Integer.MAX_VALUE);

        } catch (Exception markEx) {
            _LOG.error("- out - Exception during mark of reset point attempt: " + markEx, markEx);
            throw new Exception("Failed to mark start or stream due to: " + markEx, markEx);
        }
        try {
            /*
             * To access chunks in a list chunk, must extract it from the RIFF
             * stream into a new buffer stream.
             */
            crypListChunk = (TypedWaveChunk) FindChunk.getChunk(waveStream, SM_LIST_CRYP_CHUNK_PATH);

            // A missing CRYP list means the input is not a secure message at all. The exact
            // wording of this message is what the catch below and isSecureMessage test for, so it
            // must not be changed on its own.
            if (crypListChunk == null) {
                if (_LOG.isInfoEnabled()) {
                    _LOG.info("- out - No encrypted key chunk in message. Throwing Exception");
                }
                throw new IllegalStateException(
                        "InputStream content error - Could not find LIST:CRYP chunk in file, not a Cisco Unity Secure Message?");
            }

            /*
             * Chunk doesn't have a fileType field, therefore strip off CRYP
             * fileTypeId. Starting at idx=4 to skip CRYP
             */
            byte[] chunkData = crypListChunk.getData();
            // Example: CRYP list data of 100 bytes gives a stream over indices 4 to 99, 96 bytes,
            // beginning at the first sub-chunk header. A ByteArrayInputStream built with an offset
            // starts with its mark at that offset, so reset() returns to index 4, not 0.
            chunkStream = new ByteArrayInputStream(chunkData, 4, chunkData.length - 4);

            /*
             * In the crypList, find the nrec chunk. This should specify the
             * number of following keys in the list. If no records or the nrec
             * chunk is missing, then assume that it is an invalid secure
             * message.
             */
            nrecChunk = FindChunk.getRelativeChunk(chunkStream, crypListChunk.getFileType(), SM_NREC_REL_CHUNK_PATH);

            // nrec is looked up first, from the start of the sub-chunk stream; the key list
            // searches below reset before each attempt, so the position of nrec relative to them
            // does not matter.
            if (nrecChunk == null) {
                _LOG.warn("- out - No encrypted key record count chunk in message. Throwing Exception");
                throw new IllegalStateException(
                        "InputStream content error - Could not find LIST:CRYP\\nrec chunk in file, not a Cisco Unity Secure Message?");
            }

            // The count is decoded from the nrec data with the chunk's file type. It is only
            // checked for being above zero and is never compared with the number of keys actually
            // in the key list.
            numberOfKeyRecords = ByteArrayToLiterals.bytesToUnsignedInt(nrecChunk.getData(), nrecChunk.getFileType());

            if (numberOfKeyRecords <= 0) {
                _LOG.warn("- out - No encrypted key record in message. Throwing Exception");
                throw new IllegalStateException(
                        "InputStream content error - No encrypted key record reported in the file. nrec: " + numberOfKeyRecords);
            }

            // Rewind and search the key list chunks in order of preference
            chunkStream.reset();
            // Preferences are tried in array order and the loop stops at the first hit, so with
            // KEY_RESOLVE_SESK_SKV1 an SKV1 list is returned only when no SESK list exists.
            int kResolveLen = keyChunkIds.length;
            for (int i = 0; keyListChunk == null && i < kResolveLen; ++i) {
                // Reset before every attempt because a failed search may have read the stream to
                // its end.
                chunkStream.reset();
                keyListChunk = (TypedWaveChunk) FindChunk.getRelativeChunk(chunkStream, crypListChunk.getFileType(), keyChunkIds[i]);
                if (keyListChunk == null) {
                    // The next path is named only when one remains; for the last entry i + 1
                    // equals the length and the suffix is empty.
                    _LOG.info("- - " + keyChunkIds[i] + " not found" + (i + 1 < kResolveLen ? ", trying " + keyChunkIds[i + 1] : ""));
                } else {
                    // Match type to defined type. If not defined, check to
                    // remove this
                    if (keyChunkIds[i].equals(SM_LIST_SKV1_REL_CHUNK_PATH) || keyChunkIds[i].equals(SM_LIST_SESK_REL_CHUNK_PATH)) {
                        // Both branches store the same path; the only difference is the info log
                        // flagging a caller-supplied path outside the two known ones.
                        kType = keyChunkIds[i];
                    } else {
                        kType = keyChunkIds[i];
                        _LOG.info("- - Unknown Chunk Path to EncryptedKetListType mapping; chunk relative path: " + keyChunkIds[i]);
                    }
                }
            }

            /*
             * If no supported keys were found. Report and return
             */
            if (keyListChunk == null) {
                // Reached when every preferred path misses. A match that is not a TypedWaveChunk
                // fails the cast instead, and that ClassCastException is handled by the generic
                // catch below.
                _LOG.warn("- out - No supported SM chunk in message - Throwing Exception");
                throw new IllegalStateException(
                        "InputStream content error - Could not find a valid key chunk in file, not a Cisco Unity Secure Message?");
            }

        } catch (IllegalStateException iSex) {
            // Only the missing-CRYP case leaves unwrapped, which lets isSecureMessage treat it as
            // a plain wave. The nrec, record count and key list errors become a generic Exception
            // with the IllegalStateException as its cause.
            if (iSex.getMessage().indexOf("InputStream content error - Could not find LIST:CRYP chunk in file") >= 0) {
                _LOG.info("Failed to extract keys chunk due to: " + iSex);
                throw iSex;
            }
            _LOG.error("- out - Exception - Failed Extract chunk: " + iSex);
            throw new Exception("Failed the extract keys chunk due to: " + iSex, iSex);
        } catch (Exception ex) {
            // Covers read errors from FindChunk and failed casts; the original exception is kept
            // as the cause.
            _LOG.error("- out - Exception - Failed Extract chunk: " + ex, ex);
            throw new Exception("Failed the extract keys chunk due to: " + ex, ex);
        }

        // Parsing or decrypting the key records is left to the caller; this method only locates
        // them.
        return keyListChunk.getChunk();
    }

    /**
     * Extracts the Encrypted Wave file content and formats it to an un
     * encrypted wave stream, decyphering the audio with the specified raw key.
     * 
     * @param decryptKey
     *            Raw key data to decrypt.
     * @param decryptKeyOff
     *            Offset into key array to start reading.
     * @param secureStream
     *            InputStream containing the cypher wave file.
     * @return InputStream InputStream to unencrypted wave file, or null.
     * @exception Exception
     *                for any recoverable and unrecoverable exceptions.
     */
    public static InputStream getSecureMessageWaveInputStream(byte[] decryptKey, int decryptKeyOff, InputStream secureStream)
            throws Exception {
        // The whole message is decrypted and assembled in memory before any stream is returned; a
        // null build result is passed on as null, not turned into an exception.
        WaveFileBuilder clearWaveFile = getSecureMessageWave(decryptKey, decryptKeyOff, secureStream);

        if (clearWaveFile == null) {
            return null;
        }

        // The returned stream reads from the byte array produced by getWaveFile, so closing it
        // releases no outside resource.
        return new ByteArrayInputStream(clearWaveFile.getWaveFile());
    }

    /**
     * Extracts the Encrypted Wave file content and formats it to an un
     * encrypted wave stream, decyphering the audio with the specified raw key.
     * 
     * @param decryptKey
     *            Raw key data to decrypt.
     * @param decryptKeyOff
     *            Offset into key array to start reading.
     * @param filename
     *            Name of the file containing the cypher wave file.
     * @return InputStream InputStream to unencrypted wave file, or null.
     * @exception Exception
     *                for any recoverable and unrecoverable exceptions.
     */
    public static InputStream getSecureMessageWaveInputStream(byte[] decryptKey, int decryptKeyOff, String filename) throws Exception {
        // Same as the stream overload, except that the file is opened and closed by the filename
        // variant of getSecureMessageWave.
        WaveFileBuilder clearWaveFile = getSecureMessageWave(decryptKey, decryptKeyOff, filename);

        if (clearWaveFile == null) {
            return null;
        }

        return new ByteArrayInputStream(clearWaveFile.getWaveFile());
    }

    /**
     * Extracts the Encrypted Wave file content and formats it to an un
     * encrypted wave file, decyphering the audio with the specified raw key.
     * 
     * @param decryptKey
     *            Raw key data to decrypt.
     * @param decryptKeyOff
     *            Offset into key array to start reading.
     * @param secureStream
     *            InputStream containing the cypher wave file.
     * @return WaveFileBuilder Decrypted WAV from SM, or null if closing the
     *         streams fails or nothing was decrypted
     * @exception Exception
     *                for any recoverable and unrecoverable exceptions.
     */
    public static WaveFileBuilder getSecureMessageWave(byte[] decryptKey, int decryptKeyOff, InputStream secureStream)
            throws Exception {
        if (secureStream == null) {
            throw new IllegalArgumentException("E_PARAMETER_MISSING - Required Parameter Missing: secureStream");
        }

        InputStream wavStream = null;
        InputStream chunkStream = null;
        /*
         * Within the CRYP list, ordering of chunks not guaranteed. Therefore
         * must always search for the chunk.
         */
        TypedWaveChunk crypListChunk = null;
        WaveChunk efmtChunk = null;
        WaveChunk efacChunk = null;
        WaveChunk edatChunk = null;

        try {
            // Wrapped and marked at the start like the key extractor, so a reset can return to the
            // message beginning.
            wavStream = new BufferedInputStream(secureStream);
            wavStream.mark(Integer.MAX_VALUE);

            /*
             * To access chunks in a list chunk, must extract it from the RIFF
             * stream into a new buffer stream.
             */
            crypListChunk = (TypedWaveChunk) FindChunk.getChunk(wavStream, SM_LIST_CRYP_CHUNK_PATH);
            // Unlike the key extractor, a missing CRYP list is a plain Exception here, so callers
            // cannot tell it apart from other content errors by its type.
            if (crypListChunk == null) {
                throw new Exception("Could not find LIST:CRYP chunk in file, not a Cisco Unity Secure Message?");
            }

            /*
             * Chunk doesn't have a fileType field, therefore strip off CRYP
             * fileTypeId. Starting at idx=4 to skip CRYP
             */
            byte[] chunkData = crypListChunk.getData();
            // The same four-byte skip of the CRYP type as in key extraction, so every sub-chunk
            // search starts at the first sub-chunk header.
            chunkStream = new ByteArrayInputStream(chunkData, 4, chunkData.length - 4);
            // efmt is required, because the rebuilt wave takes its fmt chunk from it.
            efmtChunk = FindChunk.getRelativeChunk(chunkStream, crypListChunk.getFileType(), SM_EFMT_REL_CHUNK_PATH);

            if (efmtChunk == null) {
                throw new Exception("Could not find LIST:CRYP\\" + SM_EFMT_REL_CHUNK_PATH + " chunk in file, not a Cisco Unity Secure Message?");
            }
            _LOG.info("(key, keyOff, stream) - - Fmt chunk size: " + efmtChunk.getDataLength());

            // Each reset returns the sub-chunk stream to index 4 of the CRYP data, so edat is
            // found whether it sits before or after efmt.
            chunkStream.reset();
            edatChunk = FindChunk.getRelativeChunk(chunkStream, crypListChunk.getFileType(), SM_EDAT_REL_CHUNK_PATH);

            if (edatChunk == null) {
                throw new Exception("Could not find LIST:CRYP\\" + SM_EDAT_REL_CHUNK_PATH + " chunk in file, not a Cisco Unity Secure Message?");
            }
            _LOG.info("(key, keyOff, stream) - - data chunk size: " + edatChunk.getDataLength());

            chunkStream.reset();
            // efac is optional; when it is absent the rebuilt wave simply has no fact chunk.
            efacChunk = FindChunk.getRelativeChunk(chunkStream, crypListChunk.getFileType(), SM_EFAC_REL_CHUNK_PATH);

            if (efacChunk == null) {
                _LOG.info("(key, keyOff, filename) - - No encrypted wave fact chunk in message. Ignoring");
            } else {
                _LOG.info("(key, keyOff, stream) - - fact chunk size: " + efacChunk.getDataLength());
            }
        } finally {
            // Closing the buffered wrapper also closes the caller's secureStream, so that stream
            // is unusable after this method whether it succeeds or throws. If either close throws,
            // the method returns null from the finally block, which also discards any exception
            // thrown by the chunk search above.
            try {
                if (wavStream != null) {
                    wavStream.close();
                    wavStream = null;
                }

                if (chunkStream != null) {
                    chunkStream.close();
                    chunkStream = null;
                }
            } catch (Exception ex2) {
                // A failed close yields no result
                return null;
            }
        }

        // The chunks already hold their bytes, so decryption can run after the streams are closed.
        // Key length, block size and padding errors from the decryptor propagate as exceptions.
        byte[] decryptedAudio = decryptSecureMessage(decryptKey, decryptKeyOff, edatChunk);
        if (decryptedAudio == null) {
            return null;
        }

        /*
         * Must recreate specific data chunk to reflect the new size after
         * decryption.
         */
        byte[] bSize = ByteArrayToLiterals.unsignedIntToBytes(decryptedAudio.length, edatChunk.getFileType(), null, 0);

        // The edat size cannot be reused because PKCS5 padding makes the ciphertext longer than
        // the audio: 1,000 audio bytes are stored as 1,008 cipher bytes, and the new data chunk
        // must declare 1,000.
        if (bSize == null) {
            throw new Exception("E_CANT_CONVERT_SIZE - Cannot convert uint size to bytes for decrypted audio");
        }
        // The rebuilt chunk keeps the file type of edat but takes the standard data chunk id and
        // the freshly computed size.
        WaveChunk dataChunk = new WaveChunk(edatChunk.getFileType(), WaveFileConstants.WAVE_CHUNK_DATA_ID, bSize, decryptedAudio);

        /*
         * Using reported size from chunk. At present, this appears to be OK.
         */
        WaveChunk fmt_Chunk = new WaveChunk(efmtChunk.getFileType(), WaveFileConstants.WAVE_CHUNK_FMT__ID, efmtChunk.getSize(), efmtChunk
                .getData());

        // fact is rebuilt only when efac was found, reusing its reported size and data exactly as
        // fmt does.
        WaveChunk factChunk = null;
        if (efacChunk != null) {
            factChunk = new WaveChunk(efacChunk.getFileType(), WaveFileConstants.WAVE_CHUNK_FACT_ID, efacChunk.getSize(),
                    efacChunk.getData());
        }

        /*
         * Note: required order is fmt, fact, data.
         */
        WaveFileBuilder smWaveFile = new WaveFileBuilder();
        smWaveFile.addWaveChunk(fmt_Chunk);
        if (factChunk != null) {
            smWaveFile.addWaveChunk(factChunk);
        }
        smWaveFile.addWaveChunk(dataChunk);

        // The builder is returned as is; the InputStream overloads turn it into bytes with
        // getWaveFile.
        return smWaveFile;
    }

    /**
     * Extracts the Encrypted Wave file content and formats it to an un
     * encrypted wave file, decyphering the audio with the specified raw key.
     * 
     * @param rawKey
     *            Raw key data to decrypt.
     * @param rawKeyOff
     *            Offset into key array to start reading.
     * @param filename
     *            Name of the file containing the cypher wave file.
     * @return WaveFileBuilder Decrypted WAV from SM
     * @exception Exception
     *                for any recoverable and unrecoverable exceptions.
     */
    public static WaveFileBuilder getSecureMessageWave(byte[] rawKey, int rawKeyOff, String filename) throws Exception {
        // A blank or whitespace-only name is rejected before any file access; a name for a missing
        // file fails in the FileInputStream constructor with FileNotFoundException, which
        // propagates to the caller.
        if ((filename == null) || (filename.trim().length() <= 0)) {
            throw new Exception("E_PARAMETER_MISSING - Required Parameter Missing: filename");
        }

        File wavFile = null;
        InputStream wavStream = null;
        WaveFileBuilder smWaveFile = null;
        try {
            /*
             * Read the wave file and then convert it to a Stream for Parsing.
             */
            wavFile = new File(filename);
            wavStream = new FileInputStream(wavFile);

            // The stream overload already closes wavStream, so the close below is a second close
            // of a closed FileInputStream, which has no further effect.
            smWaveFile = getSecureMessageWave(rawKey, rawKeyOff, wavStream);

        } finally {
            try {
                if (wavStream != null) {
                    wavStream.close();
                    wavStream = null;
                }
            } catch (Exception ex2) {
                // NOTE: No exception thrown so original exceptions can
                // propagate upwards during a close cleanup.
            }
        }

        // Null whenever the stream overload returned null, for example because closing a stream
        // failed.
        return smWaveFile;
    }

    /**
     * Extracts the Wave file edat chunk from the CRYP list and decyphers it
     * with the Raw Key, returning the unencrypted data byte array.
     * 
     * @param decryptKey
     *            Raw key data to decrypt.
     * @param decryptKeyOff
     *            Offset into key array to start reading.
     * @param filename
     *            Name of the file containing the cypher wave file.
     * @return byte[] Decrypted blocked data, or null if the chunks cannot be
     *         read or closing the streams fails
     * @exception Exception
     *                for any recoverable and unrecoverable exceptions.
     */
    public static byte[] decryptSecureMessage(byte[] decryptKey, int decryptKeyOff, String filename) throws Exception {
        if ((filename == null) || (filename.trim().length() <= 0)) {
            throw new Exception("E_PARAMETER_MISSING - Required Parameter Missing: filename");
        }

        File wavFile = null;
        InputStream wavStream = null;
        InputStream chunkStream = null;
        /*
         * Within the CRYP list, ordering of chunks not guaranteed. Therefore
         * must always search for the chunk.
         */
        TypedWaveChunk crypListChunk = null;
        WaveChunk edatChunk = null;

        try {
            /*
             * Read the wave file and then convert it to a Stream for Parsing.
             */
            wavFile = new File(filename);
            // Unlike the stream overloads, no buffered wrapper or mark is used, as only one
            // top-level search is made on this stream.
            wavStream = new FileInputStream(wavFile);

            /*
             * To access chunks in a list chunk, must extract it from the RIFF
             * stream into a new buffer stream.
             */
            crypListChunk = (TypedWaveChunk) FindChunk.getChunk(wavStream, SM_LIST_CRYP_CHUNK_PATH);
            if (crypListChunk == null) {
                throw new Exception("Could not find LIST:CRYP chunk in file, not a Unity Secure Message?");
            }

            /*
             * Chunk doesn't have a fileType field, therefore strip off CRYP
             * fileTypeId. Starting at idx=4 to skip CRYP
             */
            byte[] chunkData = crypListChunk.getData();
            chunkStream = new ByteArrayInputStream(chunkData, 4, chunkData.length - 4);

            // Only edat is looked up; efmt and efac are ignored, so the result is bare decrypted
            // audio with no wave headers.
            edatChunk = FindChunk.getRelativeChunk(chunkStream, crypListChunk.getFileType(), SM_EDAT_REL_CHUNK_PATH);

            if (edatChunk == null) {
                throw new Exception("Could not find LIST:CRYP\\" + SM_EDAT_REL_CHUNK_PATH + " chunk in file, not a Unity Secure Message?");
            }

        } catch (Exception ex) {
            // Every failure in opening, searching or chunk lookup, including the exceptions thrown
            // just above, becomes null, so a missing file and a plain unencrypted wave look the
            // same to the caller.
            return null;
        } finally {
            try {
                if (wavStream != null) {
                    wavStream.close();
                    wavStream = null;
                }

                if (chunkStream != null) {
                    chunkStream.close();
                    chunkStream = null;
                }
            } catch (Exception ex2) {
                // A failed close yields no result
                return null;
            }
        }

        // Decryption errors, unlike lookup errors, still propagate as exceptions because this call
        // is outside the try.
        return decryptSecureMessage(decryptKey, decryptKeyOff, edatChunk);
    }

    /**
     * Decyphers the given edat chunk with the Raw Key and returns the
     * unencrypted data byte array.
     * 
     * @param decryptKey
     *            Raw key data to decrypt.
     * @param decryptKeyOff
     *            Offset into key array to start reading.
     * @param eDatChunk
     *            Encrypted Audio data chunk to decypher. Required
     * @return byte[] Decrypted blocked data
     * @exception Exception
     *                for any recoverable and unrecoverable exceptions.
     */
    public static byte[] decryptSecureMessage(byte[] decryptKey, int decryptKeyOff, WaveChunk eDatChunk) throws Exception {
        // IVP Params
        if ((eDatChunk == null)) {
            throw new Exception("E_PARAMETER_MISSING - Required Parameter Missing: eDatChunk");
        }

        // The whole data array is decrypted; getDataLength is only logged, so a mismatch between
        // the declared length and the array size shows up in this log line but does not change
        // what is decrypted.
        byte[] eData = eDatChunk.getData();
        _LOG.info("(key, keyOff, eDatChunk) - - EDat chunk.datalength: " + eDatChunk.getDataLength() + ", data size: " + eData.length);

        return decryptSecureMessage(decryptKey, decryptKeyOff, eData, 0, eData.length);
    }

    /**
     * Decyphers the encrypted audio data of a Secure Message wav file with
     * the specified raw triple DES key and provides the unencrypted audio.
     * 
     * @param decryptKey
     *            Raw key data to decrypt.
     * @param decryptKeyOff
     *            Offset into key array to start reading.
     * @param encAudio
     *            Encrypted audio data to decrypt from a SME WAV
     * @param encAudioOff
     *            Offset in encAudio to start extracting
     * @param encAudioLen
     *            Length of encAudio to process
     * @return ByteArray The unencrypted Audio data
     * @exception Exception
     *                for any recoverable and unrecoverable exceptions.
     */
    public static byte[] decryptSecureMessage(byte[] decryptKey, int decryptKeyOff, byte[] encAudio, int encAudioOff, int encAudioLen)
            throws Exception {

        // A DESede key is three 8-byte DES keys, 24 bytes in all, which DESedeKeySpec reads
        // starting at the offset.
        final int TRIPLE_DES_SECRET_KEY_LENGTH = 24;

        // IVP Params
        if ((decryptKey == null) || (decryptKey.length < TRIPLE_DES_SECRET_KEY_LENGTH)
                || (decryptKey.length < (decryptKeyOff + TRIPLE_DES_SECRET_KEY_LENGTH))) {
            // The key must hold 24 bytes from decryptKeyOff: a 32-byte array passes with offset 8
            // (8 + 24 = 32) and fails with offset 9.
            throw new Exception("E_KEY_MISSING_OR_TO_SHORT - Required Min Length " + TRIPLE_DES_SECRET_KEY_LENGTH
                    + ", Required Off+Len: " + (decryptKeyOff + TRIPLE_DES_SECRET_KEY_LENGTH) + ", Key Length: "
                    + (decryptKey == null ? "null" : Integer.toString(decryptKey.length)));
        }

        // Only the range encAudioOff to encAudioOff + encAudioLen is decrypted, so encAudioLen may
        // be shorter than the array. A length of zero passes this check whenever the array itself
        // is non-empty.
        if ((encAudio == null) || (encAudio.length <= 0) || (encAudio.length < (encAudioOff + encAudioLen))) {
            throw new Exception("E_ENC_AUDIO_MISSING_OR_TO_SHORT - Required Min Length > 0, Required Off+Len: "
                    + (encAudioOff + encAudioLen) + ", Audio Length: "
                    + (encAudio == null ? "null" : Integer.toString(encAudio.length)));
        }

        /*
         * Builds the secret key from the raw key data.
         */
        SecretKey sk = getSecretKey(decryptKey, decryptKeyOff);
        // Rejected key bytes surface from getSecretKey as exceptions; this check only guards a
        // null result.
        if (sk == null) {
            throw new Exception("E_CANT_GET_SECRET_KEY_FROM_RAW_KEY - Failed to get SecretKey object from RawKey data");
        }

        /*
         * Create a crypto structure to decypher the audio. Note, must include
         * padding protocol.
         */
        Cipher tripleDESCipher = Cipher.getInstance(CRYPTO_CIPHER_TRANSFORMATION);
        // DESede reports an 8-byte block. getBlockSize returns 0 only for a cipher that is not a
        // block cipher, which is the one case the fallback below covers.
        int blockSizeCipher = tripleDESCipher.getBlockSize();

        /*
         * Fall back to the triple DES block size if the cipher reports none.
         */
        int blockSize = blockSizeCipher;
        if (blockSize == 0) {
            blockSize = 8; // Safe default to a full block of triple DES.
        }

        // For CBC the IV must be exactly one block long, or init throws
        // InvalidAlgorithmParameterException. CBC uses the IV only for the first block, so an IV
        // that differs from the encrypting side corrupts just the first 8 decrypted bytes.
        byte[] ivBytes = new byte[blockSize];

        // All-zero IV
        Arrays.fill(ivBytes, (byte) (0));
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

        tripleDESCipher.init(Cipher.DECRYPT_MODE, sk, ivSpec);
        // getOutputSize is an upper bound that ignores the padding still to be removed, so the
        // logged expected size can exceed the real result by up to 8 bytes.
        _LOG.info("(key, keyOff, audio, audioOff, audioLen) - - Crypto Cipher Transofrmation: " + CRYPTO_CIPHER_TRANSFORMATION
                + ", Cipher Algorithm: " + CRYPTO_CIPHER_TRANSFORMATION_ALGORITHM + ", Cipher BlockSize: " + blockSizeCipher
                + ", Fixed BlockSize: " + blockSize + ", Expected output size: " + tripleDESCipher.getOutputSize(encAudioLen));

        // doFinal strips the PKCS5 padding, so the result is 1 to 8 bytes shorter than
        // encAudioLen: 1,008 cipher bytes give 1,000 to 1,007 audio bytes. A length that is not a
        // multiple of 8 raises IllegalBlockSizeException, and a wrong key usually surfaces as
        // BadPaddingException.
        byte[] decAudio = tripleDESCipher.doFinal(encAudio, encAudioOff, encAudioLen);

        _LOG.info("(key, keyOff, audio, audioOff, audioLen) - - Key.len: " + decryptKey.length + ", KeyOff: " + decryptKeyOff
                + ", audio.len: " + encAudio.length + ", audioOff: " + encAudioOff + ", audioLen: " + encAudioLen + ", Decryped.len: "
                + ((decAudio == null) ? -1 : decAudio.length));

        return decAudio;
    }

    /**
     * Builds the triple DES secret key required to decypher the audio data.
     * 
     * @param keyData
     *            Raw Encrypted Key; for decyption would contain the Session
     *            Key
     * @param offset
     *            Offset when reading with more than one Key of keyData
     * @return SecretKey for Cypher Key operations
     * @throws Exception
     *             Catch all General Exception
     */
    private static SecretKey getSecretKey(byte[] keyData, int offset) throws Exception {
        // crypto structure to decypher audio
        DESedeKeySpec ks = new DESedeKeySpec(keyData, offset);
        // DESedeKeySpec throws InvalidKeyException when fewer than 24 bytes follow the offset. The
        // factory reads CRYPTO_CIPHER_TRANSFORMATION_ALGORITHM on every call, while
        // CRYPTO_CIPHER_TRANSFORMATION was composed once at class initialization, so changing the
        // algorithm field later changes the key type here but not the cipher that uses it.
        SecretKeyFactory skf = SecretKeyFactory.getInstance(CRYPTO_CIPHER_TRANSFORMATION_ALGORITHM);

        return skf.generateSecret(ks);
    }
}
