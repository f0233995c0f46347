/*
 * Reasons a conversation ended: a normal end, an error, or one of six group chat causes.
 */
package com.cisco.uc.core.common.conversation;

public enum ConversationEndedReasonCore {
    NORMAL, ERROR,
    GROUP_CHAT_KICKED,
    GROUP_CHAT_BANNED,
    GROUP_CHAT_DESTROYED,
    GROUP_CHAT_NOW_MEMBERS_ONLY,
    GROUP_CHAT_AFFILIATION_CHANGED,
    GROUP_CHAT_SERVER_SHUTDOWN
    ;
}
