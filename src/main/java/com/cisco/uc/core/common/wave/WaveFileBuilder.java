package com.cisco.uc.core.common.wave;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.common.wave.utils.ByteArrayToLiterals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * WaveFile Builder object that accepts a list of wave chunks and features manipulation.
 *                                  
 */
public class WaveFileBuilder
{
  private static final Log log = LoggingMgr.getLogger(WaveFileBuilder.class.getPackage().getName());

  //
  // Member variables
  //
  private List<WaveChunk>  waveChunkList = new ArrayList<WaveChunk>();

  //
  // General Operators
  //
  public void  addWaveChunk(WaveChunk chunk)
  {
    // null and duplicate ids are accepted. Lookups return the first match, and null entries are
    // skipped everywhere.
    waveChunkList.add(chunk);
  }

  public WaveChunk getWaveChunk(byte[] findId)
  {
    int index = getWaveChunkIndex(findId);

    if( index < 0 )
    {
      return null;
    }

    return waveChunkList.get(index);
  }

  /**
   * Returns the index of the first chunk whose id equals findId byte for byte, or -1, including
   * when findId is null.
   */
  protected int getWaveChunkIndex(byte[] findId)
  {
    int size = waveChunkList.size();

    for(int i=0; i<size; i++)
    {
      WaveChunk chunk = waveChunkList.get(i);

      if( chunk == null )
      {
        // ERROR: null list chunk object???
        continue;
      }

      if( Arrays.equals(findId, chunk.getId()) )
      {
        return i;
      }
    }

    return -1;
  }

  /**
   * Replaces a chunk with the same Id as the specified id parameter in the existing chunk list.
   * A null chunk removes the found chunk instead.
   *
   * @param findId
   * @param chunk
   * @return chunk that was found and replaced or removed, null if no chunk was found.
   */

  public WaveChunk  replaceWaveChunk(byte[] findId, WaveChunk chunk)
  {
    int index = getWaveChunkIndex(findId);

    if( index < 0 )
    {
      return null;
    }

    if( chunk != null )
    {
      // Returns the chunk that was replaced.
      return waveChunkList.set(index, chunk);
    }
    else
    {
      return waveChunkList.remove(index);
    }
  }

  /**
   * This method create a wave file based on WaveChunks added to its internal list.
   *
   * @return byte array representing the constructed wave file
   */
  public byte[] getWaveFile()
      throws Exception
  {
    /*
     * Calculate the size of the array required to hold the new wave file.
     */
    long totalSize = 12; // RIFF+Riffsize+'WAVE'
    // Total = 12 + sum of (8 + data length rounded up to even). E.g. 16 bytes of 'fmt ' and 5 of
    // data give 12 + 24 + 14 = 50.
    int size = waveChunkList.size();

    for(int i=0; i<size; i++)
    {
      WaveChunk chunk = waveChunkList.get(i);

      if( chunk == null )
      {
        // ERROR: null list chunk object???
        continue;
      }

      int dataSize = chunk.getDataLength();

      log.info("getWaveFile() - - Total Sze: "+totalSize+", Chunk: "+chunk.getId()+", DLen: "+dataSize);
      if( dataSize % 2 > 0 )
      {
        // Increment for padding
        dataSize++;
      }

      totalSize += 8 + dataSize; // chunk info+data
    }

    log.info("getWaveFile() - - Total Sze: "+totalSize);
    // Fewer than 44 bytes yields null. An empty list gives only 12.
    if( totalSize < 44 )
    {
      // Not enough data - 44bytes header is minimum for a valid wave
      return null;
    }

    byte[] waveFile = new byte[(int)totalSize];

    /*
     * Now create the output file.
     */
    // RIFF header
    System.arraycopy( WaveFileConstants.FILE_TYPE_RIFF_ID, 0,
                      waveFile, 0, 4 );
    // RIFF-Size not fixed yet..

    System.arraycopy( WaveFileConstants.FILE_CONTENT_WAVE_ID, 0,
                      waveFile, 8, 4 );

    int waveFileOff = 12;

    for(int i=0; i<size; i++)
    {
      WaveChunk chunk = waveChunkList.get(i);

      if( chunk == null )
      {
        // ERROR: null list chunk object???
        continue;
      }

      // Each chunk's stored size bytes are copied as they are, not recomputed, so they must agree
      // with its data length.
      System.arraycopy( chunk.getId(), 0,
                        waveFile, waveFileOff, 4 );
      waveFileOff += 4;

      System.arraycopy( chunk.getSize(), 0,
                        waveFile, waveFileOff, 4 );
      waveFileOff += 4;

      // The same length as getDataLength() in the first pass, so offsets stay within totalSize.
      int dataSize = chunk.getData().length;

      System.arraycopy( chunk.getData(), 0,
                        waveFile, waveFileOff, dataSize);

      waveFileOff += dataSize;

      if( dataSize % 2 > 0 )
      {
        // Add padding bytes
        waveFile[waveFileOff++] = (byte)0x0;
      }

      if( waveFileOff > totalSize )
      {
        return null;
      }
    }
    //
    // We can now calculate & set the correct RIFF-size field.
    // The content includes the chunk size, all Sub-chunks and their content including padding...
    // The File size minus the Riff header is replaced: i.e. we don't add 8 bytes as in chunk-size calculations.
    //
    long totalSizeFinal = totalSize - 8;
    // The RIFF size leaves out its own 8 header bytes, e.g. 50 total gives 42. It is always
    // written in RIFF byte order, whatever each chunk's fileType.
    byte[] bSize = ByteArrayToLiterals.unsignedIntToBytes(totalSizeFinal, WaveFileConstants.FILE_TYPE_RIFF, null, 0);

    // On failure, bytes 4..7 stay zero and the file is still returned.
    if( bSize == null )
    {
      log.error("Bad uint to byte array RIFF order conversion.");
    }
    else
    {
      System.arraycopy(bSize, 0, waveFile, 4, 4);
      // Test if the new bit of RIFF size is BAD....
      long checkSize = ByteArrayToLiterals.bytesToUnsignedInt(bSize, WaveFileConstants.FILE_TYPE_RIFF);
      // A failed round trip is only logged; the bytes written are kept.
      if( checkSize != totalSizeFinal )
      {
        log.error("Bad uint to byte array RIFF order conversion.");
      }
    }

    return waveFile;
  }

  /**
   * Counts the 8 header bytes but no pad byte, unlike getWaveFile().
   */
  private int getChunkTotalLength(WaveChunk chunk)
  {
    if( chunk == null )
    {
      return 0;
    }
    else
    {
      return chunk.getDataLength() + 8;
    }
  }
}// ::WaveFileBuilder
