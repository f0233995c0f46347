package com.cisco.uc.core.common.wave;

import java.io.InputStream;

/**
 * Interface for handling Wave content.
 *
 */
public interface WaveFile
{
  /**
   * @return 4-Digits identifier of the type of File, such as RIFF, RIFX...
   */
  public String   getFileType();

  /**
   * @return Full size of the file. This size excludes The 4bytes identifier and the 4bytes of its self
   */
  public long     getFileSize();

  /**
   * @return RIFF type of the RIFF file, such as WAVE
   */
  public String   getRiffType();

  /**
   * @return RIFF size of the RIFF file, including its self (the 4+4 bytes at the beginning of the RIFF)
   */
  public long     getRiffSize();
  
  /**
   * Returns the type of file format, according to the sub-format definition in the
   * 'fmt ' chunk. This is a magic value such as PCM, A-Law, GSM...
   * @return format definition
   */
  public int      getFormat();

  /**
   * Calculates the duration of the message in milliseconds
   * @return  The duration of the message in milli-seconds, as calculated by the file data and meta-data
   *          sizes and types.
   */
  public long     getDurationMillis();
  
  /**
   * Returns an inputStream to the VM file content.
   * The InputStream provides access to all headers and the media content, without the parsed header...
   * @return InputStream of the file. I.E. The beginning of the stream is the RIFF chunk.
   * @throws Exception
   */
  public InputStream getInputStream() throws Exception;
  
  /**
   * By the contracts above, getRiffSize() equals getFileSize() + 8, e.g. 36 and 44 for a file that
   * is only a 44-byte header.
   */
  public String getFilename();
}
