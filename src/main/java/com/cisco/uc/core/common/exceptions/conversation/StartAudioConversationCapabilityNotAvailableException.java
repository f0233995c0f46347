package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when an attempt to perform an operation on a Conversation fails because that Conversation does not
 * support the START_AUDIO_CONVERSATION capability.
 */
public class StartAudioConversationCapabilityNotAvailableException extends CoreException {
    /**
     * Kept fixed so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -6387289472638453022L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.StartAudioConversationCapabilityNotAvailable;

    public StartAudioConversationCapabilityNotAvailableException() {
        // The message names no media type, so callers tell this apart from the video case by the
        // error code.
        super(errorCode, "Start conversation capability not available.");
    }
}
