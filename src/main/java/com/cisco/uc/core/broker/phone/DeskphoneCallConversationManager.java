/*
 * Keeps transient calls in a map of their own, keyed by conversation, and also puts them in the
 * base class's shared call map. Each clear and remove operation is extended so that transient
 * entries are dropped along with the base ones, and all mutating methods lock this manager.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.provider.common.phone.Call;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Mostly wraps all methods for controlling calls and conversations in the
 * conversation manager and adds additional functionality
 */
class DeskphoneCallConversationManager extends BaseCallConversationManagerImpl {

  /**
   * For Transient calls. They are stored here instead of in the
   * conversationMap of the base class.
   */
  protected Map<ConversationId, Call> conversationMapForTransientCalls;

  public DeskphoneCallConversationManager() {
    super();
    // The synchronized wrapper makes single map operations atomic, but iterating the map still
    // relies on the manager's own lock.
    this.conversationMapForTransientCalls = Collections.synchronizedMap(new HashMap<ConversationId, Call>());
  }

  /**
   * Removes all conversations and all stored calls.
   */
  @Override
  public synchronized void clearAllCallsAndConversations() {
    super.clearAllCallsAndConversations();
    this.conversationMapForTransientCalls.clear();
  }

  /**
   * Removes the conversation and the corresponding call.
   */
  @Override
  public synchronized Call removeCallConversation(ConversationId convId) {
    // The base removal runs first and its result is returned. The transient map is cleaned as
    // well; when the id was never transient, remove does nothing.
    Call call = super.removeCallConversation(convId);

    // see if the conversation was created as a transient conversation
    this.conversationMapForTransientCalls.remove(convId);

    return call;
  }

  /**
   * Removes the call, and any conversations which have that call as a
   * lastCall.
   *
   * @param call
   * @return The first conversationId found which had the call as the lastCall
   */
  @Override
  public synchronized ConversationId removeCall(Call call) {
    ConversationId convId = super.removeCall(call);

    // The transient entry is looked up by call id, regardless of whether the base class found a
    // conversation.
    ConversationId transConvId = getConversationIdForTransientCall(call);

    if (transConvId != null) {
      // see if the call was transient, in which case, remove it
      this.conversationMapForTransientCalls.remove(transConvId);
    }

    return convId;
  }

  public synchronized ConversationId getConversationIdForTransientCall(Call call) {
    // loop through all the transient calls and return the conversationId
    // of the one with a matching call id
    ConversationId id = null;
    // Linear scan that returns the first conversation whose stored call has an equal call id, or
    // null if none does; a different Call object with the same id also matches.
    Iterator<ConversationId> i = this.conversationMapForTransientCalls.keySet().iterator();
    while (i.hasNext()) {
      ConversationId collabId = i.next();
      Call storedCall = this.conversationMapForTransientCalls.get(collabId);
      if (storedCall.getCallId().equals(call.getCallId())) {
        id = collabId;
        break;
      }
    }
    return id;
  }

  /**
   * Adds a conversation and the corresponding call. This should only be used
   * for transient/fake calls.
   */
  public synchronized void addTransientCallConversation(ConversationId convId, Call call) {
    this.conversationMapForTransientCalls.put(convId, call);

    // also add to shared call map
    super.callMap.put(call.getCallId(), call);
  }

}
