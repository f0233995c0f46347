/*
 * Signals that an instant message conversation cannot be started because the capability is
 * missing; construction needs no arguments since code and message are fixed.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class StartInstantMessageConversationCapabilityNotAvailableException extends CoreException {
    private static final long serialVersionUID = -3137961814110324030L;

    /**
     * Static and shared, so the code never varies between instances.
     */
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.StartInstantMessageConversationCapabilityNotAvailable;

    public StartInstantMessageConversationCapabilityNotAvailableException() {
        super(errorCode, "START_INSTANT_MESSAGE_CONVERSATION capability not available.");
    }
}
