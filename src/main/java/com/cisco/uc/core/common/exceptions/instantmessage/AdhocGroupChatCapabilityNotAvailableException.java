/*
 * Signals that ad hoc group chat is unavailable. The no-argument constructor always uses the
 * AdhocGroupChatCapabilityNotAvailable code and one fixed message, so every instance carries
 * identical text.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class AdhocGroupChatCapabilityNotAvailableException extends CoreException
{
    private static final long serialVersionUID = -971444144156039959L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.AdhocGroupChatCapabilityNotAvailable;

    public AdhocGroupChatCapabilityNotAvailableException(){
        super(errorCode, "AD_HOC_GROUP_CHAT capability not available.");//raw string for exception message
    }

}
