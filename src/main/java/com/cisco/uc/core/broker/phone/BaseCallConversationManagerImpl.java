/*
 * Keeps two synchronized maps of the same calls, one keyed by conversation id and one by call id,
 * and answers counts and lookups from them. Every public method is synchronized on the instance,
 * so steps that span both maps or walk a key set run under a single lock. addCallConversation and
 * the two remove methods keep the maps in step. The state-filtered queries skip any call whose
 * info or state is null.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.phone.CallState;
import com.cisco.uc.core.provider.common.phone.Call;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * BaseCallConversationManagerImpl is a basic (simple) 
 * implementation of CallConversationManager that is capable 
 * of managing CallId-to-ConversationId dictionary operations, 
 * as well as some other helper methods.
 */
class BaseCallConversationManagerImpl implements CallConversationManager {
    /** Stores the conversation Id to the call mapping dictionary */
    protected Map<ConversationId, Call> conversationMap = Collections.synchronizedMap(new HashMap<ConversationId, Call>());

    /** Stores the call Id to the call mapping dictionary */
    protected Map<String, Call> callMap = Collections.synchronizedMap(new HashMap<String, Call>());

    public BaseCallConversationManagerImpl() {}

	@Override
    public synchronized int getTotalNumberOfConversations() {
        // Counts conversation-id keys, so it gives the same number as conversationMap.size().
        return conversationMap.keySet().size();
    }

	@Override
    public synchronized Collection<ConversationId> getAllConversations() {
        // Returns a copy of the keys taken under this method's lock. Later adds and removes do
        // not show through it.
        return new ArrayList<ConversationId>(conversationMap.keySet());
    }

	@Override
    public synchronized int getNumberOfHeldOrConnectedConversations() {
        // Counts only CONNECTED or HELD calls. A null call, null call info or null state is not
        // counted. For example, states CONNECTED, HELD, PASSIVE and null give 2.
        int retVal = 0;
        for (ConversationId convId : conversationMap.keySet()) {
            Call call = conversationMap.get(convId);
            if (call != null) {
                if (call.getCallInfo() != null) {
                    CallState state = call.getCallInfo().getCallState();
                    if (state != null) {
                        if (state == CallState.CONNECTED || state == CallState.HELD) {
                            retVal++;
                        }
                    }
                }
            }
        }
        return retVal;
    }

	@Override
    public synchronized int getNumberOfNonPassiveConversations() {
        // A call with null info or a null state is not counted, even though it is not PASSIVE.
        // Only calls with a real non-PASSIVE state add to the total.
        int retVal = 0;
        for (ConversationId convId : conversationMap.keySet()) {
            Call call = conversationMap.get(convId);
            if (call != null) {
                if (call.getCallInfo() != null) {
                    CallState state = call.getCallInfo().getCallState();
                    if (state != null) {
                        if (state != CallState.PASSIVE) {
                            retVal++;
                        }
                    }
                }
            }
        }
        return retVal;
    }

	@Override
    public synchronized Collection<ConversationId> getAllHeldOrConnectedConversations() {
        // Builds a fresh set with the same CONNECTED/HELD filter as the count above, so the caller
        // owns the result.
        HashSet<ConversationId> retVal = new HashSet<ConversationId>();
        for (ConversationId convId : conversationMap.keySet()) {
            Call call = conversationMap.get(convId);
            if (call != null) {
                if (call.getCallInfo() != null) {
                    CallState state = call.getCallInfo().getCallState();
                    if (state != null) {
                        if (state == CallState.CONNECTED || state == CallState.HELD) {
                            retVal.add(convId);
                        }
                    }
                }
            }
        }
        return retVal;
    }

	@Override
    public synchronized ConversationId getConversationId(Call call) {
        ConversationId id = null;

        if (call == null) {
            return null;
        }

        // This is a linear scan that matches on call-id equality, not object identity. It returns
        // the first match in hash-map order, or null when nothing matches.
        for (Iterator<ConversationId> i = conversationMap.keySet().iterator(); i.hasNext();) {
            ConversationId collabId = i.next();
            Call storedCall = conversationMap.get(collabId);
            if (storedCall.getCallId().equals(call.getCallId())) {
                id = collabId;
                break;
            }
        }

        return id;
    }	

	@Override
    public synchronized Collection<Call> getAllCalls() {
    	// Returns only calls present in both maps, using equals-based contains on the conversation
    	// values for each call. For example, callMap {a, b} and conversation values {a} give [a].
    	Collection<Call> calls = new ArrayList<Call>();
    	Collection<Call> liveCalls = conversationMap.values();
    	for (Call call: callMap.values()) {
    		if (liveCalls.contains(call)) calls.add(call); 
    	}
        return calls;
    }	

	@Override
    public synchronized Call getCall(ConversationId convId) {
		return conversationMap.get(convId);
	}

	@Override
    public synchronized Call safeGetCall(ConversationId conversationId) throws ServiceInternalErrorCoreException {
		// Unlike getCall, a missing mapping becomes an exception whose message names the
		// conversation id.
		Call call = conversationMap.get(conversationId);
        if (call == null) {
            throw new ServiceInternalErrorCoreException("Could not find call associated with conversation " + conversationId);
        }
        return call;
	}

	@Override
    public synchronized String getCallId(ConversationId convId) {
        String callId = null;
        Call call = conversationMap.get(convId);
        if (call != null) {
            callId = call.getCallId();
        }
        return callId;
    }	

	@Override
    public synchronized void clearAllCallsAndConversations() {
        conversationMap.clear();
        callMap.clear();
    }	

	@Override
    public synchronized void addCallConversation(ConversationId convId, Call call) {
        // The call must be non-null because its id keys the second map. Both puts happen under the
        // same lock, so readers never see only one of them.
        conversationMap.put(convId, call);
        callMap.put(call.getCallId(), call);
    }	

	@Override
    public synchronized Call removeCallConversation(ConversationId convId) {
        // The call-id entry is removed only when the conversation actually held a call, using that
        // stored call's id.
        Call call = conversationMap.remove(convId);
        if (call != null) {
            callMap.remove(call.getCallId());
        }
        return call;
    }

	@Override
    public synchronized ConversationId removeCall(Call call) {
        // Calling the synchronized getConversationId here works because Java monitors are
        // reentrant. The call-id entry is removed even when no conversation is found.
        ConversationId convId = getConversationId(call);
        if (convId != null) {
            conversationMap.remove(convId);
        }
        if (call != null) {
        	callMap.remove(call.getCallId());
        }
        return convId;
    }
}
