// Stand-in for the voice engine's audio file formats: not the real engine.
package com.cisco.audio;

/**
 * Formats the voice engine plays. The raw PCM formats are 16-bit mono.
 */
public enum AudioFileFormat {
    WAV,
    PCM_8KHZ,
    PCM_16KHZ,
    COMPRESSED
}
