package com.cisco.uc.core.common.wave;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.common.wave.utils.ByteArrayToLiterals;
import com.cisco.uc.core.common.wave.utils.PrintTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.commons.logging.Log;

/**
 * This Class defines a generic WAVE chunk.
 * Sub-Classes must be able to parse the chunk and understand the internal data structures of the chunk.
 * They implement their WaveChunk content processing in the processRawData(byte[]) method.
 */
public class WaveChunk
{
  /**
   * -----------------------------------------------------------------------
   * Constants and Static Member variables
   * -----------------------------------------------------------------------
   */
  public static String CHUNK_PATH_TYPE_SEPARATOR = ":";    // In-Chunk separator
  /**
   * This is a single backslash; the Java literal has to double it.
   */
  public static String CHUNK_PATH_CHUNK_SEPARATOR = "\\";  // Inter-Chunk separator

  private static Log   log = LoggingMgr.getLogger(WaveChunk.class.getPackage().getName());

  // Factory
  private static Factory _factory = new Factory();

  /**
   * -----------------------------------------------------------------------
   * Member variables
   * -----------------------------------------------------------------------
   */
  protected String      fileType;     // File Type: RIFF/RIFX
  /**
   * When set by the constructor, id and size are exactly 4 bytes. Copying code elsewhere relies on
   * that.
   */
  protected byte[]      chunkId;
  /**
   * The byte order of these 4 bytes follows fileType when they are read as a number.
   */
  protected byte[]      chunkSize;
  protected byte[]      chunkRawData;
  protected String      chunkPath;  // Unique path of the Chunk within the file

  /**
   * -----------------------------------------------------------------------
   * Constructors
   * -----------------------------------------------------------------------
   */
  public WaveChunk()
  {
  }

  public WaveChunk(String  fileType,     // File Type: RIFF/RIFX
                    byte[]  chunkId,
                    byte[]  chunkSize,
                    byte[]  chunkData)
  {
    if( fileType == null )
      throw new IllegalArgumentException("Missing/Invalid required parameter: fileType. Value: "+fileType);

    if( chunkId == null || chunkId.length != 4 )
      throw new IllegalArgumentException("Missing/Invalid required parameter: chunkId. must be 4 bytes long");

    if( chunkSize == null || chunkSize.length != 4 )
      throw new IllegalArgumentException("Missing/Invalid required parameter: chunkSize. must be 4 bytes long");

    if( chunkData == null )
      throw new IllegalArgumentException("Missing/Invalid required parameter: chunkData. must be chunkSize bytes long");

    // TODO: We actually need to check that chunkData as long as chunkSize...

    this.fileType     = fileType;
    // The arrays are kept by reference, so later changes by the caller show in this chunk.
    this.chunkId      = chunkId;
    this.chunkSize    = chunkSize;
    this.chunkRawData = chunkData;
  }

  /**
   * Method is meant to be implemented by sub classes.
   * Implementations are expected to process their content in this method.
   * @param chunkData
   */
  protected void processRawData(byte[] chunkData)
  {
    // Nothing I can do at this level :)
  }

  /**
   * -----------------------------------------------------------------------
   * Getters and Setters
   * -----------------------------------------------------------------------
   */
  public byte[]  getId()
  {
    return chunkId;
  }

  public byte[]  getSize()
  {
    return chunkSize;
  }

  /**
   * Returns the RAW Data of the chunk (not a copy)
   * @return Byte-array of the entire data 
   */
  public byte[]  getData()
  {
    return chunkRawData;
  }

  /**
   * Returns a copy of the chunk, padded to an even length
   * @return Byte-array of the entire chunk 
   */
  public byte[] getChunk()
  {
    // 8 header bytes plus the data, rounded up to an even length. E.g. 5 data bytes give 13,
    // padded to 14, and the last byte stays 0.
    int rawSize = chunkId.length + chunkSize.length + chunkRawData.length;

    if( rawSize % 2 != 0 )
    {
      // Add padding bytes as required...
      rawSize++;
    }

    byte[] outBytes = new byte[rawSize];

    Arrays.fill(outBytes, (byte)0x0);

    System.arraycopy( chunkId, 0,
        outBytes, 0,
        4 );

    System.arraycopy( chunkSize, 0,
        outBytes, 4,
        4 );

    System.arraycopy( chunkRawData, 0,
        outBytes, 8,
        chunkRawData.length );

    return outBytes;
  }

