/*
 * Reports that a conversation cannot be ended because the end capability is missing, using a fixed
 * code and message and taking no arguments.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class EndConversationCoreException extends CoreException {
    private static final long serialVersionUID = -4572593602515159854L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.EndConversationCapabilityNotAvailable;

    public EndConversationCoreException() {
        // The message text is constant, and no conversation ID is attached.
        super(errorCode, "End conversation capability not available.");

    }

}
