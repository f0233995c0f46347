/*
 * Raised when video media cannot be added because the conversation lacks that capability; the
 * no-argument constructor supplies a fixed code and message.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class AddVideoMediaCapabilityNotAvailableException extends CoreException {
    private static final long serialVersionUID = -7109118935215529288L;

    /**
     * Static, so each instance reports the same code.
     */
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.AddVideoMediaCapabilityNotAvailable;

    public AddVideoMediaCapabilityNotAvailableException() {
        super(errorCode, "ADD_VIDEO_MEDIA capability not available.");
    }

}
