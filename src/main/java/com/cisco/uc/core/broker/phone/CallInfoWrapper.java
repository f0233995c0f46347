/*
 * Bundles a conversation id, its call info and its participant list into one serializable value
 * with plain getters and setters. Equality and hash code both use all three fields and treat null
 * as equal to null, so two wrappers match only when every field matches.
 */
package com.cisco.uc.core.broker.phone;

import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.phone.CallInfo;
import com.cisco.uc.core.provider.common.phone.CallParticipant;

import java.io.Serializable;
import java.util.List;

/**
 * CallInfoWrapper is a wrapper container class for bundling both call 
 * and conversation related information into a single, consumable unit.
 */
public class CallInfoWrapper implements Serializable {
    /**
     * A fixed id keeps serialized instances readable after compatible changes to the class.
     */
    static final long serialVersionUID = 1206899223678673385L;

    /** The conversation Id associated with the call */
    private ConversationId _conversationId;

    /** The information of the call */
    private CallInfo _callInfo;

    /** The list of participants on the call */
    private List<CallParticipant> _participants;

    public void setConversationId(ConversationId conversationId) {
        this._conversationId = conversationId;
    }

    public ConversationId getConversationId() {
        return _conversationId;
    }

    public void setCallInfo(CallInfo callInfo) {
        this._callInfo = callInfo;
    }

    public CallInfo getCallInfo() {
        return _callInfo;
    }

    /**
     * The list reference is stored as given, so later changes to that list also change this
     * wrapper's equality and hash.
     */
    public void setParticipants(List<CallParticipant> participants) {
        this._participants = participants;
    }

    public List<CallParticipant> getParticipants() {
        return _participants;
    }

    /**
     * Combines the three field hashes with multiplier 31, counting a null field as 0. With all
     * fields null the result is 31*(31*(31*1+0)+0)+0 = 29791.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((_callInfo == null) ? 0 : _callInfo.hashCode());
        result = prime * result + ((_conversationId == null) ? 0 : _conversationId.hashCode());
        result = prime * result + ((_participants == null) ? 0 : _participants.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing exact classes means a subclass instance never equals a plain CallInfoWrapper.
        if (getClass() != obj.getClass())
            return false;
        CallInfoWrapper other = (CallInfoWrapper) obj;
        if (_callInfo == null) {
            if (other._callInfo != null)
                return false;
        } else if (!_callInfo.equals(other._callInfo))
            return false;
        if (_conversationId == null) {
            if (other._conversationId != null)
                return false;
        } else if (!_conversationId.equals(other._conversationId))
            return false;
        if (_participants == null) {
            if (other._participants != null)
                return false;
        } else if (!_participants.equals(other._participants))
            return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder output = new StringBuilder("CallInfoWrapper: ");
        output.append("ConvID=").append(_conversationId).append("\n");
        // Call info is appended without a label or separator, and a null value prints as the text
        // null.
        output.append(_callInfo);
        output.append("participants:\n");
        // With a null participant list only the header is printed.
        if (_participants != null) {
            for (CallParticipant part : _participants) {
                output.append("  ").append(part).append("\n");
            }
        }
        return output.toString();
    }
}