  public String getPath()
  {
    return this.chunkPath;
  }

  public String getFileType()
  {
    return this.fileType;
  }

  /**
   * Returns null when dataOffset is outside the data, which includes any offset on empty data. A
   * negative or too large length is cut to what remains: 10 bytes, offset 6, length 100 gives 4
   * bytes.
   */
  public byte[] getData(int dataOffset, int length)
  throws Exception
  {
    if( dataOffset < 0 || dataOffset >= chunkRawData.length )
    {
      return null;
    }

    if( length > chunkRawData.length - dataOffset || length < 0 )
    {
      // Request for more bytes than available...
      length = chunkRawData.length - dataOffset;
    }

    byte[] outBuff = new byte[length];

    System.arraycopy(chunkRawData, dataOffset,
                     outBuff, 0,
                     length);

    return outBuff;
  }

  public int getDataLength()
  {
    return chunkRawData.length;
  }

  /**
   * -----------------------------------------------------------------------
   * Operators
   * -----------------------------------------------------------------------
   */
  public int readData(byte[] buff,int bOffset, int dataOffset, int length)
  throws Exception
  {
    // Returns 0 for a null buffer or an out-of-range offset. buff must have room for length bytes
    // from bOffset, or arraycopy throws IndexOutOfBoundsException.
    if( buff == null )
    {
      return 0;
    }

    if( dataOffset < 0 || dataOffset >= chunkRawData.length )
    {
      return 0;
    }

    if( length > chunkRawData.length - dataOffset || length < 0 )
    {
      // Request for more bytes than available...
      length = chunkRawData.length - dataOffset;
    }

    System.arraycopy(chunkRawData, dataOffset,
                    buff, bOffset,
                    length);

    return length;
  }

  /**
   * Writes id, size and data with no pad byte, even for odd data lengths, unlike getChunk().
   * Returns 8 plus the data length.
   */
  public long writeToStream(String oFileType, OutputStream oStream)
  throws Exception
{
  oStream.write(this.chunkId, 0, this.chunkId.length );
  oStream.write(this.chunkSize, 0, this.chunkSize.length );
  oStream.write(this.chunkRawData, 0, this.chunkRawData.length );

  return this.chunkId.length + this.chunkSize.length + this.chunkRawData.length;
}

  /**
   * The caller has already consumed the 4 id bytes, so only the size and data are read here. The
   * result counts 4 + size bytes.
   */
  public long readFromStream(String iFileType, byte[] chunkId, InputStream iStream)
  throws Exception
  {
    this.fileType   = iFileType;
    this.chunkId    = chunkId;

    int read = 0;
    // First stage: Read Chunk Size based on given file type
    this.chunkSize = new byte[4];  // No support for larger that 32bit files....
    // A single read call must yield all 4 bytes; a shorter result ends in IOException.
    read = iStream.read(this.chunkSize);

    if( read != 4 )
    {
      throw new IOException("Failed to read Chunk-size for chunk: "+new String(chunkId)+
                            ", Read: "+read+", Expected: "+4);
    }
    long size = ByteArrayToLiterals.bytesToUnsignedInt(this.chunkSize, fileType);

    if( log.isDebugEnabled() )
    {
      log.debug("- - fileType: "+this.fileType+", Read Size: "+Long.toString(size)+" bytes");

      StringBuffer bArrBuff = PrintTools.prettyPrintArray(null, "", this.chunkSize, true);
      log.debug("- - Read back Size array: "+bArrBuff.toString());
    }

    // The unsigned 32-bit size can reach 4294967295, but a Java array holds at most
    // Integer.MAX_VALUE bytes.
    if( size > Integer.MAX_VALUE )
    {
      throw new IOException("Invalid Chunk-size for chunk: "+new String(chunkId)+
                            ", Size: "+size);
    }

    // Second stage: Read Chunk Data (according to chunkSize)
    chunkRawData = readChunkData(iStream, (int)size);
    // A stream that ends early gives a shorter array and so an IOException. A pad byte after
    // odd-length data is not consumed here.
    read = chunkRawData.length;
    if(read != (int)size)
    {
      throw new IOException("Failed to read Chunk-Data for chunk: "+new String(chunkId)+
                            ", Read: "+read+", Expected: "+((int)size) );
    }

    // Total read = content + 4bytes for chunk-size
    return 4+size;
  }

