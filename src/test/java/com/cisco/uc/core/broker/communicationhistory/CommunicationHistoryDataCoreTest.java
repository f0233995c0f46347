/*
 * Checks that a history record keeps its sort order after a serialization round trip: a later
 * datetime must compare as less, so the newest record sorts first.
 */
package com.cisco.uc.core.broker.communicationhistory;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEventType;
import com.cisco.uc.core.pubsub.publisher.PublisherUtils;

import org.junit.jupiter.api.Test;

class CommunicationHistoryDataCoreTest {

    private static CommunicationHistoryDataCore published(String eventID, long datetime) {
        // The record goes through PublisherUtils.cloneSerializable, so the comparison runs on a
        // serialized copy rather than on the object built here.
        return (CommunicationHistoryDataCore) PublisherUtils.cloneSerializable(new CommunicationHistoryDataCore(eventID,
                CommunicationHistoryEventType.CONVERSATION, datetime, 0, null, null, null, null, null, null, false, false));
    }

    @Test
    void aPublishedCopyStillSortsLatestFirst() {
        // 1800 is later than 1700, so the first copy must compare below zero.
        assertTrue(published("1", 1800).compareTo(published("2", 1700)) < 0);
    }
}
