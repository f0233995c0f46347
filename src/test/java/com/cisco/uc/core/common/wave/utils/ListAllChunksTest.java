/*
 * Writes the same minimal WAVE file once as little-endian RIFF and once as big-endian RIFX. It
 * checks that listRIFFFileStreamChunks renders an identical indented chunk tree for both, so the
 * method copes with either byte order.
 */
package com.cisco.uc.core.common.wave.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

class ListAllChunksTest {

    /** A WAVE file with a 16-byte fmt chunk and a 4-byte data chunk, in the given byte order. */
    private static byte[] wave(String id, ByteOrder order) {
        // The file is 48 bytes: a 12-byte header, the fmt chunk (8 + 16) and the data chunk (8 +
        // 4). The outer size of 40 is 48 minus the 8 bytes of id and size.
        ByteBuffer b = ByteBuffer.allocate(48).order(order);
        b.put(id.getBytes()).putInt(40).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(4).putInt(0);
        return b.array();
    }

    @Test
    void listsTheChunksOfLittleAndBigEndianFiles() throws Exception {
        // Each nesting level adds one tab. The WAVE form type has no size of its own, so it is
        // listed as -NA-. The other sizes count only chunk bodies: 16 for fmt and 4 for data.
        String expected = "[%s] Size: 40\n\t[WAVE] Size: -NA-\n\t\t[fmt ] Size: 16\n\t\t[data] Size: 4\n";
        for (String id : new String[] { "RIFF", "RIFX" }) {
            // The byte order follows the tag, which is the only other difference between the two
            // runs.
            byte[] file = wave(id, id.equals("RIFF") ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
            StringBuffer listing = ListAllChunks.listRIFFFileStreamChunks(new ByteArrayInputStream(file), null, 0, file.length);
            // Platform line separators are turned into \n before comparing, so the expected text
            // holds on any operating system.
            assertEquals(String.format(expected, id), listing.toString().replace(System.lineSeparator(), "\n"));
        }
    }
}