  private static byte[] readChunkData(InputStream iStream, int size)
  throws IOException
  {
    // The buffer is capped at 8192 bytes, so a large declared size does not allocate up front.
    // Memory grows only with bytes actually read. A size of 0 skips the loop and yields an empty
    // array.
    int blockSize = Math.min(size, 8192);
    ByteArrayOutputStream out = new ByteArrayOutputStream(blockSize);
    byte[] buff = new byte[blockSize];
    int total = 0;

    while( total < size )
    {
      int read = iStream.read(buff, 0, Math.min(buff.length, size - total));
      if( read < 0 )
      {
        break;
      }
      out.write(buff, 0, read);
      total += read;
    }

    return out.toByteArray();
  }

  /**
   * -----------------------------------------------------------------------
   * toString stuff
   * -----------------------------------------------------------------------
   */
  public String toString()
  {
    // Passing null makes toString(StringBuffer) start a fresh buffer.
    return toString(null).toString();
  }

  /**
   * Appends to iBuf when given and returns that same buffer, so calls can be chained.
   */
  public StringBuffer toString(StringBuffer iBuf)
  {
    StringBuffer strBuf = iBuf;

    if( strBuf == null )
    {
      strBuf = new StringBuffer();
    }

    strBuf.append("WaveChunk[Id:"+new String(this.chunkId));
    strBuf.append(", Size:"+Long.toString(ByteArrayToLiterals.bytesToUnsignedInt(this.chunkSize, this.fileType)));
    strBuf.append("]");

    return strBuf;
  }

  /**
   * -----------------------------------------------------------------------
   * WaveChunk   Factory
   * -----------------------------------------------------------------------
   */
  /**
   * This static inner class is a Factory to identify and create instances of WaveChunk objects / subclasses
   * based on the chunk-id and Chunk size attributes.
   */
  static public class Factory
  {
    private static Log FACLOG = LoggingMgr.getLogger(WaveChunk.class.getName()+".Factory");

    /**
     * -----------------------------------------------------------------------
     * Privat Helpers
     * -----------------------------------------------------------------------
     */
    /**
     * This helper method will try to convert the 4bytes tructure of chunkId an implementation Class name.
     * It tries a 1:1 mapping between the array in ASCII- string, and the class name + the string "WaveChunk".
     * RIFF, RIFX and LIST chunks get "TypedWaveChunk" instead.
     * @param chunkId
     * @return The name of the implementation class.
     */
    private String convertChunkIdToClassName(byte[] chunkId)
    {
      // The id is decoded with the platform default charset. E.g. "fmt " becomes
      // "...chunks.FmtWaveChunk" and "LIST" becomes "...chunks.LISTTypedWaveChunk". An id of only
      // spaces or control characters trims to "", and substring throws
      // StringIndexOutOfBoundsException.
      String chunkName = new String(chunkId);
      boolean typed = false;

      // The typed test uses the untrimmed id and needs an exact, case-sensitive match.
      if( chunkName.equals("RIFF") ||
          chunkName.equals("RIFX") ||
          chunkName.equals("LIST") )
        typed = true;

      chunkName = chunkName.trim();

      String makeUpper = chunkName.substring(0,1).toUpperCase();
      chunkName = makeUpper+chunkName.substring(1);

      return new String("com.cisco.uc.core.common.wave.chunks."+chunkName+(typed?"Typed":"")+"WaveChunk");
    }

    /**
     * -----------------------------------------------------------------------
     * Getters
     * -----------------------------------------------------------------------
     */

