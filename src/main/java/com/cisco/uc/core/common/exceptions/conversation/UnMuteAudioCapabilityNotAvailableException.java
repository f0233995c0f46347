package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when an operation cannot be performed on an Conversation because the UNMUTE_AUDIO capability is
 * not in the list of capabilities for that Conversation.
 */
public class UnMuteAudioCapabilityNotAvailableException extends CoreException {
    /**
     * Kept fixed so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -143864217388499138L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.UnMuteAudioCapabilityNotAvailable;

    /**
     * No detail is attached. Only the error code and the fixed message identify the failure.
     */
    public UnMuteAudioCapabilityNotAvailableException() {
        super(errorCode, "UNMUTE_AUDIO capability not available.");
    }
}
