package com.cisco.uc.core.broker.conversation;

/**
 * This interface is implemented by any Client that wants to receive notice for changes in the
 * conversation.
 */
public interface ConversationServiceChangeListener {

}
