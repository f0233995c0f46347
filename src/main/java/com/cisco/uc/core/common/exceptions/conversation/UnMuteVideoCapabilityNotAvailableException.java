package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when an operation cannot be performed on an Conversation because the UNMUTE_VIDEO capability is not
 * in the list of capabilities for that Conversation.
 */
public class UnMuteVideoCapabilityNotAvailableException extends CoreException {
    /**
     * Kept fixed so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -3619261544313253586L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.UnMuteVideoCapabilityNotAvailable;

    /**
     * No detail is attached. Only the error code and the fixed message identify the failure.
     */
    public UnMuteVideoCapabilityNotAvailableException() {
        super(errorCode, "UNMUTE_VIDEO capability not available.");
    }
}
