/*
 * Reads the header of a RIFF or RIFX WAVE recording and derives its file type, sizes, audio format
 * code and duration in milliseconds. Each constructor checks its argument and ends in
 * initFromStream. An InputStream goes there directly; a file or byte array goes through
 * initFromFile or initFromData, which open a mark-capable stream over it and close it afterwards.
 * initFromStream checks the 12-byte header, rewinds to the start twice to find the fmt and data
 * chunks, and hands both to initDuration. Results are stored in fields once during construction,
 * and afterwards the getters and toString only read them.
 */
package com.cisco.uc.core.common.wave;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.common.wave.utils.ByteArrayToLiterals;
import com.cisco.uc.core.common.wave.utils.FindChunk;
import com.cisco.uc.core.common.wave.utils.WaveFileFormat;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.commons.logging.Log;

/**
 * WaveFileImpl is an implementation of a WaveFile. that concerns itself with a
 * File and its type, a Riff and its type, the format of the audio sample, and
 * its duration.
 */
public final class WaveFileImpl implements WaveFile {
    
    /**
     * Chunk search paths within the WAVE form; the file type ("RIFF" or "RIFX") is prefixed at
     * lookup time. Chunk ids are four bytes, which is why the format id has a trailing space.
     */
    public static final String  CHUNK_PATH_FMT  = new String( WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + "WAVE" + WaveChunk.CHUNK_PATH_CHUNK_SEPARATOR + "fmt ");
    public static final String  CHUNK_PATH_DATA = new String( WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + "WAVE" + WaveChunk.CHUNK_PATH_CHUNK_SEPARATOR + "data");
    public static final String  CHUNK_PATH_FACT = new String( WaveChunk.CHUNK_PATH_TYPE_SEPARATOR + "WAVE" + WaveChunk.CHUNK_PATH_CHUNK_SEPARATOR + "fact");

    private static final Log    _log        = LoggingMgr.getLogger(WaveFileImpl.class.getPackage().getName());

    /**
     * Which of _filename and _waveData is set depends on the constructor, and both stay null when
     * built from an InputStream; this decides what getInputStream can return.
     */
    private String          _filename   = null;
    private byte[]          _waveData   = null;

    private String          _fileType   = null;
    /**
     * Sizes, format and duration keep -1 when they could not be read, because a parsing failure
     * other than IllegalStateException is only logged, so these defaults can survive construction.
     */
    private long            _fileSize   = -1;

    private String          _riffType   = null;
    private long            _riffSize   = -1;

    private int             _format     = -1;
    private String          _formatType = "Not set";

    private long            _duration   = -1;

    /**
     * A blank or whitespace-only name is rejected before any file access; an unreadable or
     * malformed file then surfaces as IllegalStateException from initFromFile.
     */
    public WaveFileImpl(String filename) {
        if( filename == null || filename.trim().length() == 0 ) {
            throw new IllegalArgumentException("Missing required argument: filename");
        }

        _filename = filename;

        initFromFile();
    }
    
    /**
     * The builder's wave bytes become this object's data, so getInputStream later replays them
     * from memory.
     */
    public WaveFileImpl(WaveFileBuilder wfBuilder) {

        if( wfBuilder == null ) {
            throw new IllegalArgumentException("Missing required argument: wfBuilder");
        }

        initFromBuilder(wfBuilder);
    }

    /**
     * The caller's array is kept by reference, so later changes to it affect what getInputStream
     * returns.
     */
    public WaveFileImpl(byte[] waveData) {

        if( waveData == null || waveData.length == 0 ) {
            throw new IllegalArgumentException("Missing required argument: waveData");
        }

        _waveData = waveData;

        initFromData();
    }

