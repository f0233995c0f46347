package com.cisco.uc.core.provider.common.communicationhistory.datatypes;

/**
 * Stored by constant name in the eType attribute, so renaming a constant breaks saved events.
 */
public enum CommunicationHistoryEventType {
    CONVERSATION, // This is a 1:1 conversation
    MEETING, // A conference or meeting type of event; n participant capable
    VOICEMAIL, // A Voicemail waiting message
    PRESENCE_SUBSCRIPTION_REQUEST, // A presence subscription request
}
