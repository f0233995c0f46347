/*
 * Copies the eight totals, unread counts and deleted counts from the core broker's counts object
 * onto the SOAP EventCounts response, field for field.
 */
package com.cisco.uc.core.adapter.service.soap.v2.communicationhistory;

import com.cisco.uc.core.broker.communicationhistory.CommunicationHistoryEventCounts;
import com.cisco.uc.soap.v2.communicationhistory.types.EventCounts;

public class CommunicationHistoryEventCountsConverter {

    /**
     * Convert CommunicationHistoryEventCounts.
     *
     * @param communicationHistoryEventCounts core counts
     * @return SOAP response
     */
    public static EventCounts convertEventCounts(CommunicationHistoryEventCounts communicationHistoryEventCounts) {
        EventCounts eventCounts = new EventCounts();

        // A null input still returns a new EventCounts with every field left at its default value,
        // so callers never receive null.
        if (communicationHistoryEventCounts != null) {
            eventCounts.setConversationTotal(communicationHistoryEventCounts.getConversationTotal());
            eventCounts.setVoiceMailTotal(communicationHistoryEventCounts.getVoiceMailTotal());
            eventCounts.setUnreadConversationCount(communicationHistoryEventCounts.getUnreadConversationCount());
            eventCounts.setUnreadVoiceMailCount(communicationHistoryEventCounts.getUnreadVoiceMailCount());
            eventCounts.setDeletedConversationCount(communicationHistoryEventCounts.getDeletedConversationCount());
            eventCounts.setDeletedVoiceMailCount(communicationHistoryEventCounts.getDeletedVoiceMailCount());
            // The deleted-unread counts are copied as separate fields; none of the values is
            // derived from the others.
            eventCounts.setDeletedUnreadConversationCount(communicationHistoryEventCounts.getDeletedUnreadConversationCount());
            eventCounts.setDeletedUnreadVoiceMailCount(communicationHistoryEventCounts.getDeletedUnreadVoiceMailCount());
        }

        return eventCounts;
    }
}
