/*
 * Reports an invalid local participant with a fixed error code; its four constructors vary in
 * whether they take a custom message, a conversation ID stored as a detail, and a cause passed on
 * to CoreException.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Invalid local participant exception class
 *
 */
public class InvalidLocalParticipantCoreException extends CoreException {

    private static final long serialVersionUID = 2559855253350791299L;

    private static final CoreExceptionErrorCode myCode = CoreExceptionErrorCode.InvalidLocalParticipant;

    public InvalidLocalParticipantCoreException() {
        super(myCode, "Invalid local participant.");
    }

    public InvalidLocalParticipantCoreException(String msg, String conversationId) {
        super(myCode, msg);
        super.addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
    }

    /**
     * Argument order differs from the two-string form: here the conversation ID comes first,
     * followed by the cause, and the message is fixed.
     */
    public InvalidLocalParticipantCoreException(String conversationId, Throwable t) {
        super(myCode, "Invalid local participant.", t);
        super.addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
    }

    public InvalidLocalParticipantCoreException(String msg, String conversationId, Throwable t) {
        super(myCode, msg, t);
        super.addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
    }

}
