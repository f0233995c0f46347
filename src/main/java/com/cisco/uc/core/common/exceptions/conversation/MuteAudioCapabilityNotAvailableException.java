package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when an operation cannot be performed on an Conversation because the MUTE_AUDIO capability is not in
 * the list of capabilities for that Conversation.
 */
public class MuteAudioCapabilityNotAvailableException extends CoreException {

    /**
     * Kept fixed so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = 7243271503654782872L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.MuteAudioCapabilityNotAvailable;

    /**
     * No conversation detail is attached. Only the code and the fixed message identify the
     * failure.
     */
    public MuteAudioCapabilityNotAvailableException() {
        super(errorCode, "MUTE_AUDIO capability not available.");
    }
}
