/*
 * Checks how CommunicationHistoryEvent keeps its participants. Adding a participant whose id is
 * already present replaces the earlier entry in place. getParticipant finds the local participant
 * as well as added ones and returns null for an unknown id.
 */
package com.cisco.uc.core.provider.common.communicationhistory.datatypes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.cisco.uc.core.common.CommunicationTypeCore;

import org.junit.jupiter.api.Test;

class CommunicationHistoryEventTest {

    @Test
    void addingAParticipantWithTheSameIdReplacesTheEarlierOne() {
        CommunicationHistoryEvent event = new CommunicationHistoryEvent();
        CommunicationHistoryParticipant first = new CommunicationHistoryParticipant("p1");
        first.setDisplayName("old");
        CommunicationHistoryParticipant replacement = new CommunicationHistoryParticipant("p1");
        replacement.setDisplayName("new");
        replacement.addMediaData(CommunicationTypeCore.INSTANT_MESSAGE, "im:a@b", "A");

        event.addParticipant(first);
        event.addParticipant(new CommunicationHistoryParticipant("p2"));
        // This has the same id p1 as first and is added after p2.
        event.addParticipant(replacement);

        assertEquals(2, event.getParticipants().size());
        // Index 0 holds the replacement, so it takes the position of the entry it replaced instead
        // of being appended after p2.
        assertEquals("new", event.getParticipants().get(0).getDisplayName());
        // The replacement's instant-message address is now what the event reports for p1.
        assertEquals("im:a@b", event.getParticipant("p1").getAddressOfMediaType(CommunicationTypeCore.INSTANT_MESSAGE));
    }

    @Test
    void getParticipantChecksTheLocalParticipantFirst() {
        CommunicationHistoryEvent event = new CommunicationHistoryEvent();
        CommunicationHistoryParticipant local = new CommunicationHistoryParticipant("me");
        event.setLocalParticipant(local);
        event.addParticipant(new CommunicationHistoryParticipant("other"));

        // The local participant was never passed to addParticipant, yet the lookup by id returns
        // that very instance.
        assertSame(local, event.getParticipant("me"));
        // An id matching neither the local nor any added participant gives null rather than an
        // exception.
        assertNull(event.getParticipant("nobody"));
    }
}
