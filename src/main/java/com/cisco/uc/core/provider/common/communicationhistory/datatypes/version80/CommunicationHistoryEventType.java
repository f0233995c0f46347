/*
 * Names the three kinds of history event, each mapped to its 8.1 counterpart.
 */
package com.cisco.uc.core.provider.common.communicationhistory.datatypes.version80;

public enum CommunicationHistoryEventType {
    CONVERSATION, MEETING, VOICEMAIL;
}
