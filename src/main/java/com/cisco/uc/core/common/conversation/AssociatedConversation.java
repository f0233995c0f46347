package com.cisco.uc.core.common.conversation;

import java.io.Serializable;

/**
 * Links a conversation, by its id, to a relationship kind. Both fields are mutable through setters
 * and may hold null.
 */
public class AssociatedConversation implements Serializable {

    private static final long serialVersionUID = 7552308611686061544L;

    private ConversationId conversationId;

    // Type of association between conversation instances. E.g. during an attended transfer of a
    // call:
    // The 2 outgoing conversations[Place New Call 1, Place New Call 2 and a new one representing
    // the conjoined new call], are associated to each other using this object
    public enum AssociatedType {
        /**
         * This is currently the only association kind. Adding constants changes ordinal values of
         * those declared after them.
         */
        ATTENDED_TRANSFER;
    };

    private AssociatedType associatedType;

    public AssociatedConversation(ConversationId convesationId,
                                  AssociatedType associatedType) {
        this.conversationId = convesationId;
        this.associatedType = associatedType;
    }

    public ConversationId getConversationId() {
        return conversationId;
    }

    public void setConversationId(ConversationId conversationId) {
        this.conversationId = conversationId;
    }

    public AssociatedType getAssociatedType() {
        return associatedType;
    }

    public void setAssociatedType(AssociatedType associatedType) {
        this.associatedType = associatedType;
    }
}
