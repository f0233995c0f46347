/*
 * Reports a general chat-room join failure under the FailedToJoinChatRoom code. Authentication
 * failures use the separate FailedToJoinChatRoomAuthFailure code in a sibling class.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToJoinChatRoomCoreException extends CoreException
{
    private static final long serialVersionUID = 7539697990950699468L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToJoinChatRoom;

    public FailedToJoinChatRoomCoreException(String msg)
    {
        super(errorCode, msg);
    }

}
