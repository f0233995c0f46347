package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when an attempt to perform an operation on a Conversation fails because that Conversation does not
 * support the REJECT_INCOMING_CONVERSATION capability.
 */
public class RejectConversationCapabilityNotAvailableException extends CoreException {
    private static final long serialVersionUID = 457810153433584934L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.RejectConversationCapabilityNotAvailable;

    /**
     * Unlike the no-argument capability exceptions here, this one records which conversation
     * lacked the capability, as ConversationID.
     */
    public RejectConversationCapabilityNotAvailableException(String conversationId) {
        super(errorCode, "REJECT_INCOMING_CONVERSATION capability not available");
        // This must follow the super call, because Java requires super(...) to be the first
        // statement.
        addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
    }
}
