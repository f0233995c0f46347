package com.cisco.uc.core.common.conversation;

/**
 * ConversationStatesCore describes the lifecycle of a collab object (Conversation ID). A Conversation ID typically 
 * is associated with a media session with a target. States and state transitions of a media session is
 * tracked by enhancement of this enum type.
 */
public enum ConversationStatesCore {
    /**
     * MediaDataCore starts in CONVERSATION_UNITIALIZED and records the prior value of these states
     * in previousStatus.
     */
    CONVERSATION_UNITIALIZED, CONVERSATION_IDLE, CONVERSATION_PENDING,
    CONVERSATION_ACTIVE, CONVERSATION_INACTIVE, CONVERSATION_PASSIVE,
    CONVERSATION_TERMINATED
}
