/*
 * Raised when an instant message conversation with a remote party is already running; it pairs a
 * fixed code and message with the running conversation's ID.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception class to handle duplicate conversation cases
 *
 */
public class IMConversationAlreadyInProgressException extends CoreException {

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.InstantMessageConversationAlreadyInProgress;
    private static final long serialVersionUID = 1071080342964647667L;

    public IMConversationAlreadyInProgressException(String conversationId) {
        super(errorCode, "An instant message conversation with the same remote party is already in progress");
        // The ID is stored as a ConversationID detail rather than in the message text, which stays
        // fixed.
        super.addDetail(CoreExceptionDetailKey.ConversationID, conversationId);
    }

}
