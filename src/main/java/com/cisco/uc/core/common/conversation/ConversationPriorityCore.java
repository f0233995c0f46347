package com.cisco.uc.core.common.conversation;

/**
 * Not all conversations are equal. An emergency hot line may be given some privileges at the expense 
 * of others. In such cases the conversationPriorityCore of a call is important. 
 */
public enum ConversationPriorityCore {
    /**
     * Declared from lowest to highest, so ordinal and compareTo order match priority.
     */
    LOW, NORMAL, HIGH;

}
