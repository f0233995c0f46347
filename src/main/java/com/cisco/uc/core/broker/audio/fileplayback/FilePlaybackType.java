package com.cisco.uc.core.broker.audio.fileplayback;

/**
 * The types of audio file a playback can be made from.
 */
public enum FilePlaybackType {
    /** A RIFF/WAVE file. */
    FPT_WAV,
    /** Raw 16-bit PCM at 8 kHz. */
    FPT_PCM_8KHZ,
    /** Raw 16-bit PCM at 16 kHz. */
    FPT_PCM_16KHZ,
    /** Compressed audio. */
    FPT_COMPRESSED
}
