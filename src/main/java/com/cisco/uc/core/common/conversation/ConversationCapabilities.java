package com.cisco.uc.core.common.conversation;

/**
 * Enumerates the possible behaviors and actions supported by a conversation.
 */
public enum ConversationCapabilities {
    /**
     * Each constant names one action a conversation can offer. Paired entries such as MUTE_AUDIO
     * and UNMUTE_AUDIO are separate values.
     */
    MERGE_CONVERSATION, END_CONVERSATION,
    ACCEPT_INCOMING_CONVERSATION,
    ADD_VIDEO_MEDIA, REMOVE_VIDEO_MEDIA,
    MUTE_VIDEO, UNMUTE_VIDEO,
    MUTE_AUDIO, UNMUTE_AUDIO,
    ADD_PARTICIPANTS, REMOVE_PARTICIPANTS,
    CREATE_CHAT_ROOM, REJECT_INCOMING_CONVERSATION,
    DESTROY_CHAT_ROOM,
    UPDATE_CONFIG_IM_ALL, UPDATE_CONFIG_IM_ROOM_SUBJECT,
    OFFLINE_MESSAGING
}
