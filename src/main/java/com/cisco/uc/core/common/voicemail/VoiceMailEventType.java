package com.cisco.uc.core.common.voicemail;

/**
 * Enumerates situation when you might want to use {@code VoiceMail} events.
 */
public enum VoiceMailEventType {
    /** Newly added items become visible. */
    ACTIVE,
    /** Item has been deleted. */
    DELETED,
    /** Item content has been downloaded. */
    DOWNLOADED,
    /** Item has been purged. */
    PURGED,
    /** Item has been read. */
    READ,
    /** New item has been received. */
    RECEIVED,
    /** Item has been undeleted. */
    UNDELETED,
    /** Item has been unread. */
    UNREAD,
}
