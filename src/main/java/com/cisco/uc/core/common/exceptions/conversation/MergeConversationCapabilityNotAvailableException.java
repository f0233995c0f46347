package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when an attempt to perform an operation on a Conversation fails because that Conversation
 * does NOT support the MERGE_CONVERSATION capability.
 */
public class MergeConversationCapabilityNotAvailableException extends CoreException {
    /**
     * Kept fixed so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = 5898580396792185608L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.MergeConversationCapabilityNotAvailable;

    /**
     * Carries no detail. The capability is identified by the error code alone.
     */
    public MergeConversationCapabilityNotAvailableException() {
        super(errorCode, "Merge conversation capability not available.");
    }
}
