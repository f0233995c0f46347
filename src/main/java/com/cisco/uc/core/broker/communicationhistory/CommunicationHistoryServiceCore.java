/*
 * Defines the broker-side communication history service: per-client initialization, paged event
 * queries and counts, subscription, marking and purging events, and time-range lookups by type. By
 * extending both SubscriptionService and CommunicationHistoryProviderListener, one implementation
 * serves client requests and also receives provider notifications. Most operations take a ClientID
 * and throw CoreException.
 */
package com.cisco.uc.core.broker.communicationhistory;

import com.cisco.uc.core.broker.common.SubscriptionService;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.CommunicationTypeCore;
import com.cisco.uc.core.common.communicationhistory.CommunicationEventStateType;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.provider.common.communicationhistory.datatypes.CommunicationHistoryEvent;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProviderListener;

import java.util.List;

public interface CommunicationHistoryServiceCore extends SubscriptionService, CommunicationHistoryProviderListener {

    void initialize(ClientID clientID) throws CoreException;

    /**
     * offset and count page through the client's events instead of returning them all at once.
     */
    List<CommunicationHistoryDataCore> getEventsByType(ClientID clientID, CommunicationTypeCore communicationTypes, int offset,
            int count) throws CoreException;

    List<CommunicationHistoryDataCore> getEvents(ClientID clientID, int offset, int count) throws CoreException;

    CommunicationHistoryEventCounts getEventCounts(ClientID clientID) throws CoreException;

    /**
     * subscribe and unsubscribe are redeclared from SubscriptionService with the same signatures,
     * adding no new contract.
     */
    @Override
    public abstract void subscribe(ClientID clientID) throws CoreException;

    @Override
    public abstract void unsubscribe(ClientID clientID) throws CoreException;

    void markEventsState(ClientID clientID, List<String> listIDs, CommunicationEventStateType eventState) throws CoreException;

    void purgeEvents(ClientID clientID, List<String> ids) throws CoreException;

    void purgeDeletedEvents(ClientID clientID) throws CoreException;

    void purgeDeletedEventsByType(ClientID clientID, CommunicationTypeCore communicationTypes) throws CoreException;

    /**
     * Unlike the other purge methods this takes no client and declares no checked exception.
     */
    void purgeExpiredEvents();

    /**
     * The two long bounds limit results to a range of event times, and the result uses the
     * provider-level CommunicationHistoryEvent type rather than CommunicationHistoryDataCore.
     */
    List<CommunicationHistoryEvent> getAllEventsByType(CommunicationTypeCore eventType, long minEventTime, long maxEventTime);

    void markConversationEventsRead(ConversationId conversationId);

    /**
     * Returns nothing, so the transcripts are not handed back to the caller of this method.
     */
    void getInstantMessageTranscriptsByEventId(ClientID clientId, String eventId) throws CoreException;

    void setMaxEvents(String name, int size);

}