    /**
     * Parsing needs mark and reset to rewind to the header, so a stream without mark support is
     * wrapped in a BufferedInputStream. The stream is read but not closed here, and no file size
     * is known for it, so _fileSize stays -1.
     */
    public WaveFileImpl(InputStream waveStream) {

        if( waveStream == null ){
            throw new IllegalArgumentException("Missing required argument: waveSream");
        }

        InputStream stream = waveStream;

        try {
            if( !stream.markSupported() ) {
                stream = new BufferedInputStream(waveStream);
            }
        } catch( Exception ex ) {
            throw new IllegalStateException("Cannot buffer audio stream - Exception: " + ex.getMessage());
        }

        initFromStream(stream);
    }

    @Override
    public String getFileType() {
        return _fileType;
    }

    @Override
    public long getFileSize() {
        return _fileSize;
    }

    @Override
    public String getRiffType() {
        return _riffType;
    }
    
    @Override
    public long getRiffSize() {
        return _riffSize;
    }
    
    @Override
    public int getFormat() {
        return _format;
    }
    
    @Override
    public long getDurationMillis() {
        return _duration;
    }
    
    /**
     * Each call opens a new stream from the start of the file or byte array, which the caller must
     * close; an object built from an InputStream has nothing to replay and gets null.
     */
    @Override
    public InputStream getInputStream() throws Exception{
        if (_filename != null) {
            return new FileInputStream(_filename);
        } else if (_waveData != null) {
            return new ByteArrayInputStream(_waveData);
        }
        return null;
    }
    
    @Override
    public String getFilename() {
        return _filename;
    }
    
    private void initFromFile() {
        
        if( _filename == null ) {
            throw new IllegalStateException("Failed to init - missing filename");
        }

        InputStream stream = null;

        try {
            stream = new FileInputStream(_filename);
            // available() on the freshly opened file stream is taken as the file size, which
            // initFromStream later compares with the RIFF size.
            _fileSize = stream.available();
            if( !stream.markSupported() ){
                stream = new BufferedInputStream(stream);
            }    
        } catch( Exception ex ) {
            stream = null;
        }

        if( stream == null ){
            throw new IllegalStateException("Failed to open filename: " + _filename);
        }

        // IllegalStateException from parsing reaches the constructor, while other exceptions are
        // logged and swallowed; either way the finally block closes the stream, and closing the
        // wrapper also closes the file.
        try {
            initFromStream(stream);
        } catch (IllegalStateException iSEx) {
            throw iSEx;
        } catch(Exception ex) {
            _log.error("initFromFile() - Exception: " + ex.getMessage(), ex);
        } finally {
            if( stream != null ) {
                try{ stream.close(); } catch(Exception ex) {}
            }
        }
    }
    
    private void initFromBuilder(WaveFileBuilder wfBuilder) {

        if( wfBuilder == null ) {
            throw new IllegalStateException("Failed to init - missing Wave file builder");
        }

        try {
            _waveData = wfBuilder.getWaveFile();
        } catch( Exception ex ) {
            throw new IllegalStateException("Failed to get Wave File Data from Builder: " + ex.getMessage());
        }

        initFromData();
    }

    private void initFromData() {

        if( _waveData == null ) {
            throw new IllegalStateException("Failed to init - missing wave file data");
        }

        InputStream stream = null;

        try {
            stream = new ByteArrayInputStream(_waveData);
            // For in-memory data the array length is the exact file size used in the RIFF size
            // comparison.
            _fileSize = _waveData.length;

            if( !stream.markSupported() ){
                stream = new BufferedInputStream(stream);
            }
        } catch( Exception ex ) {
            stream = null;
        }

        if( stream == null ){
            throw new IllegalStateException("Failed to open wave data");
        }

        try {
            initFromStream(stream);
        } catch (IllegalStateException iSEx) {
            throw iSEx;
        } catch(Exception ex) {
            _log.error("initFromData() - Exception: " + ex.getMessage(), ex);
        } finally {
            if( stream != null ) {
                try{ stream.close(); } catch(Exception ex) {}
            }
        }
    }

