/*
 * Reports a missing chat room under the fixed ChatRoomNotFound code. Unlike the history variant,
 * it records no room detail, so any room identification lives in the message text.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class ChatRoomNotFoundCoreException extends CoreException
{
    private static final long serialVersionUID = -8605816072097637641L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.ChatRoomNotFound;

    public ChatRoomNotFoundCoreException(String msg)
    {
        super(errorCode, msg);
    }
}
