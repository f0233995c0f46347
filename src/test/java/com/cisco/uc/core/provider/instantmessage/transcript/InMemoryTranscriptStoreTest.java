/*
 * Stores one peer-to-peer transcript entry for a contact that is built as deleted, then reads back
 * the latest single entry for that contact and expects the deleted flag to survive the round trip.
 */
package com.cisco.uc.core.provider.instantmessage.transcript;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.common.instantmessage.TranscriptHistoryUpdateCore;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class InMemoryTranscriptStoreTest {

    @Test
    void aDeletedEntryIsReadBackAsDeleted() {
        InMemoryTranscriptStore store = new InMemoryTranscriptStore();
        store.updateP2PTranscriptHistory("bob@example.com", Collections.singletonList(
                new TranscriptHistoryUpdateCore(1000L, null, "bob@example.com", "bob@example.com", "Bob", "m1", null, null, null, true)));

        assertTrue(store.getTranscriptByAmount("bob@example.com", 1).get(0).isDeleted());
    }
}
