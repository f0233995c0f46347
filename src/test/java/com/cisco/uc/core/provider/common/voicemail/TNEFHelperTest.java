/*
 * Feeds getFirstParameter a TNEF byte stream whose reads return at most one byte each. It checks
 * that the attachment-data parameter still comes back whole.
 */
package com.cisco.uc.core.provider.common.voicemail;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class TNEFHelperTest {

    @Test
    void readsTheAttachmentDataFromAStreamThatDeliversOneByteAtATime() throws Exception {
        byte[] tnef = {
            0x78, (byte) 0x9f, 0x3e, 0x22, 0x01, 0x00,       // signature, key
            0x02, 0x0f, (byte) 0x80, 0x06, 0x00,             // attachment level, attachment data
            0x03, 0x00, 0x00, 0x00, 'w', 'a', 'v', 0x00, 0x00 // size 3, data, checksum
        };
        // Every read(byte[], int, int) is capped at one byte. A reader that took a single read as
        // the full length would therefore return a short array.
        FilterInputStream chunked = new FilterInputStream(new ByteArrayInputStream(tnef)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 1));
            }
        };

        // Only the three data bytes are expected; the size before them and the checksum after them
        // are not part of the result.
        assertArrayEquals("wav".getBytes("US-ASCII"), TNEFHelper.getFirstParameter(chunked, TNEFHelper.TNEF_ATT_DATA));
    }
}