    private void initFromStream(InputStream stream) {

        if( stream == null ) {
            throw new IllegalStateException("Failed to init - missing wave file stream");
        }

        try {
            if( !stream.markSupported() ) {
                throw new IllegalStateException("Faile to init - Stream does not support 'mark'");
            }

            // A mark limit of Integer.MAX_VALUE lets each reset() return to byte 0 however far the
            // header read or a chunk search has advanced.
            stream.mark(Integer.MAX_VALUE);

            // One 4-byte buffer is reused for the three header fields, read in order: container
            // id, size, form type.
            byte[] id = new byte[4];

            int read = stream.read(id);
            if( read != 4 ) {
                throw new IllegalStateException("Failed to read File Type from filename (read=" + read + ", expect=4): "+ _filename );
            }

            // Check the File Type (RIFF != RIFX)
            if( Arrays.equals(id, WaveFileConstants.FILE_TYPE_RIFF_ID) ) {
                _fileType = "RIFF";
            } else if( Arrays.equals(id, WaveFileConstants.FILE_TYPE_RIFX_ID) ) {
                _fileType = "RIFX";
            } else {
                throw new IllegalStateException("Failed file not RIFF or RIFFX - filename: " + _filename );
            }

            // Check the File Size
            read = stream.read(id);
            if( read != 4 ) {
                throw new IllegalStateException("Failed to read RIFF Size from filename (read=" + read + ", expect=4): " + _filename );
            }

            // RIFF stores numbers little-endian and RIFX big-endian, so the file type goes with
            // every numeric conversion. The size excludes the 8-byte id and size fields: a
            // 1044-byte file should declare 1036, and a mismatch only logs a warning.
            _riffSize = ByteArrayToLiterals.bytesToUnsignedInt(id, _fileType);

            if( _fileSize != _riffSize + 8 ) {
                _log.warn("initFromStream() - File Size vs RIFF Chunk Size out of compliance: FS[" + _fileSize + "], RCS[" + _riffSize + "], Variation should be +8[" + (_fileSize-_riffSize) + "]");
            }

            // Check the RIFF Type (WAVE)
            read = stream.read(id);
            if( read != 4 ) {
                throw new IllegalStateException("Failed to read RIFF Type from filename (read=" + read + ", expect=4): " + _filename );
            }

            if( Arrays.equals(id, WaveFileConstants.FILE_CONTENT_WAVE_ID) ) {
                _riffType = "WAVE";
            } else {
                throw new IllegalStateException("Failed RIFF/RIFX not of type WAVE - filename: " + _filename );
            }

            // Rewind to byte 0 because the chunk search path begins at the container id, not after
            // the header.
            stream.reset();

            // Get the Format Chunk ...
            WaveChunk fmtChunk = FindChunk.getChunk(stream, _fileType + CHUNK_PATH_FMT);
            if( fmtChunk == null ) {
                throw new IllegalStateException("Failed to get format chunk from filename: " + _filename );
            }

            // The format chunk search consumed part of the stream, so rewind again before
            // searching for the data chunk.
            stream.reset();

            // Get the Data Chunk ...
            WaveChunk dataChunk = FindChunk.getChunk(stream, _fileType + CHUNK_PATH_DATA);
            if( dataChunk == null ) {
                throw new IllegalStateException("Failed to get data chunk from filename: " + _filename );
            }

            byte[] dataSize = dataChunk.getSize();
            // Duration is computed from the data chunk's declared size, not from the bytes
            // actually present.
            long   dataLen  = ByteArrayToLiterals.bytesToUnsignedInt(dataSize, _fileType);

            initDuration(fmtChunk, dataLen);

        } catch (IllegalStateException iSEx) {
            throw iSEx;
        } catch(Exception ex) {
            _log.error("initFromStream() - Exception: " + ex.getMessage(), ex);
        }
    }

