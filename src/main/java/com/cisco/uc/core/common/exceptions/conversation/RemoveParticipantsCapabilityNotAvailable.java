/*
 * Signals that participants cannot be removed because the conversation lacks that capability; it
 * takes no arguments and always uses the same code and message.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class RemoveParticipantsCapabilityNotAvailable extends CoreException {
    private static final long serialVersionUID = -5792598624603938252L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.RemoveParticipantsCapabilityNotAvailable;

    public RemoveParticipantsCapabilityNotAvailable() {
        // No conversation ID is recorded.
        super(errorCode, "REMOVE_PARTICIPANTS conversation capability not available.");
    }


}
