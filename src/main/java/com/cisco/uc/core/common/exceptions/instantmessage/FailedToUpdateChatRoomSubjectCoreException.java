/*
 * Reports a failure to change a chat room's subject, always under the
 * FailedToUpdateChatRoomSubject code. This class attaches no details, so only the message varies.
 */
package com.cisco.uc.core.common.exceptions.instantmessage;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

public class FailedToUpdateChatRoomSubjectCoreException extends CoreException
{
    private static final long serialVersionUID = -2363315736980137126L;

    private static final CoreExceptionErrorCode errorCode = CoreExceptionErrorCode.FailedToUpdateChatRoomSubject;

    public FailedToUpdateChatRoomSubjectCoreException(String msg)
    {
        super(errorCode, msg);
    }
}
