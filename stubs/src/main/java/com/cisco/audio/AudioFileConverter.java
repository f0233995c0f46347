// Stand-in for the voice engine's file converter: not the real engine. It wraps raw PCM in a
// WAV header.
package com.cisco.audio;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Converts 16-bit mono 8 kHz raw PCM files to WAV files.
 */
public class AudioFileConverter {
    private static final int SAMPLE_RATE = 8000;
    private static final int BITS_PER_SAMPLE = 16;
    private static final int CHANNELS = 1;

    public void convertPCMtoWAV(String pcmFile, String wavFile) throws FileNotFoundException, IOException {
        File in = new File(pcmFile);
        if (!in.isFile()) {
            throw new FileNotFoundException(pcmFile);
        }
        long dataSize = in.length();
        InputStream is = new BufferedInputStream(new FileInputStream(in));
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(wavFile));
            try {
                int blockAlign = CHANNELS * BITS_PER_SAMPLE / 8;
                os.write(new byte[] { 'R', 'I', 'F', 'F' });
                writeLe32(os, 36 + dataSize);
                os.write(new byte[] { 'W', 'A', 'V', 'E', 'f', 'm', 't', ' ' });
                writeLe32(os, 16);
                writeLe16(os, 1); // PCM
                writeLe16(os, CHANNELS);
                writeLe32(os, SAMPLE_RATE);
                writeLe32(os, SAMPLE_RATE * blockAlign);
                writeLe16(os, blockAlign);
                writeLe16(os, BITS_PER_SAMPLE);
                os.write(new byte[] { 'd', 'a', 't', 'a' });
                writeLe32(os, dataSize);
                byte[] buf = new byte[8192];
                int n;
                while ((n = is.read(buf)) != -1) {
                    os.write(buf, 0, n);
                }
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
    }

    private static void writeLe16(OutputStream os, int v) throws IOException {
        os.write(v & 0xff);
        os.write((v >> 8) & 0xff);
    }

    private static void writeLe32(OutputStream os, long v) throws IOException {
        os.write((int) (v & 0xff));
        os.write((int) ((v >> 8) & 0xff));
        os.write((int) ((v >> 16) & 0xff));
        os.write((int) ((v >> 24) & 0xff));
    }
}
