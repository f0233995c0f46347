/*
 * Reports a failure to fetch a chat room's configuration. It always uses the
 * FailedToGetChatRoomConfig code, and only the caller's message varies.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToGetChatRoomConfigCoreException extends CoreException
{
    private static final long serialVersionUID = 5183410847456319858L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToGetChatRoomConfig;

    public FailedToGetChatRoomConfigCoreException(String msg)
    {
        super(errorCode, msg);
    }

}
