/*
 * Reports a failure to update a chat room's configuration. It always uses the
 * FailedToUpdateChatRoomConfig code, and the caller's message is the only content that varies.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToUpdateChatRoomConfigCoreException extends CoreException
{
    private static final long serialVersionUID = -4246903309862947462L;
    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToUpdateChatRoomConfig;

    public FailedToUpdateChatRoomConfigCoreException(String msg)
    {
        super(errorCode, msg);
    }
}
