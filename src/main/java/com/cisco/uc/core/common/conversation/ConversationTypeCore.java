package com.cisco.uc.core.common.conversation;

/**
 * Enumeration describes possible type of a collaboration/media instance. A Conversation ID typically is associated 
 * with a conversationTypeCore of media for a target on the network. This enumeration identifies the conversationTypeCore of the media.
 */
public enum ConversationTypeCore {
    /**
     * Declaration order fixes ordinal values. Reordering changes ordinal() and compareTo results.
     */
    UNKNOWN_COLLAB, AUDIO, VIDEO_COLLAB, INSTANT_MESSAGE, WEB_CONF_COLLAB;
}