    /**
     * Convert a chunk into a WaveChunk instance
     * @param iStream
     * @return The chunk instance, or null for an error
     */
    public WaveChunk getChunk(String fileType, byte[] chunkId, InputStream iStream)
    {
      /*
       * Create the implementation object, and further parse the bit stream as necessary.
       */
      String className = convertChunkIdToClassName(chunkId);

      if( className == null )
      {
        return null;
      }

      className = className.trim();

      if( className.length() <= 0 )
      {
        FACLOG.warn("- out - Missing/Empty class name for chunk implementation");
        return null;
      }

      // Create instance of the specific WaveChunk implementation
      WaveChunk chunkObject = getClassInstanceWithDefaultConstructor(className);

      // The class name always starts with the package, so indexOf is > 0 whenever "TypedWaveChunk"
      // occurs.
      if( chunkObject == null )
      {
        // Fall back to a generic implementation
        if( className.indexOf("TypedWaveChunk") > 0 )
          chunkObject = new TypedWaveChunk();
        else
          chunkObject = new WaveChunk();
      }

      /*
       * Configure the newly created WaveChunk-Object.
       */
      long bytesRead = 0L;

      // Every failure, Errors included, is logged and turned into null. The stream may already be
      // partly consumed by then.
      try
      {
        // Consumes the 4 size bytes plus size data bytes from iStream, but no pad byte.
        bytesRead = chunkObject.readFromStream(fileType, chunkId, iStream);
      }
      catch(IOException ioEx)
      {
        FACLOG.error("- out - Read from stream failed with Exception: "+ioEx, ioEx);
        return null;
      }
      catch(Exception ex)
      {
        FACLOG.error("- out - Read from stream failed with Exception: "+ex, ex);
        return null;
      }
      catch(Throwable t)
      {
        FACLOG.error("- out - Read from stream failed with Throwable: "+t, t);
        return null;
      }

      return chunkObject;
    }
    /*
     * Convert a chunk into a WaveChunk instance
     */
    public WaveChunk getChunk(String fileType, byte[] chunkId, byte[] chunkSize, byte[] chunkData)
    {
      /*
       * Create the implementation object.
       */
      String className = convertChunkIdToClassName(chunkId);

      if( className == null )
      {
        FACLOG.warn("- out - Missing class name for chunk implementation");
        return null;
      }

      className = className.trim();

      if( className.length() <= 0 )
      {
        FACLOG.warn("- out - Missing/Empty class name for chunk implementation");
        return null;
      }

      // Create instance of the specific WaveChunk implementation
      WaveChunk chunkObject = getClassInstanceWithByteArraysConstructor(className, fileType, chunkId, chunkSize, chunkData);

      if( chunkObject == null )
      {
        // Fall back to a generic implementation
        if( className.indexOf("TypedWaveChunk") > 0 )
          chunkObject = new TypedWaveChunk(fileType, chunkId, chunkSize, chunkData);
        else
          chunkObject = new WaveChunk(fileType, chunkId, chunkSize, chunkData);
      }

      return chunkObject;
    }

    /**
     * -----------------------------------------------------------------------
     * Helpers
     * -----------------------------------------------------------------------
     */
    /**
     * Would create a specific chunk implementation through its default constructor.
     * Not implemented: always returns null, so callers fall back to a generic implementation.
     * @param className
     * @return null
     */
    private WaveChunk getClassInstanceWithDefaultConstructor(String className)
    {
      FACLOG.info("- out - Not implemented");
      return null;
    }
    /**
     * Would create a specific chunk implementation through a constructor taking the chunk byte arrays.
     * Not implemented: always returns null, so callers fall back to a generic implementation.
     * @param className
     * @param fileType
     * @param chunkId
     * @param chunkSize
     * @param chunkData
     * @return null
     */
    private WaveChunk getClassInstanceWithByteArraysConstructor(String className, String fileType, byte[] chunkId, byte[] chunkSize, byte[] chunkData)
    {
      FACLOG.info("- out - Not implemented");
      return null;
    }
  }// class Factory

  // Getter for the static WaveChunk Factory
  public static Factory getFactory()
  {
    // One shared instance; Factory holds no per-instance state.
    return _factory;
  }
}
