/*
 * Signals that a conversation lacks the add-participants capability, built with no arguments from
 * a fixed error code and message.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class AddParticipantsCapabilityNotAvailable extends CoreException {
    private static final long serialVersionUID = 3931013964799496985L;

    /**
     * Shared by every instance; the constructor passes it to CoreException unchanged.
     */
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.AddParticipantsCapabilityNotAvailable;

    public AddParticipantsCapabilityNotAvailable() {
        super(errorCode, "ADD_PARTICIPANTS conversation capability not available.");
    }


}
