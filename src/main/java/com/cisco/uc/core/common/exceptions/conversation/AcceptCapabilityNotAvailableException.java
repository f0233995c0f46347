package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when an attempt to perform an operation on a Conversation fails because that Conversation does not
 * support the ACCEPT_CONVERSATION capability.
 */
public class AcceptCapabilityNotAvailableException extends CoreException {
    /**
     * Kept fixed so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = 4569546890123293064L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.AcceptConversationCapabilityNotAvailable;

    /**
     * Takes no arguments, so no conversation ID is attached as a detail.
     */
    public AcceptCapabilityNotAvailableException() {
        super(errorCode, "Accept conversation capability not available.");
    }
}
