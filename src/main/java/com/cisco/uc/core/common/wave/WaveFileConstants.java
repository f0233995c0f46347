package com.cisco.uc.core.common.wave;

/**
 * This Interface defines constants used for managing a Wave file.
 * Wav is an extension of the RIFF format:
 * RIFF header:
 * − [uint32] 'RIFF' (FILE_TYPE_RIFF) or 'RIFX' (FILE_TYPE_RIFX) identifier
 * − [uint32] Size of the whole file, not including the previous 8 bytes
 * − [uint32] Identifies the content type, e.g. 'WAVE' (FILE_CONTENT_WAVE) for an audio RIFF file.
 * A RIFF contains chunks, each made of:
 * − [uint32] Chunk id, e.g. 'data' (WAVE_CHUNK_DATA)
 * − [uint32] Length of the chunk data, not including the previous 8 bytes
 * − [xxxx] The chunk data, padded with a single 00h byte to an even length.
 */
public interface WaveFileConstants
{
  /**
   * -----------------------------------------------------------------------
   * RIFF Header Flags
   * ------------------------------------------------------------------------
   */
  /**
   * Little-Endian RIFF, most common
   */
  public static String FILE_TYPE_RIFF = "RIFF";
  /**
   * Each *_HEX is its *_ID bytes read in order as one big-endian 32-bit value; keep each pair in
   * step.
   */
  public static long   FILE_TYPE_RIFF_HEX = 0x52494646L; // "RIFF"
  /**
   * The field is final but the array contents are not. getWaveFile() copies FILE_TYPE_RIFF_ID and
   * FILE_CONTENT_WAVE_ID into every file it builds, so changing them alters all output.
   */
  public static byte[] FILE_TYPE_RIFF_ID = new byte[] { 0x52, 0x49, 0x46, 0x46 }; // "RIFF"
  /**
   * Big-Endian RIFF
   */
  public static String FILE_TYPE_RIFX = "RIFX";
  public static long   FILE_TYPE_RIFX_HEX = 0x52494658L; // "RIFX"
  public static byte[] FILE_TYPE_RIFX_ID = new byte[] { 0x52, 0x49, 0x46, 0x58 }; // "RIFX"

  /**
   * WAVE RIFF content header
   */
  public static String FILE_CONTENT_WAVE = "WAVE";
  public static long   FILE_CONTENT_WAVE_HEX = 0x57415645L;
  public static byte[] FILE_CONTENT_WAVE_ID = new byte[] { 0x57, 0x41, 0x56, 0x45 }; // "WAVE"

  /**
   * Wave Content sub-chunks
   */
  public static String WAVE_CHUNK_FMT_ = "fmt ";
  /**
   * Ids are exactly 4 characters; the trailing space of "fmt " is part of that id.
   */
  public static String WAVE_CHUNK_DATA = "data";
  public static String WAVE_CHUNK_FACT = "fact";
  public static long   WAVE_CHUNK_FMT__HEX = 0x666D7420L;
  public static long   WAVE_CHUNK_DATA_HEX = 0x64617461L;
  public static long   WAVE_CHUNK_FACT_HEX = 0x66616374L;
  public static byte[] WAVE_CHUNK_FMT__ID = new byte[] { 0x66, 0x6D, 0x74, 0x20 }; // "fmt "
  public static byte[] WAVE_CHUNK_DATA_ID = new byte[] { 0x64, 0x61, 0x74, 0x61 }; // "data"
  public static byte[] WAVE_CHUNK_FACT_ID = new byte[] { 0x66, 0x61, 0x63, 0x74 }; // "fact"

  /**
   * SoundMaker Specific Chunks
   */
  public static String WAVE_CHUNK_SM_LIST = "LIST";
  /**
   * The factory treats LIST, like RIFF and RIFX, as a typed chunk: 4 type bytes follow its size.
   */
  public static long   WAVE_CHUNK_SM_LIST_HEX = 0x4C495354L;
  public static String WAVE_SM_LIST_TYPE_CRYP = "CRYP";
  public static long   WAVE_SM_LIST_TYPE_CRYP_HEX = 0x43525950L;
  public static long   WAVE_SM_LIST_TYPE_SESK_HEX = 0x5345534BL;
  public static long   WAVE_SM_LIST_TYPE_SKV1_HEX = 0x534B5631L;


  /**
   * -----------------------------------------------------------------------
   * 'fmt ' Chunk Constants: 2bytes Code / Compression
   * ------------------------------------------------------------------------
   */
  public static int FMT_COMPRESSION_CODE_UNKNOWN = 0x0000;
  /**
   * These are the 2-byte codes read from a 'fmt ' chunk, so valid values range from 0 to 0xFFFF.
   */
  public static int FMT_COMPRESSION_CODE_PCM = 0x0001;
  public static int FMT_COMPRESSION_CODE_MS_ADPCM = 0x0002;
  public static int FMT_COMPRESSION_CODE_ITU_G711_A = 0x0006;
  public static int FMT_COMPRESSION_CODE_ITU_G711_U = 0x0007;
  public static int FMT_COMPRESSION_CODE_IMA_ADPCM = 0x0011;
  public static int FMT_COMPRESSION_CODE_ITU_G723_ADPCM = 0x0014;
  public static int FMT_COMPRESSION_CODE_GSM_610 = 0x0031;
  public static int FMT_COMPRESSION_CODE_ITU_G721_ADPCM = 0x0040;
  public static int FMT_COMPRESSION_CODE_MPEG = 0x0050;
  public static int FMT_COMPRESSION_CODE_ITU_G726 = 0x0064;
  public static int FMT_COMPRESSION_CODE_ITU_G729A = 0x0133;
  /**
   * 0x10000 lies above the 2-byte range, so no code read from a 'fmt ' chunk can equal it.
   */
  public static int FMT_COMPRESSION_CODE_EXPERI_MENTAL = 0x10000;

  /**
   * Reading stream constants
   */
  public static int   WAVE_FILE_STREAM_DEFAULT_READLIMIT = Integer.MAX_VALUE;
}
