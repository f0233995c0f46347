/*
 * Reports a chat-room join refused for authentication reasons. It uses the
 * FailedToJoinChatRoomAuthFailure code, so handlers can tell it apart from the general join
 * failure.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToJoinChatRoomAuthCoreException extends CoreException
{
    private static final long serialVersionUID = 7539697990950699468L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToJoinChatRoomAuthFailure;

    public FailedToJoinChatRoomAuthCoreException(String msg)
    {
        super(errorCode, msg);
    }

}
