package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

/**
 * Exception thrown when an operation cannot be performed on an Conversation because the MUTE_VIDEO capability is not in
 * the list of capabilities for that Conversation.
 */
public class MuteVideoCapabilityNotAvailableException extends CoreException {
    /**
     * Kept fixed so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = -8626896282715004420L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.MuteVideoCapabilityNotAvailable;

    /**
     * No conversation detail is attached. Only the code and the fixed message identify the
     * failure.
     */
    public MuteVideoCapabilityNotAvailableException() {
        super(errorCode, "MUTE_VIDEO capability not available.");
    }
}
