package com.cisco.uc.core.common.wave;

import com.cisco.uc.core.common.wave.utils.ByteArrayToLiterals;

/**
 * This Class defines a generic Typed Wave Chunk.
 * A typed Wave Chunk expects an additional 4-bytes for storing its Type-ID before its actual data
 * Implementations can extend instances of this class, and implement their WaveChunk content processing
 * in the processRawData(byte[]) method.
 */
public class TypedWaveChunk extends WaveChunk
{
  // Factory
  private static WaveChunk.Factory _factory = new WaveChunk.Factory();

  /**
   * -----------------------------------------------------------------------
   * Member variables
   * -----------------------------------------------------------------------
   */
  private String fileType;
  /**
   * chunkType stays null until getType() reads it from chunkRawData, unless a 4-byte type was
   * passed in. chunkTypeOffset >= 0 means the type is the 4 raw bytes at that offset. -1 means the
   * type is held only in chunkType.
   */
  private byte[] chunkType = null;
  private int    chunkTypeOffset;

  /**
   * -----------------------------------------------------------------------
   * Constructors
   * -----------------------------------------------------------------------
   */
  public TypedWaveChunk()
  {
  }

  public TypedWaveChunk(String  fileType,     // File Type: RIFF/RIFX
                    byte[]  chunkId,
                    byte[]  chunkSize,
                    byte[]  chunkData)
  {
    super(fileType, chunkId, chunkSize, chunkData);

    this.chunkType = null;
    this.chunkTypeOffset = 0;
  }

  public TypedWaveChunk(String  fileType,     // File Type: RIFF/RIFX
      byte[]  chunkId,
      byte[]  chunkSize,
      byte[]  chunkType,
      byte[]  chunkData)
  {
    // The delegated constructor validates id, size and data, and sets the offset to 0.
    this(fileType, chunkId, chunkSize, chunkData);

    this.chunkType = chunkType;

    if( chunkType == null )
    {
      this.chunkTypeOffset = 0;
    }
    else if( chunkType.length != 4 )
    {
      this.chunkType = null;
      this.chunkTypeOffset = -1;

      throw new IllegalArgumentException("Invalid chunkType length: "+chunkType.length+", Required is: 4");
    }
    else
    {
      this.chunkTypeOffset = -1;
    }

    // Only a valid 4-byte type gets here. The raw data becomes type then data, e.g. 10 data bytes
    // give 14 raw bytes. chunkSize is left as passed in.
    if( this.chunkTypeOffset < 0 )
    {
      // Combine the two byte arrays
      this.chunkRawData = new byte[4+chunkData.length];

      System.arraycopy( chunkType, 0,
          this.chunkRawData, 0,
          4);
      System.arraycopy( chunkData, 0,
          this.chunkRawData, 4,
          chunkData.length);
    }
    else
    {
      // With no type given, getType() later takes the first 4 bytes of this data.
      this.chunkRawData = chunkData;
    }
  }

  @Override
  protected void processRawData(byte[] chunkData)
  {
    // Nothing I can do at this level :)
  }

  /**
   * -----------------------------------------------------------------------
   * Getters and Setters
   * -----------------------------------------------------------------------
   */
  public byte[]  getType()
  {
    // An explicit or already cached type is returned as is.
    if( this.chunkType != null)
      ;
    else if( chunkTypeOffset >= 0 )
    {
      // The type is an offset from the beginning of the chunkRawData
      // Get it and store it in a separate variable
      chunkType = new byte[4];
      // Runs once, then the copy is cached. Raw data shorter than offset + 4 bytes throws
      // ArrayIndexOutOfBoundsException here.
      for(int i=0; i<4; i++)
      {
        chunkType[i] = this.chunkRawData[i+chunkTypeOffset];
      }
    }
    else
    {
      // Type is not positive and not assigned explicitly
      // Do nothing
    }

    return chunkType;
  }

  @Override
  public StringBuffer toString(StringBuffer iBuf)
  {
    StringBuffer strBuf = iBuf;

    if( strBuf == null )
    {
      strBuf = new StringBuffer();
    }

    strBuf.append("WaveChunk[Id:"+new String(this.chunkId));
    // The declared size from chunkSize comes first, then the actual raw length in parentheses. The
    // two can differ, e.g. by the 4 type bytes.
    strBuf.append(", Size:"+Long.toString(ByteArrayToLiterals.bytesToUnsignedInt(this.chunkSize, this.fileType))+
        "("+(this.chunkRawData==null?"-NA-":Integer.toString(this.chunkRawData.length))+")");
    strBuf.append(", Type:"+(getType()==null?"":new String(getType())));
    strBuf.append("]");

    return strBuf;
  }
}
