package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when an attempt to perform an operation on a Conversation fails because that Conversation does not
 * support the 'Video Conversation' capability.
 */
public class StartVideoConversationCapabilityNotAvailableException extends CoreException {

    /**
     * Kept fixed so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -3137961814110324030L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.StartVideoConversationCapabilityNotAvailable;

    /**
     * No detail is attached. Only the error code and the fixed message identify the failure.
     */
    public StartVideoConversationCapabilityNotAvailableException() {
        super(errorCode, "START_VIDEO_CONVERSATION capability not available.");
    }
}
