/*
 * Assembles a minimal little-endian RIFF/WAVE file in memory whose CRYP list holds a nrec chunk
 * and then a SESK list. It checks that extractSecureMessageSessionKeys, asked with
 * KEY_RESOLVE_SKV1_SESK, returns that SESK list.
 */
package com.cisco.uc.core.common.voicemail.unity.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class SecureMessageUtilsTest {

    @Test
    void findsTheSecondPreferredKeyListWhenTheFirstIsAbsent() throws Exception {
        // The sizes add up to 52 bytes: a 12-byte RIFF header, a 12-byte CRYP list header, a
        // 12-byte nrec chunk and a 16-byte SESK list. RIFF's size field is 52 minus its own 8-byte
        // tag and size, giving 44, and CRYP's size is 4 + 12 + 16 = 32.
        ByteBuffer b = ByteBuffer.allocate(52).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(44).put("WAVE".getBytes());
        b.put("LIST".getBytes()).putInt(32).put("CRYP".getBytes());
        b.put("nrec".getBytes()).putInt(4).putInt(1);
        b.put("LIST".getBytes()).putInt(8).put("SESK".getBytes()).put("key1".getBytes());

        byte[] keys = SecureMessageUtils.extractSecureMessageSessionKeys(new ByteArrayInputStream(b.array()),
                SecureMessageUtils.KEY_RESOLVE_SKV1_SESK);

        // Offsets 36 to 52 cover the whole SESK list, its LIST tag and size included, so the
        // result is the chunk with its header and not only its four payload bytes.
        assertArrayEquals(Arrays.copyOfRange(b.array(), 36, 52), keys);
    }
}
