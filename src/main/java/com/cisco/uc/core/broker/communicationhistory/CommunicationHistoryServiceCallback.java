/*
 * Declares the notifications a communication history client receives: single and batch event
 * additions, modifications, purges by id, errors, capability changes, a snapshot pairing event
 * counts with capabilities, and the instant message transcripts for one event id.
 */
package com.cisco.uc.core.broker.communicationhistory;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.instantmessage.InstantMessageDataCore;

import java.util.List;

public interface CommunicationHistoryServiceCallback {

    void onEventAdded(String eventId, CommunicationHistoryDataCore event);

    void onEventsAdded(List<CommunicationHistoryDataCore> eventList);

    void onEventModified(String eventId, CommunicationHistoryDataCore event);

    void onEventsPurged(List<String> eventIDs);

    void onError(CoreException error);

    void onCommunicationHistoryServiceCapsChanged(
            List<CommunicationHistoryServiceCapabilities> serviceCapabilities);

    void onCommunicationHistoryServiceSnapshot(
            CommunicationHistoryEventCounts eventCounts,
            List<CommunicationHistoryServiceCapabilities> serviceCapabilities);

    void onInstantMessageTranscriptsRetrieved(String eventId,
            List<InstantMessageDataCore> transcriptList);
}