    /**
     * Reads the first 16 bytes of the format chunk at fixed offsets: format code at 0, channels at
     * 2, sample rate at 4, average bytes per second at 8, block align at 12 and bits per sample at
     * 14, each as an unsigned value in the file's byte order.
     */
    private void initDuration(WaveChunk fmtChunk, long dataSize) {
        byte[] fmtData = fmtChunk.getData();

        byte[] field2Data = new byte[2];
        byte[] field4Data = new byte[4];

        long formatType                 = -1;
        long channels                   = -1;
        long sampleRate                 = -1;
        long sampleAvgBytePerSec        = -1;
        long blockAlign                 = -1;
        long significantBitsPerSample   = -1;

        System.arraycopy(fmtData, 0, field2Data, 0, 2);
        formatType = ByteArrayToLiterals.bytesToUnsignedInt(field2Data, _fileType);
        if( formatType > -1 ) {
            _format = (int)formatType;
            setFormatTypeString();            
        }

        System.arraycopy(fmtData, 2, field2Data, 0, 2);
        channels = ByteArrayToLiterals.bytesToUnsignedInt(field2Data, _fileType);

        System.arraycopy(fmtData, 4, field4Data, 0, 4);
        sampleRate = ByteArrayToLiterals.bytesToUnsignedInt(field4Data, _fileType);

        System.arraycopy(fmtData, 8, field4Data, 0, 4);
        sampleAvgBytePerSec = ByteArrayToLiterals.bytesToUnsignedInt(field4Data, _fileType);;

        System.arraycopy(fmtData, 12, field2Data, 0, 2);
        blockAlign = ByteArrayToLiterals.bytesToUnsignedInt(field2Data, _fileType);

        System.arraycopy(fmtData, 14, field2Data, 0, 2);
        significantBitsPerSample = ByteArrayToLiterals.bytesToUnsignedInt(field2Data, _fileType);

        // Average Sample
        long bytesPerSample = -1;
        // Block align, the bytes per frame across all channels, is preferred. Otherwise it is
        // rebuilt from bits and channels with integer division, so 16-bit stereo gives (16/8)*2 =
        // 4, while under 8 bits gives 0 and disables the frame-based path.
        if( blockAlign > 0 ) {
            bytesPerSample = blockAlign;
        } else if( significantBitsPerSample > 1 && channels > 0 ) {
            bytesPerSample = ((significantBitsPerSample / 8) * channels);
        } 

        float averageDuration   = -1;

        // Fallback estimate from the byte rate: 16000 data bytes at 16000 bytes per second give
        // 1.0 s.
        if( sampleAvgBytePerSec > 0 ) {
            averageDuration   = ((float)dataSize / (float)sampleAvgBytePerSec);
        }

        // Frames Samples Duration
        long numberOfSamples    = -1;

        if( bytesPerSample > 0 ) {
            numberOfSamples = dataSize/bytesPerSample;
        }

        // With no usable frame size the byte-rate estimate is the only result, and if that is
        // missing too the duration stays -1.
        if( numberOfSamples < 0 ) {
            if( averageDuration > 0 ) {
                _duration = (long)(averageDuration * 1000);
            }

            return;
        } 

        // Frame count over sample rate is preferred to the byte rate: 16000 data bytes with block
        // align 2 give 8000 frames, which at 8000 Hz is 1.0 s, stored as 1000 ms; the long cast
        // truncates any fraction of a millisecond.
        float sampleDuration    = -1;
        if( sampleRate > 0 ) {
            sampleDuration  = (float)numberOfSamples / (float)sampleRate;
        }

        if( sampleDuration > 0 ) {
            _duration = (long)(sampleDuration * 1000);
        } else if( averageDuration > 0 ) {
            _duration = (long)(averageDuration * 1000);
        }
    }

    /**
     * Maps the numeric format code to a readable name for toString; it reads _format, so it runs
     * after that field is set.
     */
    public void setFormatTypeString() {
        _formatType = WaveFileFormat.getFormatString(_format);
    }
    
    @Override
    public String toString() {
        // Builds File(name, type, size), RIFF(type, size), Wave(format, name, millis); unset
        // values print as null, -1 or "Not set".
        StringBuffer sb = new StringBuffer();
          
        sb.append("File(" + _filename + ", " + _fileType + ", " + _fileSize + ")");
        sb.append(", RIFF(" + _riffType + ", " + _riffSize + ")");
        sb.append(", Wave(" + _format + ", " + _formatType + ", " + _duration + ")");

        return sb.toString();
    }
}
