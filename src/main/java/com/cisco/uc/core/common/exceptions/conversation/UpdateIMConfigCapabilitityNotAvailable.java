/*
 * Reports that instant message configuration cannot be updated; a single exception covers both
 * configuration capabilities named in its message.
 */
package com.cisco.uc.core.common.exceptions.conversation;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class UpdateIMConfigCapabilitityNotAvailable extends CoreException {
    private static final long serialVersionUID = -630567372441123727L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.UpdateIMConfigCapabilityNotAvailable;

    public UpdateIMConfigCapabilitityNotAvailable() {
        // The message names both capabilities, because this one type stands for either being
        // unavailable.
        super(errorCode, "UPDATE_CONFIG_IM_ALL or UPDATE_CONFIG_IM_ROOM_SUBJECT capability not available.");
    }
}
