/*
 * Raised when video media cannot be removed from a conversation lacking that capability, with a
 * fixed code and message and no arguments.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class RemoveVideoMediaCapabilityNotAvailableException extends CoreException {
    private static final long serialVersionUID = 9011331674874286866L;

    /**
     * The same code is reported by every instance.
     */
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.RemoveVideoMediaCapabilityNotAvailable;

    public RemoveVideoMediaCapabilityNotAvailableException() {
        super(errorCode, "REMOVE_VIDEO_MEDIA capability not available.");
    }

}
